package com.telsanix.module_circle.mvp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsanix.health.common.widget.CirclePercentView;

/**
 * Even gaps, in dp, between the cells of a grid: the columns share the gap between them, and each
 * row after the first keeps the gap above it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int gap = CirclePercentView.dpToPx(view.getContext(), space);
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        if (position >= spanCount) {
            outRect.top = gap;
        }
    }
}
