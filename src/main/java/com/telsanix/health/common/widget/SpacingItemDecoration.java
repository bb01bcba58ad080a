/*
 * Adds a fixed top gap to every RecyclerView item except the first, giving even spacing between
 * items with no space above the list.
 */
package com.telsanix.health.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 每项之间的间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 16, item 0 gets a top of 0, and items 1 and 2 each get 16.
        if (parent.getChildPosition(view) != 0) {
            outRect.top = spacing;
        }
    }
}
