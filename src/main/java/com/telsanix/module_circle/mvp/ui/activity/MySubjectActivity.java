/*
 * Shows the articles from ArticleSubjectPresenter.loadArticles in 20-item pages inside a
 * pull-to-refresh list, with an empty view when there is nothing to show. onCreate prepares the
 * refresh layout, the adapter and item navigation, then sends the page 1 request. The presenter
 * answers through onArticlesLoaded, which fills the shared articles list and advances page.
 * Pull-to-refresh and the "follow_status" bus event both restart from page 1, while load-more
 * requests the page already advanced to.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.R2;
import com.telsanix.module_circle.mvp.contract.ArticleSubjectContract;
import com.telsanix.module_circle.mvp.presenter.ArticleSubjectPresenter;
import com.telsanix.module_circle.mvp.subject.ArticleSubjectAdapter;
import com.telsanix.module_circle.mvp.subject.SubjectItemListener;
import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
* @description: 我的专题
*/
@Route(path = "/circle/MySubjectActivity")
public class MySubjectActivity extends BaseActivity implements ArticleSubjectContract.ArticleListListener {


    @BindView(R2.id.subject_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.subject_rv)
    RecyclerView mRv;

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    private ArticleSubjectPresenter presenter;
    private ArticleSubjectAdapter adapter;
    private int page = 1;
    private int pageSize = 20;
    /**
     * True from the first request in onCreate until a response arrives; a pull-to-refresh is
     * ignored while it is set.
     */
    private boolean loading = true;
    /**
     * Backing list for the adapter and the click handler; it is cleared on a first page and
     * appended to on later ones.
     */
    private List<ArticleBean> articles = new ArrayList<>();

    @Override
    public void onArticlesLoaded(List<ArticleBean> list) {
        loading = false;
        if (list != null) {
            // Example: page 1 returns 20 items, so the empty view is hidden, the list is replaced
            // and page becomes 2. If page 2 then returns nothing, page stays 2, load-more is
            // disabled and a toast is shown.
            if (list.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    articles.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                articles.addAll(list);
                adapter.notifyDataSetChanged();
                page++;
            } else {
                if (page > 1) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    smartRefreshLayout.finishRefresh();
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.GONE);
                }
            }
        } else {
            // A null list hides the whole refresh layout and leaves page and the current articles
            // as they were.
            ll_empty_view.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound views are used right after it, so
        // they must be filled in by then.
        setContentView(R.layout.activity_my_subject);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, 0xFFF6F6F6);
        showTitleRes(R.string.my_subject);

        presenter = new ArticleSubjectPresenter(MySubjectActivity.this);


        // Load-more happens only on an upward drag, and over-scroll effects are turned off.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (loading) {
                    return;
                }
                loading = true;
                page = 1;
                presenter.loadArticles(page, pageSize);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page that the last non-empty response advanced to.
                presenter.loadArticles(page, pageSize);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        adapter = new ArticleSubjectAdapter(this, articles, new SubjectItemListener() {
            @Override
            public void onItemClick(int status, int position) {
                startActivity(new Intent(MySubjectActivity.this, SpecialCourseActivity.class).putExtra("categoryId", articles.get(position).getId()));
            }
        });
        mRv.setAdapter(adapter);
        // First request for page 1; loading is already true from its initializer.
        presenter.loadArticles(page, pageSize);

    }


    /**
     * Handler for the "follow_status" bus event: it ignores the string and reloads from page 1,
     * replacing the list shown.
     */
    @Subscribe(tags = {@Tag("follow_status")})
    public void onRefreshFlollowStatus(String str) {
        loading = true;
        page = 1;
        presenter.loadArticles(page, pageSize);
    }
}
