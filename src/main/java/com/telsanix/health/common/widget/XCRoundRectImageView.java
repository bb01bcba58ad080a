/*
 * Clips the image view's drawing to a rounded rectangle with 8 dp corners. The radius is converted
 * to pixels once, in the constructor, from the display density, and each draw rebuilds the clip
 * from the current width and height.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view drawn with rounded corners (8 dp).
 */
public class XCRoundRectImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Path.addRoundRect appends to the path, so it is emptied first; otherwise shapes from
        // earlier draws would stay in the clip.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
