/*
 * Runs a pull-to-refresh screen made of a banner, a two-column grid of live items and a paged news
 * list, all fed by one presenter call per page. onActivityCreated creates the presenter, asks for
 * page 1, then builds the lists and the refresh listeners. Results arrive in
 * onRestoreCircleLoaded, which fills the banner and live list only for the first page and appends
 * news for any page. The pull-down, load-more and bus-triggered reloads share the isLoading flag
 * so only one request runs at a time, and page holds the next page to request.
 */
package com.telsanix.module_circle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.R;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_circle.mvp.contract.RestoreCircleContract;
import com.telsanix.module_circle.mvp.presenter.RestoreCirclePresenter;
import com.telsanix.module_circle.mvp.ui.activity.SubjectActivity;
import com.telsanix.module_circle.mvp.ui.adapter.InfoRvAdapter;
import com.telsanix.module_circle.mvp.ui.adapter.LivingRvAdapter;
import com.telsanix.module_circle.mvp.ui.widget.SpaceItemDecoration;
import com.telsanix.net.bean.module_circle.BannerListBean;
import com.telsanix.net.bean.module_circle.LiveListBean;
import com.telsanix.net.bean.module_circle.NewsListBean;
import com.telsanix.net.bean.module_circle.RestoreCircleBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RestoreCircleFragment extends BaseFragment implements RestoreCircleContract.RestoreCircleListener {

    @BindView(R.id.restore_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fl_banner_container)
    FrameLayout fl_banner_container;
    @BindView(R.id.rv_living_list)
    RecyclerView rv_living_list;
    @BindView(R.id.rv_info_list)
    RecyclerView rv_info_list;
    @BindView(R.id.living_container)
    LinearLayout living_container;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.subject_all)
    TextView subject_all;

    private BannerFragment bannerFragment;
    private LivingRvAdapter livingAdapter;
    private InfoRvAdapter infoAdapter;
    /**
     * liveList and newsList are the same objects handed to the adapters, so they are cleared and
     * refilled in place rather than replaced.
     */
    private List<LiveListBean> liveList = new ArrayList<>();
    private List<NewsListBean> newsList = new ArrayList<>();
    private RestoreCirclePresenter presenter;
    private boolean isLoading;
    /**
     * page is the next page to request. It starts at 1, is reset to 1 on refresh and grows by one
     * after each page that brings news.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater == null ? null : inflater.inflate(com.telsanix.module_circle.R.layout.fragment_restore_circle, container, false);
    }

    private void initView() {
        //banner初始化
        bannerFragment = new BannerFragment();
        getChildFragmentManager().beginTransaction().add(com.telsanix.module_circle.R.id.fl_banner_container, bannerFragment).commit();
        //回复直播初始化
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rv_living_list.setLayoutManager(layoutManager);
        livingAdapter = new LivingRvAdapter(getActivity(), liveList);
        rv_living_list.addItemDecoration(new SpaceItemDecoration(7));
        rv_living_list.setAdapter(livingAdapter);
        //资讯列表初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info_list.setLayoutManager(linearLayoutManager);
        infoAdapter = new InfoRvAdapter(getActivity(), newsList);
        rv_info_list.setAdapter(infoAdapter);
    }

    @Override
    public void onRestoreCircleLoaded(RestoreCircleBean restoreCircleBean) {
        // The flag is cleared first, so a later refresh can start even if this result is dropped
        // below.
        isLoading = false;
        // The view binding's unbind sets these fields to null, so a result that arrives after that
        // is ignored.
        if (rv_living_list == null || rv_info_list == null) {
            return;
        }
        // A null bean ends both the refresh and load-more animations without touching the shown
        // data or page.
        if (restoreCircleBean == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // The banner and live sections are rebuilt only for the first page; later pages only add
        // news.
        if (page <= 1) {
            //加载bannerList
            List<BannerListBean> bannerList = restoreCircleBean.getBannerList();
            if (bannerList != null && bannerList.size() > 0) {
                fl_banner_container.setVisibility(View.VISIBLE);
                bannerFragment.setBannerList(bannerList);
            } else {
                fl_banner_container.setVisibility(View.GONE);
            }
            //加载直播list
            List<LiveListBean> liveList = restoreCircleBean.getLiveList();
            if (liveList != null && liveList.size() > 0) {
                living_container.setVisibility(View.VISIBLE);
                rv_living_list.setVisibility(View.VISIBLE);
                this.liveList.clear();
                this.liveList.addAll(liveList);
                livingAdapter.notifyDataSetChanged();
            } else {
                living_container.setVisibility(View.GONE);
                rv_living_list.setVisibility(View.GONE);
            }
        }
        //加载资讯list
        List<NewsListBean> newsList = restoreCircleBean.getNewsList();
        if (newsList != null) {
            if (newsList.size() > 0) {//有资讯
                smartRefreshLayout.setVisibility(View.VISIBLE);
                rv_info_list.setVisibility(View.VISIBLE);
                tv_recommend_title.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                // Page 1 replaces the news list and ends the pull-down, while later pages append
                // and end load-more. Example: with page 2 and five new items, the list grows by
                // five and page becomes 3.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    this.newsList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                this.newsList.addAll(newsList);
                infoAdapter.notifyDataSetChanged();
                page++;
            } else {//page=1无资讯，page>1至底部
                // An empty page after the first means the end of the data. Load-more is turned off
                // until a non-empty page turns it back on, and a toast reports that there is no
                // more data.
                if (page > 1) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    // An empty first page hides the news list and its title.
                    smartRefreshLayout.finishRefresh();
                    rv_info_list.setVisibility(View.GONE);
                    tv_recommend_title.setVisibility(View.GONE);

                }
            }
        } else {
            // A missing news list ends both animations and hides the refresh layout, and page
            // stays unchanged.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RestoreCirclePresenter(this);
        // The first request goes out before initView. isLoading is set right after it, so a pull
        // gesture cannot start a second request meanwhile.
        presenter.loadRestoreCircle(page);
        isLoading = true;
        //初始化list
        initView();
        //设置smartRefreshLayout
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a request is running, the gesture is closed at once instead of sending
                // another request.
                if (isLoading) {
                    refreshLayout.finishRefresh();
                    return;
                }
                isLoading = true;
                // A refresh restarts from page 1, so onRestoreCircleLoaded will replace the news
                // list.
                page = 1;
                presenter.loadRestoreCircle(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoading) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                isLoading = true;
                // Load-more requests the current value of page, which already points past the last
                // page loaded.
                presenter.loadRestoreCircle(page);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end tracking are paired through onResume and onPause, keyed by the
        // class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @OnClick({R.id.subject_all})
    public void onClick(View view) {
        if (view.getId() == com.telsanix.module_circle.R.id.subject_all) {
            Intent intent = new Intent(getActivity(), SubjectActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        livingAdapter.cancelTimers();
    }

    /**
     * Bus events with this tag reload from page 1, using the same guard as a pull-down; the time
     * string itself is not used.
     */
    @Subscribe(tags = {@Tag("circle_refresh_clock_time")})
    public void onRefreshCircleViewByClock(String time) {
        if (isLoading) return;
        isLoading = true;
        page = 1;
        presenter.loadRestoreCircle(page);
    }
}
