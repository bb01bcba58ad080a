/*
 * ButterKnife binder for RecVideoListActivity. The constructor assigns the list, title, refresh
 * layout and empty view to the activity's fields and routes clicks on the back icon to the
 * activity's onClick. unbind clears those fields and detaches the click listener, and it can run
 * only once.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecVideoListActivity_ViewBinding implements Unbinder {
  private RecVideoListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backView;

  public RecVideoListActivity_ViewBinding(final RecVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rec_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // Required view; the quoted text names the bound method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecVideoListActivity target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.ll_empty_view = null;

    // Removing the listener lets the back view drop its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
