/*
 * Connects RestoreTrainingFragment to its layout: the constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click handlers. unbind undoes this. Calls must go
 * constructor, then exactly one unbind, since a second unbind throws. Four clickable views (the
 * remind arrow, the remind close button, "access more" and the email icon) all send clicks to the
 * fragment's single OnClick, which must tell them apart by the view passed in. Each lookup throws
 * if the id is missing from the layout, so the layout and these fields must stay in step.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RestoreTrainingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RestoreTrainingFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View arrowView;
  private View closeView;
  private View moreView;
  private View emailView;
  public RestoreTrainingFragment_ViewBinding(RestoreTrainingFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The quoted description appears in the exception thrown when the view is missing or has the
    // wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.restore_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_user_training_title = Utils.findRequiredViewAsType(source, R.id.tv_user_training_title, "field 'tv_user_training_title'", TextView.class);
    target.tv_email_num = Utils.findRequiredViewAsType(source, R.id.tv_email_num, "field 'tv_email_num'", TextView.class);
    target.fl_training_remind_msg = Utils.findRequiredViewAsType(source, R.id.fl_training_remind_msg, "field 'fl_training_remind_msg'", FrameLayout.class);
    target.tv_training_remind_msg = Utils.findRequiredViewAsType(source, R.id.tv_training_remind_msg, "field 'tv_training_remind_msg'", TextView.class);
    // findRequiredView followed by castView gives the same result as findRequiredViewAsType, but
    // keeps the raw View for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_training_remind_arrow, "field 'iv_training_remind_arrow' and method 'OnClick'");
    target.iv_training_remind_arrow = Utils.castView(view, R.id.iv_training_remind_arrow, "field 'iv_training_remind_arrow'", ImageView.class);
    arrowView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread's next frame,
    // so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_training_remind_close, "field 'iv_training_remind_close' and method 'OnClick'");
    target.iv_training_remind_close = Utils.castView(view, R.id.iv_training_remind_close, "field 'iv_training_remind_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_training_view = Utils.findRequiredViewAsType(source, R.id.rl_training_view, "field 'rl_training_view'", RelativeLayout.class);
    target.rv_training_list = Utils.findRequiredViewAsType(source, R.id.rv_training_list, "field 'rv_training_list'", RecyclerView.class);
    target.rl_service_view = Utils.findRequiredViewAsType(source, R.id.rl_service_view, "field 'rl_service_view'", RelativeLayout.class);
    target.rv_service_list = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rv_service_list'", RecyclerView.class);
    target.rl_recommend_service_view = Utils.findRequiredViewAsType(source, R.id.rl_recommend_service_view, "field 'rl_recommend_service_view'", RelativeLayout.class);
    target.rv_recommend_service_list = Utils.findRequiredViewAsType(source, R.id.rv_recommend_service_list, "field 'rv_recommend_service_list'", RecyclerView.class);
    target.rl_recommend_course_view = Utils.findRequiredViewAsType(source, R.id.rl_recommend_course_view, "field 'rl_recommend_course_view'", RelativeLayout.class);
    target.rv_recommend_course_list = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course_list, "field 'rv_recommend_course_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_access_more, "field 'tv_access_more' and method 'OnClick'");
    target.tv_access_more = Utils.castView(view, R.id.tv_access_more, "field 'tv_access_more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The email icon has no field on the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_user_email, "method 'OnClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestoreTrainingFragment target = this.target;
    // Reaching here with a null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the destroyed view hierarchy be collected while the
    // fragment lives on.
    target.smartRefreshLayout = null;
    target.iv_user_avatar = null;
    target.tv_user_training_title = null;
    target.tv_email_num = null;
    target.fl_training_remind_msg = null;
    target.tv_training_remind_msg = null;
    target.iv_training_remind_arrow = null;
    target.iv_training_remind_close = null;
    target.rl_training_view = null;
    target.rv_training_list = null;
    target.rl_service_view = null;
    target.rv_service_list = null;
    target.rl_recommend_service_view = null;
    target.rv_recommend_service_list = null;
    target.rl_recommend_course_view = null;
    target.rv_recommend_course_list = null;
    target.tv_access_more = null;

    // Removing the listeners drops their references to the fragment, so views that outlive the
    // binding don't keep it alive.
    this.arrowView.setOnClickListener(null);
    this.arrowView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.emailView.setOnClickListener(null);
    this.emailView = null;
  }
}
