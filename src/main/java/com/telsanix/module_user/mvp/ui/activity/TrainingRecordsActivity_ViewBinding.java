/*
 * Binds TrainingRecordsActivity's views and its back-button click, and releases them again. The
 * constructor looks up the RecyclerView, the refresh layout and the empty view in the source view
 * and stores them in the activity's fields. It also sends back-button clicks to the activity's
 * onClick. unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingRecordsActivity_ViewBinding implements Unbinder {
  private TrainingRecordsActivity target;

  private View backView;

  public TrainingRecordsActivity_ViewBinding(final TrainingRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up each id and casts it; the description string names the field
    // in the error raised when the view is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // The back view is kept only so unbind can remove its listener; the activity gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingRecordsActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ll_empty_view = null;

    // Removing the listener drops the anonymous class's reference to the activity, then the view
    // reference itself is released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
