/*
 * Binds the single title TextView of a TrainingRvAdapter.TaskTimeViewHolder from source, requiring
 * it to exist with that type, and clears it on unbind. unbind nulls the stored target, so calling
 * it twice throws IllegalStateException.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class TrainingRvAdapter$TaskTimeViewHolder_ViewBinding implements Unbinder {
  private TrainingRvAdapter.TaskTimeViewHolder target;

  public TrainingRvAdapter$TaskTimeViewHolder_ViewBinding(TrainingRvAdapter.TaskTimeViewHolder target,
      View source) {
    this.target = target;

    target.tv_itemt_title = Utils.findRequiredViewAsType(source, R.id.tv_itemt_title, "field 'tv_itemt_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingRvAdapter.TaskTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_itemt_title = null;
  }
}
