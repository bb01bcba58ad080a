/*
 * Extends ScrollView to report each change in vertical scroll position to one optional listener.
 * onScrollChanged lets ScrollView update first and then passes on only the new top offset; the
 * horizontal values are dropped.
 */
package com.telsanix.module_user.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    /**
     * Only one listener is held: setting another replaces it, and setting null stops reporting.
     */
    private OnScrollListener scrollListener;

    /**
     * The constructors match ScrollView's, so the view can be created in code or inflated from a
     * layout; the four-argument form relies on an API level that provides that ScrollView
     * constructor.
     */
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }


    public void setOnScrollListener(OnScrollListener sl) {
        scrollListener = sl;
    }


    public interface OnScrollListener {
        /**
         * scrollY is the new vertical offset in pixels, 0 when scrolled to the top.
         */
        void onScroll(int scrollY);
    }
}
