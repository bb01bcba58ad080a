/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by any registry here), under the
 * obfuscated names the app calls: b() shows the indicator, a() hides it. It draws a turning arc.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#999999"));
    }

    /** show */
    public void b() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** hide */
    public void a() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, start, 270, false, paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
