/*
 * Connects ShopAssessmentActivity to its layout. It fills the activity's three view fields and
 * sends clicks on the back button to the activity's OnClick through a listener that filters rapid
 * repeat clicks. unbind undoes all of this and can run only once.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * unbind nulls the activity's view fields, which is why showNearbyShops checks them for null.
 */
public class ShopAssessmentActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so that unbind can clear it. It is null again once unbind has run.
   */
  private ShopAssessmentActivity target;

  private View backView;

  public ShopAssessmentActivity_ViewBinding(final ShopAssessmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here, and the message
    // names the field that is missing.
    target.contentRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_assessment_list, "field 'contentRecycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.assessment_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // The back button has no field in the activity. It is kept only in backView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAssessmentActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecycleView = null;
    target.smartRefreshLayout = null;
    target.ll_empty_view = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
