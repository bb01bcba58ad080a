/*
 * A ViewPager whose swiping can be turned off. While scrollable is false, it never intercepts
 * touches from its children and consumes any touch that reaches it without paging.
 */
package com.telsanix.health.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CanSolidViewPager extends ViewPager {
    public CanSolidViewPager(Context context) {
        super(context);
    }

    public CanSolidViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts false, so swipe paging stays off until setScrollble(true) is called.
     */
    boolean scrollable;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent eve) {
        if (!scrollable) {
            return false;
        }else {
            return super.onInterceptTouchEvent(eve);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent eve) {
        if (!scrollable) {
            return true;//禁止滑动
        }else {
            return super.onTouchEvent(eve);
        }
    }

    public void setScrollble(boolean b){
        scrollable = b;
    }
}
