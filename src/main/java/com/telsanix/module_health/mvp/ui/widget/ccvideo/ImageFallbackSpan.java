/*
 * An ImageSpan that draws the module's image-load-failure drawable, which is passed to the
 * superclass constructor by resource id. The source string and TextView are only stored in fields
 * next to it.
 */
package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageFallbackSpan extends ImageSpan {
    private String source;
    private boolean fallbackShown;
    private TextView textView;

    public ImageFallbackSpan(Context context, String source, TextView textView) {
        super(context, com.telsanix.module_health.R.drawable.iv_load_img_fail);
        this.source = source;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable() {
        if (!this.fallbackShown) {
        }

        // The superclass builds this drawable from the failure resource given in the constructor.
        Drawable drawable = super.getDrawable();
        return drawable;
    }
}
