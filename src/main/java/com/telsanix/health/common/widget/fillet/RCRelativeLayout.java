/*
 * Clips the whole layout to a rounded rectangle with 8 dp corners, its background and every child
 * included, by wrapping draw() rather than onDraw().
 */
package com.telsanix.health.common.widget.fillet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout whose background and children are clipped to rounded corners (8 dp).
 */
public class RCRelativeLayout extends RelativeLayout {
    private final Path clip = new Path();
    private final float radius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * draw() paints the background, the view's own content and then its children, so clipping
     * around it covers all three, while onDraw() would cover only the middle step.
     */
    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and the later restore keep the clip from reaching whatever the parent draws after
        // this layout.
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
