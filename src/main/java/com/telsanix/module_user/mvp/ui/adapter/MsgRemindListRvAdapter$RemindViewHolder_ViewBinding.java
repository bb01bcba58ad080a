/*
 * Connects a RemindViewHolder to the six views of one reminder row. The constructor finds each
 * view by id in source, checks its class and stores it, and unbind nulls the same fields. A second
 * unbind throws, because target is already null.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class MsgRemindListRvAdapter$RemindViewHolder_ViewBinding implements Unbinder {
  private MsgRemindListRvAdapter.RemindViewHolder target;

  public MsgRemindListRvAdapter$RemindViewHolder_ViewBinding(
      MsgRemindListRvAdapter.RemindViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field when the id is missing or the view
    // has another class; rl_item_view and tv_remind_time use the same ids as the assessment row.
    target.rl_item_view = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rl_item_view'", RelativeLayout.class);
    target.iv_remind_icon = Utils.findRequiredViewAsType(source, R.id.iv_remind_icon, "field 'iv_remind_icon'", ImageView.class);
    target.tv_remind_num = Utils.findRequiredViewAsType(source, R.id.tv_remind_num, "field 'tv_remind_num'", TextView.class);
    target.tv_remind_name = Utils.findRequiredViewAsType(source, R.id.tv_remind_name, "field 'tv_remind_name'", TextView.class);
    target.tv_remind_desc = Utils.findRequiredViewAsType(source, R.id.tv_remind_desc, "field 'tv_remind_desc'", TextView.class);
    target.tv_remind_time = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tv_remind_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgRemindListRvAdapter.RemindViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.rl_item_view = null;
    target.iv_remind_icon = null;
    target.tv_remind_num = null;
    target.tv_remind_name = null;
    target.tv_remind_desc = null;
    target.tv_remind_time = null;
  }
}
