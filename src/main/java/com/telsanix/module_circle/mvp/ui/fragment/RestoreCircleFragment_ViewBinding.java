/*
 * Connects the fragment's fields to views in its inflated layout and routes taps on the
 * subject_all view to the fragment's onClick. The constructor looks up each required view by id,
 * throws if one is missing or has the wrong type, and keeps the clickable view so unbind can
 * remove its listener. unbind may run only once: it drops the fragment reference, nulls every
 * bound field and detaches the click listener.
 */
package com.telsanix.module_circle.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RestoreCircleFragment_ViewBinding implements Unbinder {
  private RestoreCircleFragment target;

  private View subjectAllView;

  public RestoreCircleFragment_ViewBinding(final RestoreCircleFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.restore_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.fl_banner_container = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'fl_banner_container'", FrameLayout.class);
    target.rv_living_list = Utils.findRequiredViewAsType(source, R.id.rv_living_list, "field 'rv_living_list'", RecyclerView.class);
    target.rv_info_list = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rv_info_list'", RecyclerView.class);
    target.living_container = Utils.findRequiredViewAsType(source, R.id.living_container, "field 'living_container'", LinearLayout.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    // The subject_all view is found once as a plain View, then cast to TextView for the field, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.subject_all, "field 'subject_all' and method 'onClick'");
    target.subject_all = Utils.castView(view, R.id.subject_all, "field 'subject_all'", TextView.class);
    subjectAllView = view;
    // DebouncingOnClickListener passes a click to doClick but drops taps that follow too closely
    // after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RestoreCircleFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.fl_banner_container = null;
    target.rv_living_list = null;
    target.rv_info_list = null;
    target.living_container = null;
    target.tv_recommend_title = null;
    target.subject_all = null;

    subjectAllView.setOnClickListener(null);
    subjectAllView = null;
  }
}
