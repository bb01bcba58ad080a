/*
 * LinearLayout that builds a child view for every item of a BaseAdapter at once, with no
 * recycling, and can paint a drawable behind each child. With no children it measures as 0 by 0.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class EXListView extends LinearLayout {

    private BaseAdapter adapter;

    private Drawable boundDrawable;
    /**
     * Bounds are drawn only when this flag is true and a drawable has been set with
     * setBoundDrawer.
     */
    public boolean drawBounds = false;

    private ViewClickListener viewClickListener;

    /**
     * Declares no methods; the listener is only stored and returned.
     */
    public interface ViewClickListener {}

    public EXListView(Context context) {
        super(context);
    }

    public EXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllItems() {
        // removeAllViewsInLayout does not request a new layout itself; the addView calls in
        // fillFromAdapter do.
        removeAllViewsInLayout();
    }

    /**
     * Needs a non-null adapter and expects an empty layout, since items are inserted at indexes 0
     * to count-1 ahead of any existing children; each getView call gets a null convertView, so
     * every item view is newly built.
     */
    public void fillFromAdapter() {

        int count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            View itemView = adapter.getView(i, null, EXListView.this);
            addView(itemView, i);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawBounds) {
            int childCount = getChildCount();
            if (boundDrawable != null && childCount > 0) {
                // Painted before super.dispatchDraw so the drawable lies under the children.
                for (int i = childCount - 1; i >= 0; --i) {
                    View child = getChildAt(i);
                    boundDrawable.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    boundDrawable.draw(canvas);
                }
            }
        }

        super.dispatchDraw(canvas);
    }

    public final ViewClickListener getOnViewClickListener() {
        return viewClickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
            return ;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

        // A null adapter is stored but leaves the current children in place; no data observer is
        // registered, so adapter changes appear only after setAdapter is called again.
        if (null == this.adapter) {
            return;
        }

        removeAllItems();
        fillFromAdapter();
    }

    public void setBoundDrawer(Drawable drawable) {
        this.boundDrawable = drawable;
    }

    public void setOnViewClickListener(final ViewClickListener listener) {
        this.viewClickListener = listener;
    }
}
