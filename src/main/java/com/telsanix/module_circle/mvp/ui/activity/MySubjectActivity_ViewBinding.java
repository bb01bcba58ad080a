/*
 * ButterKnife binder for MySubjectActivity. The constructor looks up the refresh layout, the empty
 * view and the list in source and assigns them to the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubjectActivity_ViewBinding implements Unbinder {
  private MySubjectActivity target;

  public MySubjectActivity_ViewBinding(MySubjectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subject_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.subject_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySubjectActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.ll_empty_view = null;
    target.mRv = null;
  }
}
