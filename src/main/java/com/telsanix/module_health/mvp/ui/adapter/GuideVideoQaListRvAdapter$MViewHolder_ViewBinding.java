/*
 * Fills the two view fields of a GuideVideoQaListRvAdapter.MViewHolder from a question row and
 * nulls them on unbind. The stored target marks whether unbind has run.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.util.PressTextView;
import com.telsanix.module_health.R;

public class GuideVideoQaListRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private GuideVideoQaListRvAdapter.MViewHolder target;

  public GuideVideoQaListRvAdapter$MViewHolder_ViewBinding(GuideVideoQaListRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", PressTextView.class);
  }

  @Override
  public void unbind() {
    GuideVideoQaListRvAdapter.MViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.tv_question = null;
  }
}
