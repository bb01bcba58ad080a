package com.telsanix.health.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view that reports its vertical offset to an OnScrollListener (see CustomScrollView).
 */
public class MyScrollView extends CustomScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
