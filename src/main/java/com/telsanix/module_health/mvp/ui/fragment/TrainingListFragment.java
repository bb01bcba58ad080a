/*
 * Lists the videos of one training course in a plain vertical list whose pull-to-refresh and
 * load-more are both turned off. onActivityCreated reads "goodId" from the arguments, shares the
 * videoItems list and goodId with TrainingDetailAdapter, and asks CoursePresenter for the videos.
 * The presenter answers through showVideos, which replaces the list and passes the tab value to
 * the adapter. An RxBus event tagged "hybrid_refresh_course" repeats the same request, so
 * reloading happens only through that event.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.TrainingContract;
import com.telsanix.module_health.mvp.presenter.CoursePresenter;
import com.telsanix.module_health.mvp.ui.adapter.TrainingDetailAdapter;
import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class TrainingListFragment extends BaseFragment implements TrainingContract.TrainingDetailView {
  SmartRefreshLayout refreshLayout;
  RecyclerView recyclerView;
  private int goodId;
  private String tabValue;
  private TrainingDetailAdapter adapter;
  private CoursePresenter presenter;
  private List<VideoItemsBean> videoItems = new ArrayList<>();

  private int page = 1;
  private int pageSize = 20;
  private boolean requesting = true;

  /**
   * The value set before a response arrives is what showVideos gives the adapter; if none was set,
   * it passes null.
   */
  public void setTabValue(String tabValue) {
    this.tabValue = tabValue;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    refreshLayout = getView().findViewById(R.id.train_refresh);
    recyclerView =  getView().findViewById(R.id.train_recycleView);
    presenter = new CoursePresenter(this);

    // Without arguments goodId stays 0, and that 0 is used for both the adapter and the request.
    if (getArguments() != null) {
      goodId = getArguments().getInt("goodId");
    }

    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setEnableOverScrollDrag(false);
    refreshLayout.setEnableOverScrollBounce(false);
    // With both gestures disabled the refresh layout only wraps the list, and data reloads only
    // through the bus event.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setLayoutManager(manager);
    adapter = new TrainingDetailAdapter(getContext(), videoItems, goodId);
    recyclerView.setAdapter(adapter);

    // page stays 1 in this class, so every request asks for the first 20 items.
    presenter.loadCourseVideos(goodId, page, pageSize);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = View.inflate(getContext(), R.layout.layout_training_list, null);
    return rootView;
  }

  @Override
  public void showCourseDetail(TrainingCourseDetailBean trainingDetail) {

  }

  @Override
  public void showAddResult(String data) {

  }

  @Override
  public void showVideos(List<VideoItemsBean> videoItemsBeanList) {
    requesting = false;
    // Each response replaces the list rather than appending to it, matching the fixed first-page
    // request.
    videoItems.clear();
    videoItems.addAll(videoItemsBeanList);
    adapter.setBuyUrl(tabValue);
    adapter.notifyDataSetChanged();
  }

  /**
   * The String payload is ignored, and any event on this tag reloads the same page for the current
   * goodId.
   */
  @Subscribe(tags = {@Tag("hybrid_refresh_course")})
  public void onRefrCurrView(String event) {
    presenter.loadCourseVideos(goodId, page, pageSize);
  }
}
