package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A player's progress bar: played and buffered parts over the track, and a thumb (the hotspot)
 * that can be dragged while shown. Letting go reports the position as a fraction of the bar.
 */
public class HotspotSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onSeekStart(HotspotSeekBar seekBar);

        void onSeekProgress(HotspotSeekBar seekBar, float fraction);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;
    private boolean hotspotShown;
    private boolean dragging;
    /** Played and buffered parts, 0..1. */
    private float progress;
    private float secondaryProgress;

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the thumb; the bar only takes drags while it is shown. */
    public void setHotspotShown(boolean shown) {
        hotspotShown = shown;
        invalidate();
    }

    /** Buffered percentage, 0..100. */
    public void setSecondaryProgress(int percent) {
        secondaryProgress = Math.max(0, Math.min(100, percent)) / 100f;
        invalidate();
    }

    /** Moves the played part to position of duration (ms); a drag in progress keeps its place. */
    public void updateProgress(int position, int duration) {
        if (dragging || duration <= 0) {
            return;
        }
        progress = Math.max(0, Math.min(duration, position)) / (float) duration;
        invalidate();
    }

    /** The played part, 0..1. */
    public float getProgress() {
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hotspotShown || !isEnabled() || getWidth() == 0) {
            return false;
        }
        progress = Math.max(0, Math.min(1, event.getX() / getWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (listener != null) listener.onSeekStart(this);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (listener != null) listener.onSeekProgress(this, progress);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float radius = getHeight() / 3f;
        float left = radius;
        float width = getWidth() - 2 * radius;
        paint.setStrokeWidth(Math.max(2, getHeight() / 8f));
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawLine(left, cy, left + width, cy, paint);
        paint.setColor(Color.parseColor("#B3B7C2"));
        canvas.drawLine(left, cy, left + width * secondaryProgress, cy, paint);
        paint.setColor(Color.parseColor("#ff5232"));
        canvas.drawLine(left, cy, left + width * progress, cy, paint);
        if (hotspotShown) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(left + width * progress, cy, radius, paint);
        }
    }
}
