/*
 * Callback interfaces through which ArticleSubjectPresenter returns article pages and subject
 * data; each gets null when a request starts.
 */
package com.telsanix.module_circle.mvp.contract;

import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.bean.module_circle.SubjectBean;

import java.util.List;

/**
 * 文章
 */

public interface ArticleSubjectContract {

    interface ArticleListListener {
        void onArticlesLoaded(List<ArticleBean> beans);
    }

    interface SubjectListener {
        void onSubjectLoaded(SubjectBean subject);
    }

}
