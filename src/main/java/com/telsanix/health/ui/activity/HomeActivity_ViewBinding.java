/*
 * Connects HomeActivity's view fields to the views with matching ids in the source view. Clicks on
 * the three tab layouts and five guide images all go to HomeActivity.onClick. The constructor
 * looks up every view with findRequiredView or findRequiredViewAsType and fails if any of them is
 * missing. Each clickable view is also kept in a field of this class, so unbind can remove its
 * listener after the activity's fields have been nulled. unbind may run only once.
 */
package com.telsanix.health.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.R;
import com.telsanix.health.common.widget.CirclePercentSmallView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to reject a second call.
   */
  private HomeActivity target;

  /**
   * Clickable views held here only so unbind can detach their listeners.
   */
  private View tabCircleView;
  private View tabTrainingView;
  private View tabUserView;
  private View guideView0;
  private View guideView1;
  private View guideView2;
  private View guideView4;
  private View guideView3;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_tab_circle, "field 'll_tab_circle' and method 'onClick'");
    target.ll_tab_circle = Utils.castView(view, R.id.ll_tab_circle, "field 'll_tab_circle'", LinearLayout.class);
    tabCircleView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous click
    // has been re-enabled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_training, "field 'll_tab_training' and method 'onClick'");
    target.ll_tab_training = Utils.castView(view, R.id.ll_tab_training, "field 'll_tab_training'", LinearLayout.class);
    tabTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_user, "field 'll_tab_user' and method 'onClick'");
    target.ll_tab_user = Utils.castView(view, R.id.ll_tab_user, "field 'll_tab_user'", LinearLayout.class);
    tabUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step, with no click listener.
    target.view_tab_home_circle = Utils.findRequiredViewAsType(source, R.id.view_tab_training_circle, "field 'view_tab_home_circle'", CirclePercentSmallView.class);
    target.iv_tab_training_img = Utils.findRequiredViewAsType(source, R.id.iv_tab_training_img, "field 'iv_tab_training_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_guide_0, "field 'img_guide_0' and method 'onClick'");
    target.img_guide_0 = Utils.castView(view, R.id.img_guide_0, "field 'img_guide_0'", ImageView.class);
    guideView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide_1, "field 'img_guide_1' and method 'onClick'");
    target.img_guide_1 = Utils.castView(view, R.id.img_guide_1, "field 'img_guide_1'", ImageView.class);
    guideView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide_2, "field 'img_guide_2' and method 'onClick'");
    target.img_guide_2 = Utils.castView(view, R.id.img_guide_2, "field 'img_guide_2'", ImageView.class);
    guideView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide_4, "field 'img_guide_4' and method 'onClick'");
    target.img_guide_4 = Utils.castView(view, R.id.img_guide_4, "field 'img_guide_4'", ImageView.class);
    guideView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide_3, "field 'img_guide_3' and method 'onClick'");
    target.img_guide_3 = Utils.castView(view, R.id.img_guide_3, "field 'img_guide_3'", ImageView.class);
    guideView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guide container gets no listener; onClick only hides it.
    target.guide_container = Utils.findRequiredViewAsType(source, R.id.guide_container, "field 'guide_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.ll_tab_circle = null;
    target.ll_tab_training = null;
    target.ll_tab_user = null;
    target.view_tab_home_circle = null;
    target.iv_tab_training_img = null;
    target.img_guide_0 = null;
    target.img_guide_1 = null;
    target.img_guide_2 = null;
    target.img_guide_4 = null;
    target.img_guide_3 = null;
    target.guide_container = null;

    // Listeners are removed through the views kept in this class, since the activity's fields are
    // already null at this point.
    tabCircleView.setOnClickListener(null);
    tabCircleView = null;
    tabTrainingView.setOnClickListener(null);
    tabTrainingView = null;
    tabUserView.setOnClickListener(null);
    tabUserView = null;
    guideView0.setOnClickListener(null);
    guideView0 = null;
    guideView1.setOnClickListener(null);
    guideView1 = null;
    guideView2.setOnClickListener(null);
    guideView2 = null;
    guideView4.setOnClickListener(null);
    guideView4 = null;
    guideView3.setOnClickListener(null);
    guideView3 = null;
  }
}
