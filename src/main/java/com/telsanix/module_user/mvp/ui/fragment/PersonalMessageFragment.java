/*
 * Lists personal messages page by page through MessagePresenter and PersonalMsgAdapter.
 * Pull-to-refresh and load-more feed onRecords, which replaces the list, appends to it or shows
 * the empty view. Items carry a playing mark alongside the shared AudioPlayer, so playback is
 * stopped and every mark cleared when the fragment pauses or is no longer the visible page.
 * messages and adapter exist only from onActivityCreated on, and stopPlayback relies on both.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telsanix.module_user.R2;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.health.common.util.AudioPlayer;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.MessageCallbacks;
import com.telsanix.module_user.mvp.presenter.MessagePresenter;
import com.telsanix.module_user.mvp.ui.adapter.PersonalMsgAdapter;
import com.telsanix.net.bean.module_user.ResultMessageBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalMessageFragment extends BaseFragment implements MessageCallbacks.MessageListener{

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(2131493625)
    RecyclerView recyclerView;
    @BindView(R2.id.message_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    MessagePresenter presenter;
    private PersonalMsgAdapter adapter;

    /**
     * Backing list shared by reference with the adapter; it is created in onActivityCreated and is
     * null before then.
     */
    private List<ResultMessageBean.RecordsBean> messages;

    /**
     * Next page to request; a refresh resets it to 1, and it is advanced only after a non-empty
     * reply.
     */
    private int pageNumber = 1;

    public PersonalMessageFragment() {
        // Required empty public constructor
    }
    public void stopPlayback() {
        // Every item's playing mark is cleared before the shared player stops and the list
        // redraws, so no row keeps showing playback afterwards.
        if (messages.size() > 0) for (ResultMessageBean.RecordsBean record : messages) {
            record.setPlaying(false);
        }
        AudioPlayer.getInstance().stop();
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onRecords(List<ResultMessageBean.RecordsBean> records) {
        // There is no in-flight flag here, so a refresh and a load-more can both be pending, and
        // their replies are applied in arrival order against the current pageNumber.
        if (ll_empty_view != null && recyclerView != null) {
            if (records != null) {
                if (records.size() > 0) {
                    ll_empty_view.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                    if (pageNumber == 1) {
                        smartRefreshLayout.finishRefresh();
                        messages.clear();
                    }else{
                        smartRefreshLayout.finishLoadMore();
                    }
                    messages.addAll(records);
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
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (messages.isEmpty()) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messages = new ArrayList<>();
        adapter = new PersonalMsgAdapter(getActivity(), messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        presenter = new MessagePresenter(this);
        // The first argument stays 1 on every call; only the page number varies.
        presenter.loadMessages(1,pageNumber);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                presenter.loadMessages(1,pageNumber);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMessages(1,pageNumber);
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_msg,container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onActivityCreated, when messages and adapter are
        // still null; any exception from stopPlayback is caught and printed here.
        try {
            if (!getUserVisibleHint()) {
                stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
