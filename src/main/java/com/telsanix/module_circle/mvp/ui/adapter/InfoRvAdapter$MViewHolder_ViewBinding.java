/*
 * Fills the five view fields of an InfoRvAdapter row holder from the row's view and sets them back
 * to null on unbind. Each lookup throws if the id is missing from the row or the view has another
 * class, and a second unbind throws IllegalStateException.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.EXListView;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;

public class InfoRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private InfoRvAdapter.MViewHolder target;

  public InfoRvAdapter$MViewHolder_ViewBinding(InfoRvAdapter.MViewHolder target, View source) {
    this.target = target;

    // The view types must match the layout: iv_info_cover must be an RCImageView and
    // lv_part_layout an EXListView, or the class check fails.
    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.iv_info_cover = Utils.findRequiredViewAsType(source, R.id.iv_info_cover, "field 'iv_info_cover'", RCImageView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.lv_part_layout = Utils.findRequiredViewAsType(source, R.id.lv_part_layout, "field 'lv_part_layout'", EXListView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoRvAdapter.MViewHolder target = this.target;
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.iv_info_cover = null;
    target.tv_info_title = null;
    target.lv_part_layout = null;
    target.tv_read_count = null;
  }
}
