/*
 * LinearLayout that reports the screen position of every touch-down inside it to a TouchListener
 * before any child handles it, without changing how touches are dispatched.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    private Point touchPoint;

    private TouchListener touchListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (null != touchListener) {
                // Raw coordinates are screen-relative rather than relative to this layout; super's
                // result is returned so this layout does not take the gesture away from its
                // children.
                touchPoint = new Point((int) ev.getRawX(), (int) ev.getRawY());
                touchListener.onTouch(touchPoint);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("CustomLinearLayout", "onTouchEvent: actionMasked = " + event.getActionMasked());
        return super.onTouchEvent(event);
    }

    /**
     * An overload, not an override, of View.setOnTouchListener, because the parameter type
     * differs.
     */
    public void setOnTouchListener(TouchListener touchListener){
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        public void onTouch(Point point);
    }
}
