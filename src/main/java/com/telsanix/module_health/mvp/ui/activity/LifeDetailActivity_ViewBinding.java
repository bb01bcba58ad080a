/*
 * Copies views from the inflated layout into the fields of a LifeDetailActivity and later clears
 * them. The constructor resolves nine views by id under the source view and stores each one in its
 * field. unbind nulls the same nine fields and drops the target, so it works once per binding.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;

public class LifeDetailActivity_ViewBinding implements Unbinder {
  private LifeDetailActivity target;

  /**
   * Each lookup throws if the id is absent or the view has a different type, so the layout must
   * contain all nine views. The quoted field name only labels that error.
   */
  public LifeDetailActivity_ViewBinding(LifeDetailActivity target, View source) {
    this.target = target;

    target.life_theme = Utils.findRequiredViewAsType(source, R.id.life_theme, "field 'life_theme'", TextView.class);
    target.life_theme_info = Utils.findRequiredViewAsType(source, R.id.life_theme_info, "field 'life_theme_info'", TextView.class);
    target.life_info = Utils.findRequiredViewAsType(source, R.id.life_info, "field 'life_info'", TextView.class);
    target.vod_gif = Utils.findRequiredViewAsType(source, R.id.vod_gif, "field 'vod_gif'", ImageView.class);
    target.startPra = Utils.findRequiredViewAsType(source, R.id.startPra, "field 'startPra'", Button.class);

    // Field names need not match the ids: myScrollView is bound to life_scroll_view.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.life_scroll_view, "field 'myScrollView'", MyScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.life_btn_left_view, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.life_vod_top_title1, "field 'title'", TextView.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.life_layout_top_title, "field 'mTopTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifeDetailActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.life_theme = null;
    target.life_theme_info = null;
    target.life_info = null;
    target.vod_gif = null;
    target.startPra = null;

    target.myScrollView = null;
    target.ivBack = null;
    target.title = null;
    target.mTopTitleLayout = null;
  }
}
