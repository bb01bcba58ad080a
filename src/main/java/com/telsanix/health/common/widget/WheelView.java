/*
 * Draws a scrollable wheel picker from items added with addItem. The single value offsetY
 * positions the list, and the row at index (visibleCount - 1) / 2 is the selection. Dragging
 * shifts offsetY directly. On release, fling starts an OverScroller animation that lands on a row
 * boundary, and computeScroll copies the scroller's position back into offsetY each frame. Sizes
 * and bounds are computed lazily in onDraw by updateLayout. A selection set by setCenterItem waits
 * for the next onDraw because it needs itemHeight. getCenterItem snaps offsetY and turns it back
 * into an index.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;


import java.util.ArrayList;

/**
 * 滚轮选择器。
 */
public class WheelView extends View {

    /**
     * The top of item i is drawn at i * itemHeight + offsetY, so with itemHeight 100 an offsetY of
     * -300 puts item 3 in the top row and item 5 in the middle row.
     */
    private float offsetY = 0;      // 纵向偏移量
    private int offsetX = 0;          // 横向偏移量

    /**
     * Must be odd so one row sits exactly in the middle; init raises an even count by one.
     */
    private int visibleCount = 5;   // 可见项数
    private int viewWidth;          // 的宽度
    private int viewHeight;         // 的高度
    private int itemHeight;         // 每个项的高度
    private int contentHeight;      // 内容的总高度
    /**
     * Only updateLayout clears it, and no method in this class sets it back to true.
     */
    public boolean needsLayout = true;    // 布局发生改变时置true，用于onDraw中重新计算布局信息
    /**
     * 1 shifts text 120 px right of centre and -1 shifts it 120 px left; any other value centres
     * it.
     */
    private int textCenter=0;

    private float textSize = 16;    // 字号
    private int textColor = 0xff000000;
    private int lineColor = 0xff888888;

    private int minOffset;  // 向下滚动时的最小偏移量（偏移为负数值）
    private int maxOffset;  // 向上滚动时的最大偏移量
    private boolean isCircular = false; // 是否循环滚动
    private float halfItemHeight;

    private int centerX;    //文本居中的x点
    private int centerIndex = -1;   // 待设置选中项，在onDraw里进行延后处理（因为项高度在onDraw里计算，而设置选中项会依赖项高度）
    private int pendingCenterIndex = -1;

    private int itemCount = 0;
    private ArrayList<WheelItem> items;

    private Paint textPaint;
    private Paint maskPaint;
    private Shader maskShader;
    private float topLineY;     // 上线y坐标
    private float bottomLineY;  // 下线y坐标

    private OverScroller scroller;  // 滚动控制器
    /**
     * Multiplies drag speed in fling: flingOffset = rate * pixels dragged / milliseconds.
     */
    private int rate = 120;         // 滚动基本频率
    private float lastTouchY;
    private float downTouchY;
    private long downTime;


    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 根据传入的竖向范围计算出画文字的基线Y坐标（保证文字竖向居中）
     *
     * @param paint     文字的画笔
     * @param startY    竖向起始坐标
     * @param itemHeight 竖向范围的高度
     * @return 文字的基线Y坐标
     */
    private float getTextBaseline(Paint paint, float startY, float itemHeight) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom from the row's midpoint centres
        // the glyphs. For example, startY 0, height 100, top -30 and bottom 8 give (100 - 8 + 30)
        // / 2 = 61.
        return (startY * 2 + itemHeight - fm.bottom - fm.top) / 2;
    }

    /**
     * 初始化
     */
    private void init() {

        scroller = new OverScroller(getContext());
        items = new ArrayList<>();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(CirclePercentView.dpToPx(getContext(),textSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        maskPaint = new Paint();


        // 显示项为偶数时+1
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
    }


    /**
     * 滚动多少相对值
     *
     * @param dy 相对值
     */
    private void scrollBy(float dy) {
        // No bounds are applied while dragging; overshoot is corrected only when fling runs on
        // release.
        offsetY += dy;
        invalidate();
    }

    /**
     * 需重绘时计算重要的布局信息（例如每一项所占的区域，整体布局相对于中心点的偏移及蒙版）
     */
    private void updateLayout() {
        if (needsLayout) {
            viewWidth = getWidth();
            // 文字横向位置
            if(textCenter==1){
                centerX = viewWidth / 2+120;
            }else if(textCenter==-1){
                centerX = viewWidth / 2-120;
            }else {
                centerX = viewWidth / 2;
            }

            viewHeight = getHeight();

            // Integer division, for example 500 px with no padding and 5 rows gives 100. With 10
            // items, minOffset = -(1000 - 300) = -700, which centres item 9, and maxOffset = 200,
            // which centres item 0.
            itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / visibleCount;
            contentHeight = itemCount * itemHeight;
            minOffset = -(getRealHeight() - ((visibleCount + 1) / 2) * itemHeight);
            maxOffset = ((visibleCount - 1) / 2) * itemHeight;

            halfItemHeight = itemHeight;

            // The two lines lie one full itemHeight apart around the content centre, at 200 and
            // 300 for a 500 px view, framing the middle row.
            topLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() - halfItemHeight / 2;
            bottomLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() + halfItemHeight / 2;

            // Paired stops at the line positions give a hard edge: the band between the lines is
            // fully transparent, and the white fade starts outside it.
            maskShader = new LinearGradient(0, 0, 0, viewHeight, new int[]{0xe0ffffff, 0x40ffffff, 0x00ffffff, 0x00ffffff, 0x40ffffff, 0xe0ffffff},
                    new float[]{0, topLineY / viewHeight, (topLineY / viewHeight), bottomLineY / viewHeight, bottomLineY / viewHeight, 1}, Shader.TileMode.REPEAT);
            maskPaint.setShader(maskShader);

            needsLayout = false;
        }
    }

    /**
     * 滚轮滚动结束后的动画处理方法。主要是保证最终停止时正好选中项居中显示。
     */
    private void fling() {
        int dy;

        // Outside the bounds, with no wrapping, the wheel springs back to the nearest end over 400
        // ms.
        if (!isCircular && offsetY < -(getRealHeight() - ((visibleCount + 1) / 2) * itemHeight)) {
            dy = -(getRealHeight() - ((visibleCount + 1) / 2) * itemHeight) - (int) offsetY;
            scroller.startScroll(0, (int) offsetY, 0, dy, 400);
            return;
        } else if (!isCircular && offsetY > ((visibleCount - 1) / 2) * itemHeight) {
            dy = ((visibleCount - 1) / 2) * itemHeight - (int) offsetY;
            scroller.startScroll(0, (int) offsetY, 0, dy, 400);
            return;
        }

        boolean consumed = false;

        long currTime = System.currentTimeMillis();
        if (currTime - downTime > 250 // 如果手势上滑或下滑的时间较长，滚动结束时正好选中项处于居中;
                || Math.abs(lastTouchY - downTouchY) < itemHeight / 2) {   // 或滑动距离不足半项高度时，对齐到最近的一项。
            // Java's remainder keeps the sign. With itemHeight 100, offsetY -260 gives mod -60, so
            // the scroll goes -40 to -300. Offsetting -230 gives mod -30, so it scrolls +30 to
            // -200.
            int mod = ((int) offsetY) % itemHeight;
            if (Math.abs(mod) > itemHeight / 2) {
                scroller.startScroll(0, (int) offsetY, 0, (offsetY < 0 ? -itemHeight : itemHeight) - mod);
                consumed = true;
            } else {
                scroller.startScroll(0, (int) offsetY, 0, -mod);
                consumed = true;
            }
        }

        if (!consumed) {
            // Example: a drag of -300 px in 150 ms with rate 120 gives -240. From -200 that
            // targets -440, which integer division truncates toward zero to -400, then clamps to
            // [minOffset, maxOffset] unless the wheel is circular.
            float flingOffset = rate * (lastTouchY - downTouchY) / (currTime - downTime);
            dy = ((int) (offsetY + flingOffset)) / itemHeight * itemHeight;
            if (!isCircular) {
                if (dy < minOffset) {
                    dy = minOffset;
                } else if (dy > maxOffset) {
                    dy = maxOffset;
                }
            }
            scroller.startScroll(0, (int) offsetY, 0, (int) (dy - offsetY), 400);
        }
    }

    /**
     * 实际高度
     */
    private int getRealHeight() {
        // Cached. Before the first layout itemHeight is 0, so the result is 0 and is recomputed on
        // a later call.
        if (contentHeight == 0) {
            contentHeight = itemCount * itemHeight;
        }
        return contentHeight;
    }
    /**
     * 添加选择选项，label和value一样
     * @param label 选项标签
     */
    public void addItem(String label) {
        addItem(label, label);
    }

    /**
     * 添加选择选项
     * @param label 选项标签
     * @param value 选项值
     */
    public void addItem(String label, Object value) {
        // itemCount is kept equal to the list size; items can only be appended.
        items.add(new WheelItem(label, value));
        itemCount++;
    }

    @Override
    public void computeScroll() {
        // Called by the framework during drawing. While the scroller runs, copying its position
        // and invalidating keeps frames coming until the animation ends.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            invalidate();
        }

        super.computeScroll();
    }

    /**
     * 获取居中项对应的值
     * @return 居中项对应的值
     */
    public Object getCenterItem() {
        // A selection not yet applied by onDraw is returned directly.
        if (centerIndex >= 0) {
            return items.get(centerIndex).value;
        }

        // 停止滚动后保证选中一项居中（否则可能卡在两项中间某一位置）
        int mod = ((int) offsetY) % itemHeight;
        // Rounds to the nearest row so the result never falls between two items; any running
        // scroll is stopped.
        offsetY = offsetY - mod + (Math.abs(mod) > itemHeight / 2 ? (offsetY < 0 ? -itemHeight : itemHeight) : 0);
        scroller.forceFinished(true);
        invalidate();

        int centerItem = 0;
        if (!isCircular) {  // 非循环选择时
            if (offsetY < minOffset) {
                centerItem = itemCount - 1;
            } else if (offsetY > maxOffset) {
                centerItem = 0;
            } else {
                centerItem = (int) (-offsetY / itemHeight + (visibleCount - 1) / 2);
            }
        } else {
            // Wraps offsetY into [minOffset, minOffset + contentHeight). With 10 rows of 100,
            // offsetY 300 becomes -700, which selects item 9, the row just above item 0.
            if (offsetY < minOffset || offsetY >= maxOffset) {
                int offset = (int) (offsetY - minOffset);
                offset = offset % (contentHeight);
                if (offset < 0) {
                    offset += contentHeight;
                }
                offsetY = minOffset + offset;
            }
            centerItem = (int) (-offsetY / itemHeight + (visibleCount - 1) / 2);
        }

        // Returns null when there are no items.
        return itemCount > 0 ? items.get(centerItem).value : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateLayout();

        // 设置当前选中项，会影响offsetY
        if (centerIndex >= 0) {
            // Example: index 5 with 5 visible rows of 100 gives offsetY -300, placing item 5 in
            // the middle row.
            offsetY = -(centerIndex - (visibleCount - 1) / 2) * itemHeight;
            centerIndex = -1;
        }

        // visibleCount + 2 rows are drawn from the first row at the top, so partly visible rows at
        // both edges are covered while scrolling.
        int start = ((int) -offsetY / itemHeight);
        float y = 0;
        int col = 0;

        textPaint.setColor(textColor);
        WheelItem item;
        for (int i = start; i < start + visibleCount + 2; i++) {
            y = col * itemHeight + offsetY % itemHeight;
            // 依次绘制各项标签
            if (i >= 0 && i < itemCount) {
                item = items.get(i);
                canvas.drawText(item.label, centerX, getTextBaseline(textPaint, y, itemHeight), textPaint);
            } else if (isCircular) {
                // The double remainder maps negative indices too, for example -1 with 10 items
                // gives 9.
                item = items.get((i % itemCount + itemCount) % itemCount);
                canvas.drawText(item.label, centerX, getTextBaseline(textPaint, y, itemHeight), textPaint);
            }
            col++;
        }

        // 2 中间横线
        textPaint.setColor(lineColor);
        canvas.drawLine(getPaddingLeft(), topLineY, viewWidth - getPaddingRight(), topLineY, textPaint);
        canvas.drawLine(getPaddingLeft(), bottomLineY, viewWidth - getPaddingRight(), bottomLineY, textPaint);

        // 3 上下蒙版
        maskPaint.setShader(maskShader);
        canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float touchY;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // Raw screen coordinates are used, so moves stay consistent even if the view
                // itself shifts.
                touchY = downTouchY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = e.getRawY();
                float dy = touchY - lastTouchY;
                scrollBy(dy);
                break;
            case MotionEvent.ACTION_UP:
                // lastTouchY is not updated on release, so fling uses the position from the last
                // move. Other actions, such as a cancel, return without a fling.
                fling();
                invalidate();
                return true;
            default:
                return true;
        }

        lastTouchY = touchY;

        return true;
    }

    /**
     * 设置选择项。此方法应在填充好选项数据后调用，即在addItem之后调用，二者调用次序颠倒选中项可能不准确。
     * @param index 待选择项索引
     */
    public void setCenterItem(int index) {
        // An out-of-range index is ignored, though a redraw is still requested.
        if (index >= 0 && index < itemCount) {
            centerIndex = index;
        }

        invalidate();
    }

    /**
     * 设置选择项。此方法应在填充好选项数据后调用，即在addItem之后调用，二者调用次序颠倒选中项可能不准确。
     * @param label 待选择项标签
     */
    public void setCenterItem(String label) {
        // The first item whose label matches wins; if none match, nothing changes.
        for (int i = 0, l = items.size(); i < l; i++) {
            if (label.equals(items.get(i).label)) {
                centerIndex = i;
                invalidate();
                return;
            }
        }
    }

    public void setCircle(boolean isCircle) {
        // No redraw is requested; the change shows on the next draw or fling.
        this.isCircular = isCircle;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setRate(int rate){
        this.rate = rate;
    }
    public void setTextCenter(int textCenter){
        // Read only inside updateLayout while needsLayout is true, so after the first layout it
        // has no effect until needsLayout is set again.
        this.textCenter = textCenter;
    }
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // The size is in dp and is converted with CirclePercentView.dpToPx before reaching the
        // paint.
        this.textPaint.setTextSize(CirclePercentView.dpToPx(getContext(),textSize));
        invalidate();
    }




    /**
     * label is what is drawn; value is what getCenterItem returns.
     */
    private class WheelItem {
        public String label;
        public Object value;

        public WheelItem(String label, Object value) {
            this.label = label;
            this.value = value;
        }
    }


}
