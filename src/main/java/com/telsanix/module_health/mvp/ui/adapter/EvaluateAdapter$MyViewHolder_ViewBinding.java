/*
 * Fills the five view fields of an EvaluateAdapter.MyViewHolder from one inflated review row and
 * nulls them on unbind. All lookups run in the constructor, and the stored target shows whether
 * unbind has already been called.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class EvaluateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.MyViewHolder target;

  public EvaluateAdapter$MyViewHolder_ViewBinding(EvaluateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // An id missing from the row layout, or bound to a view of another type, makes the matching
    // lookup throw, with the quoted field name in the error.
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", ImageView.class);
    target.service_star = Utils.findRequiredViewAsType(source, R.id.service_star, "field 'service_star'", ImageView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.evaluate_content = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluate_content'", TextView.class);
    target.evaluate_date = Utils.findRequiredViewAsType(source, R.id.evaluate_date, "field 'evaluate_date'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_head = null;
    target.service_star = null;
    target.customer_name = null;
    target.evaluate_content = null;
    target.evaluate_date = null;
  }
}
