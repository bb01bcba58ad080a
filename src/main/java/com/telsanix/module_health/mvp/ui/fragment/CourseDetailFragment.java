/*
 * Shows one course category as a paged, pull-to-refresh list. onActivityCreated binds the views,
 * reads "categoryId" from the arguments, sets up the refresh layout and adapter, and requests page
 * 1 through CourseDetailPresenter. The presenter answers through showCourseDetail, which fills the
 * shared courseList, moves the page counter forward and ends the refresh or load-more animation.
 * The page and requesting fields tie the listeners to those responses: refresh resets page to 1,
 * and load-more asks for whatever page the last response left.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.CourseDetailContract;
import com.telsanix.module_health.mvp.presenter.CourseDetailPresenter;
import com.telsanix.module_health.mvp.ui.adapter.CourseDetailAdapter;
import com.telsanix.net.bean.module_health.CourseCategoryBean;
import com.telsanix.net.bean.module_health.CourseDetail;
import com.telsanix.net.bean.module_health.CourseDetailValueBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailFragment extends BaseFragment implements CourseDetailContract.View2 {
  SmartRefreshLayout refreshLayout;
  RecyclerView recyclerView;
  private CourseDetailAdapter adapter;
  private CourseDetailPresenter presenter;
  private int categoryId;
  private String valueText;
  /**
   * The adapter is given this same list object, so changes made here appear after
   * notifyDataSetChanged.
   */
  private List<CourseDetailValueBean> courseList = new ArrayList<>();
  /*******************************为了refresh+recycle***************************************/
  private int page = 1;
  private int pageSize = 20;
  /**
   * Starts true because onActivityCreated fires the first request itself; pull-to-refresh is
   * ignored until showCourseDetail clears it.
   */
  private boolean requesting = true;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getView() is only non-null after onCreateView has returned the inflated layout.
    refreshLayout =  getView().findViewById(R.id.course_refresh);
    recyclerView =  getView().findViewById(R.id.course_recycleView);
    presenter = new CourseDetailPresenter(this);
    if (getArguments() != null) {
      categoryId = getArguments().getInt("categoryId");
    }
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setEnableOverScrollDrag(false);
    refreshLayout.setEnableOverScrollBounce(false);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Drops a pull while a request is still pending, so two page-1 responses can't both append
        // to the list.
        if (requesting){
          return;
        }
        requesting = true;
        // Resetting to 1 makes showCourseDetail clear the list instead of appending.
        page = 1;
        presenter.loadCourseDetail(categoryId, page, pageSize);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the page left by the last non-empty response, for example 2 after the first 20
        // items arrived.
        presenter.loadCourseDetail(categoryId, page, pageSize);
      }
    });
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setLayoutManager(manager);
    adapter = new CourseDetailAdapter(getContext(), this.courseList);
    recyclerView.setAdapter(adapter);

    Bundle bundle = getArguments();
    //2、解析Bundle对象
    if (bundle != null){
      valueText = bundle.getString("value");
      Log.i("qq", "开始加载数据了：" + valueText);
    }
    // Skips the first load when the list already holds items.
    if (courseList.size() <= 0){
      presenter.loadCourseDetail(categoryId, page, pageSize);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = View.inflate(getContext(), R.layout.fragment_course_detail, null);
    return rootView;
  }

  @Override
  public void showCategories(List<CourseCategoryBean> courseCategoryBeans) {

  }

  @Override
  public void showCourseDetail(CourseDetail courseDetails) {
    // Any response, even null or empty, lets the next pull-to-refresh through.
    requesting = false;
    if (courseDetails != null) {
      if (courseDetails.getCourseList().size() > 0) {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnableLoadMore(true);
        // Page 1 replaces the list and other pages append to it. For example, page 1 with 20 items
        // clears and fills the list, then page becomes 2.
        if (page == 1) {
          refreshLayout.finishRefresh();
          courseList.clear();
        } else {
          refreshLayout.finishLoadMore();
        }
        courseList.addAll(courseDetails.getCourseList());
        adapter.notifyDataSetChanged();
        // The counter only advances on a non-empty page, so a failed or empty load-more asks for
        // the same page again.
        page++;
      } else {
        // An empty page after the first means the end of the data, so load-more is turned off and
        // a toast is shown.
        if (page > 1) {
          refreshLayout.finishLoadMore();
          refreshLayout.setEnableLoadMore(false);
          ToastUtil.show("没有更多数据了");
        } else {
          // An empty first page hides the list and inflates the empty-state stub in its place.
          refreshLayout.finishRefresh();
          refreshLayout.setVisibility(View.GONE);
          ViewStub emptyViewStub = getView().findViewById(R.id.empty_view);
          emptyViewStub.inflate();
        }
      }
    } else {
      // A null response ends the pull and hides the list while no course is loaded.
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      if (courseList.isEmpty()) {
        refreshLayout.setVisibility(View.GONE);
      }
    }
  }
}
