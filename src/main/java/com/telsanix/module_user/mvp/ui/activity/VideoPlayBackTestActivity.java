/*
 * A list screen built on BaseListActivity for video playback items, using the same title as
 * VideoPlayBackActivity. loadData asks VideoBackPresenter for the page number and page size that
 * BaseListActivity reports.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.ViewGroup;

import com.telsanix.health.common.base.BaseListActivity;
import com.telsanix.health.common.base.BaseListAdapter;
import com.telsanix.module_user.mvp.presenter.VideoBackPresenter;
import com.telsanix.net.bean.module_user.VideoBackValueBean;

public class VideoPlayBackTestActivity extends BaseListActivity<VideoBackValueBean> {

  VideoBackPresenter presenter = new VideoBackPresenter(null);

  @Override
  public void loadData(final kotlin.jvm.functions.Function1<? super VideoBackValueBean[], Object> dataProvider) {
    presenter.loadVideoBackList(getPageNo(), getPageSize());
  }

  @Override
  public String getPageTitle() {
    return "视频回放";
  }

  @Override
  public BaseListAdapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void bindViewHolder(VideoBackValueBean data, BaseListAdapter.BaseViewHolder holder, int position) {

  }
}
