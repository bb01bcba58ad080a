/*
 * Connects ClosedActivitiesFragment's RecyclerView, empty view and SmartRefreshLayout fields to
 * views found by id under the given root, and clears them again. The constructor throws through
 * Utils.findRequiredViewAsType if any id is missing or has the wrong type. unbind nulls all three
 * fields; the fragment's onLoaded checks only two of them.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClosedActivitiesFragment_ViewBinding implements Unbinder {
  private ClosedActivitiesFragment target;

  public ClosedActivitiesFragment_ViewBinding(ClosedActivitiesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_system_msg_list, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // The refresh layout is bound here too, so it is available when onActivityCreated sets its
    // listeners.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activities_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClosedActivitiesFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_empty_view = null;
    target.smartRefreshLayout = null;
  }
}
