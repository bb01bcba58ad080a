/*
 * Binds the four views of a TrainingRvAdapter.TaskViewHolder from source and clears them on
 * unbind. Each lookup is required and fails with an exception when the id is missing or has the
 * wrong type. unbind can run only once, because it nulls the stored target and rejects a null
 * target.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class TrainingRvAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private TrainingRvAdapter.TaskViewHolder target;

  public TrainingRvAdapter$TaskViewHolder_ViewBinding(TrainingRvAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.tv_train_theme = Utils.findRequiredViewAsType(source, R.id.tv_train_theme, "field 'tv_train_theme'", TextView.class);
    target.tv_train_time = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tv_train_time'", TextView.class);
    // The divider is fetched as a plain View with no type cast, so any widget type with this id
    // satisfies the lookup.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    TrainingRvAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.tv_train_theme = null;
    target.tv_train_time = null;
    target.view_line = null;
  }
}
