/*
 * Sends icons from the bottom centre to a shared end point, each along a quadratic Bézier curve
 * over two seconds while its alpha falls from full to none. Each startDiverge call adds one icon
 * with a random control point and its own animator. Every animator frame redraws the view, and
 * onDraw places every icon still in flight.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sends icons up from the bottom centre to the end point along a curve, fading out on the way.
 * The provider hands the bitmap for each icon's index.
 */
public class DivergeView extends View {

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object index);
    }

    private static final long DURATION = 2000;

    /**
     * Icons still in flight; each is removed once its animation reaches 1.
     */
    private final List<Diverge> diverges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private DivergeViewProvider provider;
    private PointF endPoint;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.provider = provider;
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void startDiverge(Object index) {
        // Both must be set first, since onDraw needs the end point to place any icon; otherwise
        // nothing starts.
        if (provider == null || endPoint == null) {
            return;
        }
        Bitmap bitmap = provider.getBitmap(index);
        if (bitmap == null) {
            return;
        }
        final Diverge diverge = new Diverge();
        diverge.bitmap = bitmap;
        // Raising the start by half the bitmap height puts the icon's bottom edge on the view's
        // bottom edge.
        diverge.start = new PointF(getWidth() / 2f, getHeight() - bitmap.getHeight() / 2f);
        // The control x is random across the width; Math.max keeps nextInt from getting 0 before
        // layout, which would throw.
        diverge.control = new PointF(random.nextInt(Math.max(1, getWidth())), getHeight() / 2f);
        diverges.add(diverge);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                diverge.fraction = (float) animation.getAnimatedValue();
                if (diverge.fraction >= 1f) {
                    diverges.remove(diverge);
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Diverge d : diverges) {
            float t = d.fraction;
            float u = 1 - t;
            // At t 0.5 the point is 0.25 of the start, 0.5 of the control and 0.25 of the end.
            float x = u * u * d.start.x + 2 * u * t * d.control.x + t * t * endPoint.x;
            float y = u * u * d.start.y + 2 * u * t * d.control.y + t * t * endPoint.y;
            // Alpha falls linearly with progress, e.g. 127 halfway.
            paint.setAlpha((int) (255 * u));
            canvas.drawBitmap(d.bitmap, x - d.bitmap.getWidth() / 2f, y - d.bitmap.getHeight() / 2f, paint);
        }
    }

    private static class Diverge {
        Bitmap bitmap;
        PointF start;
        PointF control;
        float fraction;
    }
}
