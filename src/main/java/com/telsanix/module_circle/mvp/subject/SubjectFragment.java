/*
 * Shows a paged, pull-to-refresh list of articles for the subject key in the fragment's "value"
 * argument. The base class gets its presenter from createPresenter, which calls buildPresenter;
 * that method sets up the list, the adapter and item navigation, then sends the first request
 * through ArticleSubjectPresenter. Responses arrive in onSubjectLoaded, which fills the shared
 * articles list and advances page. Refresh resets page to 1, while load-more asks for the page
 * already advanced to.
 */
package com.telsanix.module_circle.mvp.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.contract.ArticleSubjectContract;
import com.telsanix.module_circle.mvp.presenter.ArticleSubjectPresenter;
import com.telsanix.module_circle.mvp.ui.activity.SpecialCourseActivity;
import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.bean.module_circle.SubjectBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 专题列表
 */
public class SubjectFragment extends BaseSubjectFragment implements ArticleSubjectContract.SubjectListener {


    private RecyclerView recyclerView;
    private ArticleSubjectAdapter adapter;
    /**
     * Backing data for the adapter and for item clicks; it is replaced on page 1 and appended on
     * later pages, and each change is followed by notifyDataSetChanged.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    private boolean loadingFlag = false;
    private int offset = 0;
    private String subjectValue;
    private ArticleSubjectPresenter model;
    /**
     * Next page to request, counting from 1; onSubjectLoaded increments it only after a non-empty
     * page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Starts true because the first request is sent during setup, and every response clears it; a
     * pull-to-refresh is ignored while it is set.
     */
    private boolean loading = true;
    SmartRefreshLayout refreshLayout;

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the subject key from the arguments on each call, so getArguments must be non-null, and
     * requests the current page only when the loader exists.
     */
    private void loadData2() {
        subjectValue = getArguments().getString("value");
        if (model != null) {
            model.loadSubject(subjectValue, page, pageSize);
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);

        refreshLayout = view.findViewById(R.id.restore_refresh);


    }

    @Override
    public void onSubjectLoaded(SubjectBean bean) {
        loading = false;
        if (bean != null) {
            // Example with pageSize 20: page 1 returns 20 items, so the list is cleared and
            // refilled and page becomes 2. A load-more then asks for page 2. If that comes back
            // empty, page stays 2, load-more is switched off and a toast is shown.
            if (bean.getArticlelist().size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(true);
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    articles.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                articles.addAll(bean.getArticlelist());
                adapter.notifyDataSetChanged();
                page++;
            } else {
                if (page > 1) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    refreshLayout.finishRefresh();
                    // An empty first page leaves articles untouched and passes 0 to setViewState.
                    setViewState(0);
                }
            }
        } else {
            // A null response only hides the refresh layout; page and the list keep their values.
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseSubjectPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {

    }


    /**
     * Does view setup as part of presenter creation. It uses recyclerView, which only initViews
     * assigns, so initViews must have run before createPresenter.
     */
    protected SubjectPresenter buildPresenter() {


        // This presenter, not the SubjectPresenter returned below, performs the loads and reports
        // back to onSubjectLoaded.
        model = new ArticleSubjectPresenter(SubjectFragment.this);
        setViewState(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleSubjectAdapter(activity, articles, new SubjectItemListener() {
            @Override
            public void onItemClick(int status, int position) {
                if (status == R.id.root) {

                } else if (status == R.id.content) {

                }
                // Whichever view was tapped, opens SpecialCourseActivity with the tapped article's
                // id as "categoryId"; position indexes the current articles list.
                startActivity(new Intent(activity, SpecialCourseActivity.class).putExtra("categoryId", articles.get(position).getId()));
            }


        });


        recyclerView.setAdapter(adapter);
        loadData2();


        return new SubjectPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Load-more fires only on an upward drag, not automatically at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (loading) {
                    return;
                }
                loading = true;
                // Back to page 1 so the response clears the list instead of appending to it.
                page = 1;
                model.loadSubject(subjectValue, page, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loading = true;
                // The last non-empty response already advanced page, so this fetches the next one.
                model.loadSubject(subjectValue, page, pageSize);
            }
        });
    }
}
