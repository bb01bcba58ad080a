/*
 * Adds no behaviour of its own: both constructors pass straight to XCRoundRectImageView, so the
 * image is clipped to the same 8 dp rounded corners.
 */
package com.telsanix.health.common.widget.fillet;

import android.content.Context;
import android.util.AttributeSet;

import com.telsanix.health.common.widget.XCRoundRectImageView;

/**
 * A rounded-corner image view (see XCRoundRectImageView).
 */
public class RCImageView extends XCRoundRectImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
