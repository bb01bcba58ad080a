package com.telsanix.net.bean.module_circle;

import java.util.List;

/**
 * The column categories and one page of columns.
 */
public class SubjectBean {

    private List<DictBean> dictList;
    private List<ArticleBean> articlelist;

    public List<DictBean> getDictList() {
        return dictList;
    }

    public List<ArticleBean> getArticlelist() {
        return articlelist;
    }
}
