/*
 * Lists video items for the category id passed in the intent, shows the intent's title in the
 * header and pages through the items with pull-to-refresh. onCreate reads the extras, sends the
 * page 1 request through SpecialCoursePresenter and wires the list and the refresh listeners. The
 * presenter answers through onVideoItemsLoaded, which fills the shared videos list and advances
 * page. Of the listener callbacks only onVideoItemsLoaded does anything, and the back button
 * finishes the screen.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.R2;
import com.telsanix.module_circle.mvp.contract.SpecialCourseContract;
import com.telsanix.module_circle.mvp.presenter.SpecialCoursePresenter;
import com.telsanix.module_circle.mvp.ui.adapter.RecVideoRvAdapter;
import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
* @description: 推荐视频列表
*/
@Deprecated
public class RecVideoListActivity extends BaseActivity implements SpecialCourseContract.SpecialCourseListener {


    @BindView(R2.id.rv_video_list)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_title)
    TextView tv_title;
  @BindView(R2.id.rec_refresh)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R2.id.ll_empty_view)
  LinearLayout ll_empty_view;
  private int categoryId;
  private RecVideoRvAdapter adapter;
  private SpecialCoursePresenter presenter;
  private int page = 1;
  /**
   * Set before the first request and cleared by every response; a refresh is ignored while it is
   * true.
   */
  private boolean loading;
  private List<VideoItemsBean> videos = new ArrayList<>();
    @Override
    public void onSpecialCourseLoaded(SpecialCourseIntroBean bean) {

    }


    @OnClick(R2.id.iv_back)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onFollowLoaded(FollowBean bean) {

    }


    @Override
    public void onVideoItemsLoaded(List<VideoItemsBean> list) {
      // Cleared before the null check, so even a late response releases the refresh guard.
      loading = false;
      // unbind nulls these fields, so a response that arrives after it returns here without
      // touching views.
      if (ll_empty_view == null || recyclerView == null) {
        return;
      }
      if (list != null) {
        // Example: page 1 brings 10 videos, so the list is replaced and page becomes 2. An empty
        // page 2 then disables load-more and shows a toast, while an empty page 1 shows the empty
        // view instead.
        if (list.size() > 0) {
          ll_empty_view.setVisibility(View.GONE);
          smartRefreshLayout.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.VISIBLE);
          smartRefreshLayout.setEnableLoadMore(true);
          if (page == 1) {
            smartRefreshLayout.finishRefresh();
            videos.clear();
          } else {
            smartRefreshLayout.finishLoadMore();
          }
          videos.addAll(list);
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
            recyclerView.setVisibility(View.GONE);
          }
        }
      } else {
        // A null list shows the empty view and hides the refresh layout, leaving page and videos
        // unchanged.
        ll_empty_view.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setContentView(R.layout.activity_rec_video_list);
        super.onCreate(savedInstanceState);
      // Defaults to 0 when the extra is absent.
      categoryId = getIntent().getIntExtra("categoryId", 0);
      String title = getIntent().getStringExtra("title");
      tv_title.setText(title);
      smartRefreshLayout.setEnableRefresh(true);//启用刷新
      smartRefreshLayout.setEnableLoadMore(true);//启用加载
      presenter = new SpecialCoursePresenter(this);
      // Set before the first request so a pull-to-refresh during it is ignored.
      loading = true;
      presenter.loadVideoItems(page,categoryId);
      adapter = new RecVideoRvAdapter(this,videos);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(adapter);
      smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
          if (loading) {
            return;
          }
          loading = true;
          // Reset so the response replaces the list instead of appending to it.
          page = 1;
          presenter.loadVideoItems(page, categoryId);
        }
      });
      smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
          // No page size is sent; page is the one the last non-empty response advanced to.
          presenter.loadVideoItems(page, categoryId);
        }
      });
    }


}
