/*
 * Connects TaskRecordsActivity's recycler view, empty view and back-icon click to the inflated
 * layout, and undoes that on unbind. Each lookup fails if the id is missing or the view has the
 * wrong type. Back-icon clicks reach target.onClick through a debouncing listener that ignores
 * rapid repeats. unbind nulls the two fields, removes the listener and throws if called again.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class TaskRecordsActivity_ViewBinding implements Unbinder {
  private TaskRecordsActivity target;

  /**
   * Remembered so that unbind can detach the listener from this exact view.
   */
  private View backView;

  public TaskRecordsActivity_ViewBinding(final TaskRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_records_list, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.recyclerView = null;
    target.ll_empty_view = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
