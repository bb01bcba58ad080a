/*
 * Shows the user's bookings in a RecyclerView, loaded a page at a time by AppointmentPresenter:
 * pull-to-refresh restarts at page 1 and load-more fetches the next page. onRecords merges each
 * reply into the records list the adapter holds and chooses between showing the list and the empty
 * view.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.AppointmentCallbacks;
import com.telsanix.module_user.mvp.presenter.AppointmentPresenter;
import com.telsanix.module_user.mvp.ui.adapter.AppointmentRvAdapter;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//预约记录
public class AppointmentRecordActivity extends BaseActivity implements AppointmentCallbacks.AppointmentListener {

    private LinearLayout ll_empty_view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private AppointmentRvAdapter adapter;
    private List<ResultAppointmentBean.RecordsBean> records = new ArrayList<>();
    private AppointmentPresenter presenter;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page with records
     * arrives.
     */
    private int pageNumber = 1;

    @Override
    public void onRecords(List<ResultAppointmentBean.RecordsBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                // pageNumber is still the page just received: page 1 replaces the list and later
                // pages append. For example, a 10-row page 2 joins the first 10 rows and
                // pageNumber becomes 3.
                if (pageNumber == 1) {
                    smartRefreshLayout.finishRefresh();
                    records.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                records.addAll(list);
                adapter.notifyDataSetChanged();
                pageNumber++;
            } else if (pageNumber > 1) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableLoadMore(false);
                ToastUtil.show("没有更多数据了");
            } else {
                smartRefreshLayout.finishRefresh();
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // A null reply stops only the spinner of the request in flight, judged by pageNumber,
            // and leaves any held rows in place.
            if (pageNumber == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            // The empty view appears only when no rows are held, so a null reply to load-more
            // keeps the list shown.
            if (records.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
            overrideSlideRight(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment_record);
        super.onCreate(savedInstanceState);
        ll_empty_view = findViewById(R.id.ll_empty_view);
        recyclerView = findViewById(R.id.appoint_records_list);
        smartRefreshLayout = findViewById(R.id.appoint_refresh_layout);
        findViewById(R.id.iv_back).setOnClickListener(this);

        adapter = new AppointmentRvAdapter(this, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new AppointmentPresenter(this);
        // The first load runs after the adapter is set, so onRecords can notify it.
        presenter.loadAppointments(pageNumber);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                presenter.loadAppointments(pageNumber);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNumber already points past the last merged page.
                presenter.loadAppointments(pageNumber);
            }
        });
    }
}
