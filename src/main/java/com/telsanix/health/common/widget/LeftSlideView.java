/*
 * Lays out two children: contentView fills the row's width and menuView sits just past its right
 * edge. The row reveals the menu by scrolling its own content sideways, not by moving the
 * children. onInterceptTouchEvent claims a drag once it is mostly horizontal and past the touch
 * slop. onTouchEvent then follows the finger between 0 and the menu width and snaps when the
 * finger lifts. slideTo is where changes of open state are reported to the listener.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose content slides left under a finger to uncover a menu at its right edge; let go
 * past half the menu's width it stays open, otherwise it closes.
 */
public class LeftSlideView extends ViewGroup {
    private final int touchSlop;
    private View contentView;
    private View menuView;
    private ViewGroup listView;
    private OnStatusChangeListener statusChangeListener;
    private boolean open;
    private boolean sliding;
    private float downX;
    private float downY;
    private int downScrollX;

    public LeftSlideView(Context context) {
        super(context);
        // The system's minimum travel before a move counts as a drag, scaled to the display
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        if (contentView != null) {
            // Replacing removes the old child first, so the row never holds two content views.
            removeView(contentView);
        }
        contentView = view;
        addView(view);
    }

    public void setMenuView(View view) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = view;
        addView(view);
    }

    /** The list holding this row; it is kept from scrolling while the row slides. */
    public void setRecyclerView(AnimatedExpandableListView listView) {
        this.listView = listView;
    }

    public void setStatusChangeLister(OnStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void close() {
        slideTo(0);
    }

    private int menuWidth() {
        // Zero before measuring or when there is no menu, which stops the row from sliding at all.
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    private void slideTo(int x) {
        scrollTo(x, 0);
        // Any positive scroll counts as open, so the listener hears only the switch between closed
        // and open, not each position.
        boolean nowOpen = x > 0;
        if (nowOpen != open) {
            open = nowOpen;
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChanged(open);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            // The content gets exactly the row's width and its own height, and the row takes that
            // height.
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = contentView.getMeasuredHeight();
        }
        if (menuView != null) {
            // The menu picks its own width and is stretched to the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, b - t);
        }
        if (menuView != null) {
            // Starting at x = width keeps the menu off screen until the row scrolls left by up to
            // its width.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The scroll at touch-down anchors the drag, so a row that is already open moves
                // relative to where it was.
                downScrollX = getScrollX();
                sliding = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The horizontal travel must exceed both the slop and the vertical travel. A
                // mostly vertical drag is left to the list so it can scroll.
                if (!sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    if (listView != null) {
                        // Stops the list from taking over the rest of the gesture for its own
                        // scrolling.
                        listView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return sliding;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                // Returning true on down is what makes the later move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes the offset negative and raises the scroll. From closed, a 40
                // px move left gives x = 40, then it is clamped to between 0 and the menu width.
                int x = (int) (downScrollX - (ev.getX() - downX));
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // With a 200 px menu, letting go at scroll 120 opens fully to 200, and letting go
                // at 90 closes to 0.
                slideTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                return true;
            default:
                return true;
        }
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(boolean isOpen);
    }
}
