/*
 * Shows a paged list of interrogation records in a SmartRefreshLayout: pull-to-refresh reloads
 * page 1 and load-more asks InterrogationPresenter for the next page. onRecords is the single
 * result callback; pageNumber decides whether a page replaces or extends records, and it advances
 * only after a non-empty page. records is handed to the adapter once and changed in place.
 * onDestroy clears the presenter's listener.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.InterrogationCallbacks;
import com.telsanix.module_user.mvp.presenter.InterrogationPresenter;
import com.telsanix.module_user.mvp.ui.adapter.InterrogationRecordAdapter;
import com.telsanix.net.bean.module_user.InterrogationRecordBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//问诊记录
public class InterrogationRecordsActivity extends BaseActivity implements InterrogationCallbacks.InterrogationListener {

    private InterrogationRecordAdapter recordsAdapter;
    private List<InterrogationRecordBean.RecordsBean> records;
    private InterrogationPresenter presenter;

    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * The next page to request, starting at 1. Example: a refresh sets it to 1; page 1 arrives
     * with 10 items, so it becomes 2, and load-more then asks for page 2.
     */
    private int pageNumber = 1;

    @BindView(R.id.interr_records_list)
    RecyclerView recyclerView;
    @BindView(R.id.interr_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onRecords(List<InterrogationRecordBean.RecordsBean> list) {
        // Drops the result when the bound views are null, as after the binding's unbind sets them
        // to null.
        if (ll_empty_view == null || recyclerView == null) {
            return;
        }

        // 处理数据
        if (list != null) {
            if (list.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                smartRefreshLayout.setEnableLoadMore(true);
                // pageNumber 1 means the first load or a refresh, so the old records are dropped;
                // a higher number means load-more, so the page is appended.
                if (pageNumber == 1) {
                    smartRefreshLayout.finishRefresh();
                    records.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // 注意：由于adapter持有records的引用，所以这里不能写records = list，只能使用addAll
                records.addAll(list);
                recordsAdapter.notifyDataSetChanged();
                pageNumber++;

            }else{
                // An empty page after the first marks the end, and load-more stays off until a
                // later non-empty page turns it back on. An empty first page shows the empty view
                // instead.
                if(pageNumber>1){
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                }else {
                    smartRefreshLayout.finishRefresh();
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

        } else {
            // A null list shows the empty view, hides the refresh layout and leaves pageNumber
            // unchanged.
            ll_empty_view.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }

    }
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        // Hides the keyboard before leaving; any exception is printed and ignored, so the click
        // never crashes the screen.
        if (view.getId() == R.id.iv_back) {
            try {
                StringUtils.setKeyboardVisible(this, false);
                onBackPressed();
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_interrogation_records);
        super.onCreate(savedInstanceState);

        // records must exist before the adapter is built and the first load is requested, because
        // onRecords writes into it.
        records = new ArrayList<>();
        recordsAdapter = new InterrogationRecordAdapter(this, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordsAdapter);

        presenter = new InterrogationPresenter();
        presenter.setListener(this);

        //先加载一页
        presenter.loadRecords(pageNumber);

        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onRecords clear the list when this page arrives.
                pageNumber = 1;
                presenter.loadRecords(pageNumber);
            }
        });


        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the current pageNumber, which was already moved past the last page
                // received.
                presenter.loadRecords(pageNumber);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops results that arrive later from reaching this destroyed
        // activity.
        presenter.clearListener();
    }
}
