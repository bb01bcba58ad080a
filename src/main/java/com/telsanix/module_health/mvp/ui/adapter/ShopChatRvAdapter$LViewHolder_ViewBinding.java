/*
 * Wires the left-side chat row holder to its views: the constructor looks up the avatar image, the
 * message text and the loading indicator in the inflated row and stores them in the holder's
 * fields. unbind later drops them again. ButterKnife.bind in the holder's constructor reaches this
 * class by its name, so the fields are set before that constructor returns.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ShopChatRvAdapter$LViewHolder_ViewBinding implements Unbinder {
  private ShopChatRvAdapter.LViewHolder target;

  public ShopChatRvAdapter$LViewHolder_ViewBinding(ShopChatRvAdapter.LViewHolder target,
      View source) {
    this.target = target;

    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.aiv_loading_view = Utils.findRequiredViewAsType(source, R.id.aiv_loading_view, "field 'aiv_loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ShopChatRvAdapter.LViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_msg_content = null;
    target.aiv_loading_view = null;
  }
}
