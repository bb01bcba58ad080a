/*
 * Connects ShopDetailActivity to its layout. It fills thirteen view fields, and sends clicks on
 * the back button, the address picture and the next-step button to the activity's OnClick through
 * listeners that filter rapid repeat clicks. The back button is both a field and a click source.
 * The address picture and next-step button have no fields and are kept here only so their
 * listeners can be removed. unbind clears the fields and removes those listeners, and it may run
 * only once.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so that unbind can clear it. It becomes null after the first unbind.
   */
  private ShopDetailActivity target;

  /**
   * leftButtonView, addressPicView and nextStepView keep the three click sources so that unbind
   * can remove their listeners.
   */
  private View leftButtonView;

  private View addressPicView;

  private View nextStepView;

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout. The description string
    // names the field in that failure.
    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_booking_num = Utils.findRequiredViewAsType(source, R.id.tv_booking_num, "field 'tv_booking_num'", TextView.class);
    target.tv_cases_num = Utils.findRequiredViewAsType(source, R.id.tv_cases_num, "field 'tv_cases_num'", TextView.class);
    target.tv_shop_open_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_time, "field 'tv_shop_open_time'", TextView.class);
    target.tv_service_team_name = Utils.findRequiredViewAsType(source, R.id.tv_service_team_name, "field 'tv_service_team_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_doctor_list, "field 'recyclerView'", RecyclerView.class);
    target.iv_shop_pic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'iv_shop_pic'", SubsamplingScaleImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'mTopTitleLayout'", RelativeLayout.class);
    // One lookup serves both the btn_left_view field and its click listener. castView then checks
    // that the found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_left_view, "field 'btn_left_view' and method 'OnClick'");
    target.btn_left_view = Utils.castView(view, R.id.btn_left_view, "field 'btn_left_view'", ImageView.class);
    leftButtonView = view;
    // The anonymous listener captures target, so each clickable view refers to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.vod_top_title, "field 'title'", TextView.class);
    // The address picture is wired for clicks only. OnClick tells it apart by id and opens the map
    // chooser.
    view = Utils.findRequiredView(source, R.id.iv_address_pic, "method 'OnClick'");
    addressPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The next-step button is wired for clicks only. OnClick tells it apart by id and goes on to
    // the appointment screen.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'OnClick'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets late callbacks such as showDepartmentShop see that the views are gone,
    // and stops the activity from holding the old view tree.
    target.iv_shop_img = null;
    target.tv_project_name = null;
    target.tv_address_name = null;
    target.tv_booking_num = null;
    target.tv_cases_num = null;
    target.tv_shop_open_time = null;
    target.tv_service_team_name = null;
    target.recyclerView = null;
    target.iv_shop_pic = null;
    target.mScrollView = null;
    target.mTopTitleLayout = null;
    target.btn_left_view = null;
    target.title = null;

    // Removing the listeners breaks the link from each view to the activity, which each captured
    // listener held through target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    addressPicView.setOnClickListener(null);
    addressPicView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
