package com.telsanix.net.bean.module_circle;

import java.util.List;

/**
 * The circle home: banners, live broadcasts and one page of news.
 */
public class RestoreCircleBean {

    private List<BannerListBean> bannerList;
    private List<LiveListBean> liveList;
    private List<NewsListBean> newsList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }
}
