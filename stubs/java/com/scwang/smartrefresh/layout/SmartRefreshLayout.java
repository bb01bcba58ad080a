/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry here):
 * holds one content view; a pull down past the header's height refreshes, a pull up at the end of
 * the content loads more, each until its finish call.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    public static final int STATE_PULLING = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISHED = 3;

    private final int touchSlop;
    private final int threshold;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    /** How far the content is moved: down while pulled or refreshing, up while pulled for more. */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Takes no effect: this stand-in loads more on a pull up at the end, never by itself. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Without over-scroll drag, a pull that neither refreshes nor loads more does not move the content. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    /** Takes no effect: this stand-in has no fling bounce. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.onStateChanged(STATE_FINISHED);
        }
        // The content jumps back to rest at once; the library animates the header back out, by
        // default after a short delay.
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (header == null || getChildAt(i) != header.getView()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to a ClassicsHeader when none is set, whereas SmartRefreshLayout 1.x uses a
        // BezierRadarHeader as its default header.
        if (header == null && enableRefresh) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(0, offset, r - l, offset + b - t);
        }
        if (header != null) {
            View view = header.getView();
            view.layout(0, offset - view.getMeasuredHeight(), r - l, offset);
        }
    }

    private int refreshDistance() {
        return header == null ? threshold : Math.max(threshold, header.getView().getMeasuredHeight());
    }

    /** Starts a drag when the finger has moved past the slop at an end of the content. */
    private boolean startDrag(float dy) {
        View content = content();
        if (Math.abs(dy) <= touchSlop || refreshing || loading || content == null) {
            return false;
        }
        boolean down = dy > 0 && !content.canScrollVertically(-1) && (enableRefresh || enableOverScrollDrag);
        boolean up = dy < 0 && !content.canScrollVertically(1) && (enableLoadMore || enableOverScrollDrag);
        dragging = down || up;
        if (dragging && header != null) {
            header.onStateChanged(STATE_PULLING);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (dragging || startDrag(ev.getY() - downY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && !startDrag(dy)) {
                    return true;
                }
                int pulled = (int) (dy / 2);
                if ((pulled > 0 && !enableRefresh) || (pulled < 0 && !enableLoadMore)) {
                    pulled = enableOverScrollDrag ? pulled / 2 : 0;
                } else if (pulled > 0) {
                    header.onStateChanged(pulled >= refreshDistance() ? STATE_READY : STATE_PULLING);
                }
                moveTo(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (enableRefresh && offset >= refreshDistance()) {
            refreshing = true;
            header.onStateChanged(STATE_REFRESHING);
            moveTo(header.getView().getMeasuredHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (enableLoadMore && offset <= -threshold / 2) {
            // No footer is shown and the content snaps back at once; the library keeps a load-more
            // footer in view until finishLoadMore is called.
            loading = true;
            moveTo(0);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }
}
