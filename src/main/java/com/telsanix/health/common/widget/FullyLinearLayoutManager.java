/*
 * LinearLayoutManager that, unless both its width and height are fixed exactly, measures the items
 * itself and sums their sizes along the scroll axis, so the RecyclerView wraps its content instead
 * of filling the limit. Each item is fetched from the Recycler, measured with an unspecified size
 * along that axis, and recycled; the sum stops once it reaches an AT_MOST limit, and the cross
 * size is taken from the first item. childSize is a reused two-slot buffer that carries the last
 * measured size into the next step and is seeded with defaultSize until an item is measured.
 * Decoration insets are forced to recompute through reflection on a non-public
 * RecyclerView.LayoutParams field.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Holds width then height of the most recently measured item; when a position cannot be
     * measured the previous values are added again.
     */
    private final int[] childSize = new int[2];
    /**
     * Placeholder extent along the scroll axis, in pixels, used only while no item has been
     * measured.
     */
    private int defaultSize = 100;
    private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
    private final Rect decorationInsets = new Rect();

    /**
     * Static, so once reflection fails in any instance it stays off for every instance in the
     * process.
     */
    private static boolean reflectionEnabled = true;
    private static Field insetsDirtyField = null;

    private final RecyclerView recyclerView = null;
    private boolean skipMeasure;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Size 0 with UNSPECIFIED lets each item take whatever length it wants along the scroll axis.
     */
    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        boolean hasWidthLimit = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean hasHeightLimit = heightMode != View.MeasureSpec.UNSPECIFIED;

        boolean exactlyHasWidthLimit = widthMode == View.MeasureSpec.EXACTLY;
        boolean exactlyHasHeightLimit = heightMode == View.MeasureSpec.EXACTLY;

        int width = 0;
        int height = 0;

        int size = unspecifiedMeasureSpec();

        // Fully exact specs leave nothing to wrap, so the normal LinearLayoutManager measuring
        // applies.
        if (exactlyHasWidthLimit && exactlyHasHeightLimit) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        boolean vertical = getOrientation() == LinearLayoutManager.VERTICAL;
        initChildSize(widthSize, heightSize, vertical);

        // Clears scrap views so each position is fetched from the recycler afresh.
        recycler.clear();
        // Positions at or beyond the state's item count are not measured; fillPlaceholder leaves
        // childSize unchanged, so they count with the previous item's size.
        int stateItemCount = state.getItemCount();

        int adapterItemCount = getItemCount();

        for (int i = 0; i < adapterItemCount; i++) {
            if (vertical) {
                if (!skipMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, size, childSize);
                    } else {
                        fillPlaceholder(i);
                    }
                }
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
                // Example: vertical, AT_MOST 500 px and items 120 px tall give 120, 240, 360, 480,
                // 600, so the loop stops after the fifth; padding is added below and the result is
                // capped to 500.
                if (hasHeightLimit && height >= heightSize) {
                    break;
                }
            } else {
                if (!skipMeasure) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, size, heightSize, childSize);
                    } else {
                        fillPlaceholder(i);
                    }
                }
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
                if (hasWidthLimit && width >= widthSize) {
                    break;
                }
            }
        }

        // An exact spec wins outright; otherwise padding is added and an AT_MOST size caps the
        // total, while UNSPECIFIED leaves it uncapped.
        if (exactlyHasWidthLimit) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthLimit) {
                width = Math.min(width, widthSize);
            }
        }
        if (exactlyHasHeightLimit) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (hasHeightLimit) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean contentFits;
            if (vertical) {
                contentFits = !(hasHeightLimit && height >= heightSize);
            } else {
                contentFits = !(hasWidthLimit && width >= widthSize);
            }
            ViewCompat.setOverScrollMode(recyclerView, contentFits ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    private void fillPlaceholder(int i) {

    }

    /**
     * Padding, margins and decoration insets are taken out of the given size to build the child
     * specs, and margins and decorations are added back into childSize so the caller sums full
     * slots. A position the recycler cannot supply returns early, leaving childSize as it was.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize, int heightSize, int[] childSize) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // decoration insets must be recalculated before they are read below
        forceInsetsDirty(childLayoutParams);
        calculateItemDecorationsForChild(view, decorationInsets);

        int childWidthSpec = getChildMeasureSpec(
                widthSize,
                getPaddingLeft() + getPaddingRight() + childLayoutParams.leftMargin + childLayoutParams.rightMargin + getRightDecorationWidth(view) + getLeftDecorationWidth(view),
                childLayoutParams.width,
                canScrollHorizontally()
        );

        int childHeightSpec = getChildMeasureSpec(
                heightSize,
                getPaddingTop() + getPaddingBottom() + childLayoutParams.topMargin + childLayoutParams.bottomMargin + getTopDecorationHeight(view) + getBottomDecorationHeight(view),
                childLayoutParams.height,
                canScrollVertically()
        );

        view.measure(childWidthSpec, childHeightSpec);
        childSize[0] = getDecoratedMeasuredWidth(view) + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
        childSize[1] = getDecoratedMeasuredHeight(view) + childLayoutParams.bottomMargin + childLayoutParams.topMargin;
        // Marked dirty again after measuring so a later layout pass recomputes the insets instead
        // of reusing these; the view then goes back to the pool.
        forceInsetsDirty(childLayoutParams);
        recycler.recycleView(view);
    }

    private static void forceInsetsDirty(RecyclerView.LayoutParams childLayoutParams) {
        if (!reflectionEnabled) {
            return;
        }

        try {
            // The Field is looked up once and cached in a static; a missing field or refused
            // access turns reflection off for good, after which insets are no longer forced to
            // recompute.
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(childLayoutParams, true);
        } catch (NoSuchFieldException e) {
            disableReflection();
        } catch (IllegalAccessException e) {
            disableReflection();
        }
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    private void initChildSize(int widthSize, int heightSize, boolean vertical) {
        // Seeds only an all-zero buffer, e.g. vertical at width 1080 gives {1080, 100}; after real
        // measurements the buffer keeps its last values between passes.
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (vertical) {
                childSize[0] = widthSize;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = heightSize;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Reset to zeros so the next measure reseeds for the new axis; the null check covers a
        // call made from the superclass constructor, when childSize is not yet initialized.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }
}
