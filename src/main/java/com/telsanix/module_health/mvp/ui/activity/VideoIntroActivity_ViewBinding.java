/*
 * Assigns the views of the detail layout to the VideoIntroActivity fields in the constructor and
 * clears those fields in unbind; no click listeners are set here.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_health.R;

public class VideoIntroActivity_ViewBinding implements Unbinder {
    /**
     * This reference is held until unbind; null afterwards marks the binding as cleared.
     */
    private VideoIntroActivity target;

    /**
     * Each lookup throws if its id is missing or its view has another type, so all the bound
     * fields are non-null once construction returns.
     */
    public VideoIntroActivity_ViewBinding(VideoIntroActivity target, View source) {
        this.target = target;

        target.vod_img = Utils.findRequiredViewAsType(source, R.id.vod_img, "field 'vod_img'", ImageView.class);
        target.vod_title = Utils.findRequiredViewAsType(source, R.id.vod_title, "field 'vod_title'", TextView.class);
        target.vod_sub_title = Utils.findRequiredViewAsType(source, R.id.vod_sub_title, "field 'vod_sub_title'", TextView.class);
        target.vod_mainpoint = Utils.findRequiredViewAsType(source, R.id.vod_mainpoint, "field 'vod_mainpoint'", TextView.class);
        target.vod_equipment = Utils.findRequiredViewAsType(source, R.id.vod_equipment, "field 'vod_equipment'", TextView.class);
        target.vod_partsImg = Utils.findRequiredViewAsType(source, R.id.vod_partsImg, "field 'vod_partsImg'", XCRoundRectImageView.class);
        target.vod_tip = Utils.findRequiredViewAsType(source, R.id.vod_tip, "field 'vod_tip'", TextView.class);
        target.skip_pra = Utils.findRequiredViewAsType(source, R.id.skip_pra, "field 'skip_pra'", TextView.class);
        // The field named title is bound to vod_top_title1.
        target.title = Utils.findRequiredViewAsType(source, R.id.vod_top_title1, "field 'title'", TextView.class);
    }

    /**
     * Single use: target is nulled first, so a second unbind throws IllegalStateException instead
     * of clearing again.
     */
    @Override
    public void unbind() {
        VideoIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vod_img = null;
        target.vod_title = null;
        target.vod_sub_title = null;
        target.vod_mainpoint = null;
        target.vod_equipment = null;
        target.vod_partsImg = null;
        target.vod_tip = null;
        target.skip_pra = null;
        target.title = null;
    }
}
