/*
 * Lists video playbacks in pages of 20, with pull-to-refresh and load-more. onCreate asks
 * VideoBackPresenter for page 1. Each result comes back through onVideos, which replaces or
 * extends the shared videos list that the adapter displays and then advances page. The loading
 * flag stops a refresh from starting while a request it tracks is still pending.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.VideoBackCallbacks;
import com.telsanix.module_user.mvp.presenter.VideoBackPresenter;
import com.telsanix.module_user.mvp.ui.adapter.VideoPlayBackAdapter;
import com.telsanix.net.bean.module_user.VideoBackValueBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayBackActivity extends BaseActivity implements VideoBackCallbacks.VideoBackListener {

  @BindView(R2.id.video_refresh)
  SmartRefreshLayout smartRefreshLayout;

  @BindView(R2.id.recycleView)
  RecyclerView recycleView;

  /**
   * Set when a request starts and cleared when onVideos runs. Only the refresh listener checks it.
   */
  private boolean loading;

  /**
   * The next page to request, starting at 1. onVideos increments it after each non-empty result.
   */
  private int page = 1;
  private int pageSize = 20;

  private VideoPlayBackAdapter adapter;

  /**
   * The adapter holds this same list instance, so it is changed in place and never reassigned.
   */
  private List<VideoBackValueBean> videos = new ArrayList<>();

  VideoBackPresenter presenter;

  @Override
  public void onVideos(List<VideoBackValueBean> list) {

    loading = false;

    // A null result stops both the refresh and the load-more indicators, and leaves the list and
    // page untouched.
    if (list == null) {
      smartRefreshLayout.finishRefresh();
      smartRefreshLayout.finishLoadMore();
      return;
    }

    if (list.size() > 0) {

      smartRefreshLayout.setVisibility(View.VISIBLE);
      smartRefreshLayout.setEnableLoadMore(true);
      // Page 1 means a first load or a refresh, so the old rows are cleared first. For example, a
      // refresh that returns 20 items leaves videos with those 20 and sets page to 2.
      if (this.page == 1) {
        smartRefreshLayout.finishRefresh();
        videos.clear();
      } else {
        smartRefreshLayout.finishLoadMore();
      }
      videos.addAll(list);
      adapter.notifyDataSetChanged();

      this.page++;
    } else {

      // An empty page after the first marks the end of the data. Load-more stays off until a later
      // non-empty result turns it back on.
      if (this.page > 1) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(false);


        ToastUtil.show("没有更多数据了");
      } else {

        // A ViewStub can be inflated only once, so a second empty first page throws here and the
        // exception is caught.
        try {
          ViewStub viewStub = (ViewStub) findViewById(R.id.empty_view);
          viewStub.inflate();
        } catch (Exception e) {
          e.printStackTrace();
        }

        smartRefreshLayout.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
      }
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_play_list);

    super.onCreate(savedInstanceState);

    initTitleBar("视频回放", "");

    presenter = new VideoBackPresenter(this);

    presenter.loadVideoBackList(page, pageSize);
    // Loading is set right after the first request, so a pull-to-refresh before the reply is
    // ignored.
    loading = true;

    smartRefreshLayout.setEnableAutoLoadMore(false);
    smartRefreshLayout.setEnableOverScrollDrag(false);
    smartRefreshLayout.setEnableOverScrollBounce(false);

    smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        if (loading) {
          return;
        }
        loading = true;
        // Refresh restarts at page 1, which makes onVideos replace the list instead of appending
        // to it.
        page = 1;

        presenter.loadVideoBackList(page, pageSize);
      }
    });

    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current page, which the last non-empty onVideos has already advanced.
        presenter.loadVideoBackList(page, pageSize);
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycleView.setLayoutManager(layoutManager);
    adapter = new VideoPlayBackAdapter(this, videos);
    recycleView.setAdapter(adapter);
  }
}
