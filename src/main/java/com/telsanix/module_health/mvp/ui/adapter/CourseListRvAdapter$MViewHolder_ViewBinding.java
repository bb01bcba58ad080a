/*
 * Fills the six view fields of a CourseListRvAdapter.MViewHolder from one inflated video row and
 * sets them back to null on unbind. Every lookup happens in the constructor, and the stored target
 * marks whether unbind has already run.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class CourseListRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private CourseListRvAdapter.MViewHolder target;

  public CourseListRvAdapter$MViewHolder_ViewBinding(CourseListRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the matching lookup throw, with the quoted
    // field name in the error.
    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    // The overlay is looked up without a type cast because its field is a plain View. The adapter
    // only changes its visibility.
    target.iv_video_cover_bg = Utils.findRequiredView(source, R.id.iv_video_cover_bg, "field 'iv_video_cover_bg'");
    target.iv_video_cover_lock = Utils.findRequiredViewAsType(source, R.id.iv_video_cover_lock, "field 'iv_video_cover_lock'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_desc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tv_video_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseListRvAdapter.MViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.iv_video_cover = null;
    target.iv_video_cover_bg = null;
    target.iv_video_cover_lock = null;
    target.tv_video_title = null;
    target.tv_video_desc = null;
  }
}
