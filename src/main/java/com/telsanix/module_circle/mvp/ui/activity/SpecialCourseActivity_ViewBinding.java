/*
 * Binds the views of a SpecialCourseActivity layout into the activity's fields and sends clicks on
 * four of them to the activity's OnClick method, then undoes both on unbind. The constructor finds
 * each view under the given source view by resource id and checks its class. The four clickable
 * views are also kept in private fields here so that unbind can remove their listeners. unbind
 * works once: after it the activity's view fields are null and the four views no longer carry
 * listeners from this object.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private SpecialCourseActivity target;

  /**
   * Same view objects as the matching activity fields, held separately because unbind nulls those
   * fields before it removes the click listeners.
   */
  private View tvCourseBuyView;
  private View ivFollowView;
  private View ivShareContentView;
  private View btnLeftView;

  public SpecialCourseActivity_ViewBinding(final SpecialCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rl_parent_view'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.restore_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vod_img = Utils.findRequiredViewAsType(source, R.id.vod_img, "field 'vod_img'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_intro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tv_course_intro'", TextView.class);
    target.iv_doctor_img = Utils.findRequiredViewAsType(source, R.id.iv_doctor_img, "field 'iv_doctor_img'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_type = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tv_doctor_type'", TextView.class);
    target.tv_doctor_intro = Utils.findRequiredViewAsType(source, R.id.tv_doctor_intro, "field 'tv_doctor_intro'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    target.ll_course_buy = Utils.findRequiredViewAsType(source, R.id.ll_course_buy, "field 'll_course_buy'", LinearLayout.class);
    // Reused for each clickable view: it is found first as a plain View so a listener can be set
    // on it, then cast to the field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_course_buy, "field 'tv_course_buy' and method 'OnClick'");
    target.tv_course_buy = Utils.castView(view, R.id.tv_course_buy, "field 'tv_course_buy'", TextView.class);
    tvCourseBuyView = view;
    // Butter Knife's debouncing listener passes a click to doClick but drops further clicks that
    // arrive in quick succession, so a rapid double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets call the same OnClick, so that method has to tell them apart by
        // the view passed in.
        target.OnClick(p0);
      }
    });
    target.tv_vis_count = Utils.findRequiredViewAsType(source, R.id.tv_vis_count, "field 'tv_vis_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow' and method 'OnClick'");
    target.iv_follow = Utils.castView(view, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_content, "field 'iv_share_content' and method 'OnClick'");
    target.iv_share_content = Utils.castView(view, R.id.iv_share_content, "field 'iv_share_content'", ImageView.class);
    ivShareContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_view, "field 'btn_left_view' and method 'OnClick'");
    target.btn_left_view = Utils.castView(view, R.id.btn_left_view, "field 'btn_left_view'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vod_top_title = Utils.findRequiredViewAsType(source, R.id.vod_top_title, "field 'vod_top_title'", TextView.class);
    target.rv_course_content = Utils.findRequiredViewAsType(source, R.id.rv_course_content, "field 'rv_course_content'", RecyclerView.class);
    target.layout_top_title = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layout_top_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpecialCourseActivity target = this.target;
    // A second call fails at once instead of running the nulling again; target is cleared right
    // away so any later call also takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views of this layout.
    target.rl_parent_view = null;
    target.smartRefreshLayout = null;
    target.vod_img = null;
    target.tv_course_name = null;
    target.tv_course_intro = null;
    target.iv_doctor_img = null;
    target.tv_doctor_name = null;
    target.tv_doctor_type = null;
    target.tv_doctor_intro = null;
    target.scroll_view = null;
    target.ll_course_buy = null;
    target.tv_course_buy = null;
    target.tv_vis_count = null;
    target.iv_follow = null;
    target.iv_share_content = null;
    target.btn_left_view = null;
    target.vod_top_title = null;
    target.rv_course_content = null;
    target.layout_top_title = null;

    // Listeners are removed through the stored views, not the activity fields, because those
    // fields were set to null just above.
    tvCourseBuyView.setOnClickListener(null);
    tvCourseBuyView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivShareContentView.setOnClickListener(null);
    ivShareContentView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
