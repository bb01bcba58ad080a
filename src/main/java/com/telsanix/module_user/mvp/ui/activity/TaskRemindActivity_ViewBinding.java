/*
 * Binds TaskRemindActivity's list, empty view, refresh layout and back-icon click to the inflated
 * layout, and releases them on unbind. Each required lookup fails if the id is missing or the view
 * has the wrong type. Back-icon clicks are forwarded to target.onClick through a debouncing
 * listener. unbind nulls the three fields, removes the listener and throws if it is called twice.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskRemindActivity_ViewBinding implements Unbinder {
  private TaskRemindActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View backView;

  public TaskRemindActivity_ViewBinding(final TaskRemindActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_task_reminds, "field 'listView'", ListView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops repeated rapid taps, so finishing with the result runs only
    // once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets a second unbind fail at the check above.
    this.target = null;

    target.listView = null;
    target.ll_empty_view = null;
    target.smartRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
