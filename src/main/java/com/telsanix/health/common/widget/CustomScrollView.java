/*
 * ScrollView that reports its vertical scroll offset to a listener of MyScrollView's
 * OnScrollListener type and never scrolls on its own to reveal a focused child.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private MyScrollView.OnScrollListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 cancels the automatic scroll ScrollView does to bring a focused or requested
        // child rectangle on screen.
        return 0;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null){
            // Only the new vertical offset is forwarded; horizontal values are dropped.
            scrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(MyScrollView.OnScrollListener scollListener) {
        this.scrollListener = scollListener;
    }
}
