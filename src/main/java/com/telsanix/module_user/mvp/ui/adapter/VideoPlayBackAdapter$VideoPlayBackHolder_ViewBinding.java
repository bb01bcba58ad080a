/*
 * Finds the date TextView and root RelativeLayout in a VideoPlayBackHolder's row view and assigns
 * them to its fields. It keeps the holder so that unbind can set both fields back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class VideoPlayBackAdapter$VideoPlayBackHolder_ViewBinding implements Unbinder {
  private VideoPlayBackAdapter.VideoPlayBackHolder holder;

  public VideoPlayBackAdapter$VideoPlayBackHolder_ViewBinding(
      VideoPlayBackAdapter.VideoPlayBackHolder target, View source) {
    this.holder = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'date'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.video_root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayBackAdapter.VideoPlayBackHolder target = holder;
    // A second unbind call finds the holder already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.date = null;
    target.root = null;
  }
}
