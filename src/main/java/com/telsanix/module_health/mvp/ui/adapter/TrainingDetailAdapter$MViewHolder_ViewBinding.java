/*
 * Fills the five view fields of TrainingDetailAdapter.MViewHolder from a row view and clears them
 * again on unbind. Each lookup fails at once if the id is missing or the view has the wrong type.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;

public class TrainingDetailAdapter$MViewHolder_ViewBinding implements Unbinder {
  private TrainingDetailAdapter.MViewHolder target;

  public TrainingDetailAdapter$MViewHolder_ViewBinding(TrainingDetailAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'iv'", RCImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_action = Utils.findRequiredViewAsType(source, R.id.course_action, "field 'course_action'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TrainingDetailAdapter.MViewHolder target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are cleared so the holder no longer references the row's views.
    target.iv = null;
    target.course_title = null;
    target.course_action = null;
    target.tag = null;
    target.root = null;
  }
}
