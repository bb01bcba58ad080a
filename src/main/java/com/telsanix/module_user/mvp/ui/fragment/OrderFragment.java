/*
 * Shows a paged list of orders of the type passed to newInstance, loaded through OrderPresenter
 * and drawn by OrderListRvAdapter over the shared orders list. Pull-to-refresh, load-more,
 * refreshOrders and onMessage all request a page. onOrders handles every reply by replacing the
 * list for page 1, appending to it, or switching to the empty view. The loading flag keeps one
 * request in flight: each request path sets it and onOrders clears it. Adapter actions reach
 * onSubmitOrder, which opens a confirm dialog that calls the presenter with the chosen order id.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telsanix.module_user.R2;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.OrderCallbacks;
import com.telsanix.module_user.mvp.presenter.OrderPresenter;
import com.telsanix.module_user.mvp.ui.adapter.OrderListRvAdapter;
import com.telsanix.net.bean.module_user.OrderBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderCallbacks.OrderListener , OrderListRvAdapter.OrderActionListener{

    private final String tag = getClass().getSimpleName();
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.order_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(2131493624)
    RecyclerView recyclerView;
    /**
     * Next page to request; it is reset to 1 for a refresh and advanced by onOrders only after a
     * non-empty page, so an empty or null reply leaves it unchanged.
     */
    private int pageNumber = 1;
    private OrderPresenter presenter;
    private List<OrderBean> orders = new ArrayList<>();
    private OrderListRvAdapter adapter;
    private CommonDialog confirmDialog;
    private String pendingOrderId;
    private int orderType;
    /**
     * True while a loadOrders call awaits its onOrders reply; every request path checks it to
     * avoid overlapping requests.
     */
    private boolean loading;

    public OrderFragment() {
        // Required empty public constructor
    }
    /**
     * The type is stored in the arguments bundle so it survives re-creation; onCreate reads it
     * into orderType, which stays 0 when no arguments are set.
     */
    public static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }
    private void showReceiptConfirmDialog(final String orderId) {
        // the dialog is reused, so it reads the id of the order last asked about
        pendingOrderId = orderId;
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(getActivity())
                    .setTitleText("提醒")
                    .setMessageText("是否确认收货？")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.loadOrderInfo(pendingOrderId);
                        }
                    });
        }
        confirmDialog.show();
    }

    /**
     * Does nothing before onViewCreated has created the presenter or while a request is pending;
     * otherwise it requests page 1, so the reply replaces the whole list.
     */
    public void refreshOrders() {
        if (presenter != null) {
            if(loading){
                return;
            }else{
                loading = true;
            }
            pageNumber = 1;
            presenter.loadOrders(pageNumber,orderType);
            Log.i(tag, orderType + "onRefreshOrderStatus");
        }
    }

    @Override
    public void onMessage(String message) {
        // Any non-null message, whatever its text, triggers a full refresh; a null one is ignored.
        if (message != null) {
            refreshOrders();
        }
    }

    @Override
    public void onOrders(List<OrderBean> orderslist){
        // The flag is cleared before the view check, so a reply that arrives after unbind has
        // nulled the views still unblocks later requests.
        loading = false;
        if (ll_empty_view != null && recyclerView != null) {
            if (orderslist != null) {
                if (orderslist.size() > 0) {
                    ll_empty_view.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);

                    // Example: at pageNumber 1, a 10-item reply clears the list, adds the items
                    // and moves to 2; the next load-more asks for page 2 and appends.
                    if (pageNumber == 1) {
                        smartRefreshLayout.finishRefresh();
                        orders.clear();
                    }else{
                        smartRefreshLayout.finishLoadMore();
                    }
                    orders.addAll(orderslist);
                    adapter.notifyDataSetChanged();
                    ++pageNumber;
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
                // A null list ends whichever gesture is pending and leaves pageNumber and the
                // current items alone; the empty view appears only if nothing was loaded yet.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (orders.isEmpty()) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onSubmitOrder(String orderId) {
        showReceiptConfirmDialog(orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt("order_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        presenter = new OrderPresenter(this);
        Log.i(tag, orderType + "显示了");
        // loading is raised before the first request, so a refresh gesture cannot start a second
        // request until onOrders replies.
        loading = true;
        presenter.loadOrders(pageNumber,orderType);
        adapter = new OrderListRvAdapter(getActivity(), orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a request is pending, the gesture is ended at once instead of queuing
                // another load.
                if(loading){
                    refreshLayout.finishRefresh();
                    return;
                }
                loading = true;
                // Resetting to 1 before the request makes onOrders treat the reply as a fresh
                // first page.
                pageNumber = 1;
                presenter.loadOrders(pageNumber,orderType);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(loading){
                    refreshLayout.finishLoadMore();
                    return;
                }
                loading = true;
                // pageNumber already points past the last page received, so it is not advanced
                // here.
                presenter.loadOrders(pageNumber, orderType);
            }
        });
    }

}
