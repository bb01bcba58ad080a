/*
 * Wires the right-side chat row holder to its avatar image and message text by id, and clears both
 * fields again in unbind; unlike the left row, there is no loading indicator to bind.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class ShopChatRvAdapter$RViewHolder_ViewBinding implements Unbinder {
  private ShopChatRvAdapter.RViewHolder target;

  public ShopChatRvAdapter$RViewHolder_ViewBinding(ShopChatRvAdapter.RViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or holds
    // another view type there.
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopChatRvAdapter.RViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_msg_content = null;
  }
}
