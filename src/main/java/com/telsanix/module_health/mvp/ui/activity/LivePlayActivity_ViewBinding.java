/*
 * Binds seven views of the live play layout to LivePlayActivity fields and routes the close button
 * to its onClick. The constructor throws if any view is missing or of the wrong type. unbind nulls
 * the fields, removes the click listener and can run only once.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.widget.DivergeView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  /**
   * Kept so unbind can detach the listener installed on it.
   */
  private View closeBtnView;

  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TextureView.class);
    target.mVideoProgressBar = Utils.findRequiredViewAsType(source, R.id.video_progressBar, "field 'mVideoProgressBar'", ProgressBar.class);
    target.mDivergeView = Utils.findRequiredViewAsType(source, R.id.divergeView, "field 'mDivergeView'", DivergeView.class);
    // The view id iv_start is bound to the field iv_star.
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_star'", ImageView.class);
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.rl_remind_msg = Utils.findRequiredViewAsType(source, R.id.rl_remind_msg, "field 'rl_remind_msg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onClick'");
    closeBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.mVideoProgressBar = null;
    target.mDivergeView = null;
    target.iv_star = null;
    target.iv_doctor_avatar = null;
    target.tv_doctor_name = null;
    target.rl_remind_msg = null;

    // The anonymous listener refers to target, so detaching it keeps the button from holding the
    // activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
