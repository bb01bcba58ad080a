/*
 * Draws a small ring gauge: a full background ring, a progress arc swept clockwise from 12
 * o'clock, a dot at the arc's start and the integer percent in the centre. The constructor reads
 * sizes and colours from styled attributes once, then builds every Paint in initPaints before any
 * drawing happens. animateProgress drives animatedPercent through a ValueAnimator, and each frame
 * calls invalidate. onDraw turns the current value into the sweep angle, while the text shows the
 * target percent at once. onMeasure sizes the view to the ring's diameter unless the parent fixes
 * a size.
 */
package com.telsanix.health.common.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import com.telsanix.health.common.R;

public class CirclePercentSmallView extends View {
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint centerPaint;
    private RectF arcRect;
    private Rect textBounds;
    private int arcStartColor;
    private int fillColor;
    private int arcEndColor;
    private int arcWidth;
    private int circleRadius;
    private int centerTextColor;
    private int centerTextSize;
    /**
     * Percent currently drawn by the arc, on the 0..100 scale. Each new animation starts from this
     * value, so a restarted animation continues from wherever the arc is.
     */
    private float animatedPercent = 0f;
    /**
     * Kept so that a later animateProgress call can cancel the running animation; otherwise two
     * animators would both write animatedPercent.
     */
    private ValueAnimator progressAnimator;
    private Context context;
    /**
     * Target value shown as the centre text. It is set before the animation starts, so the number
     * jumps while the arc moves.
     */
    private int percent;

    public CirclePercentSmallView(Context context) {
        this(context, null);
    }
    public CirclePercentSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentSmallView, defStyleAttr, 0);
        arcStartColor = ta.getColor(R.styleable.CirclePercentSmallView_arcStartColorSmall, 0xff5079ff);
        // Fallback dimensions go through dpToPx, so 20 dp at density 3 becomes 60 px.
        arcWidth = ta.getDimensionPixelSize(R.styleable.CirclePercentSmallView_arcWidthSmall, dpToPx(context, 20));
        centerTextColor = ta.getColor(R.styleable.CirclePercentSmallView_centerTextColorSmall, 0xff0000ff);
        centerTextSize = ta.getDimensionPixelSize(R.styleable.CirclePercentSmallView_centerTextSizeSmall, dpToPx(context, 20));
        circleRadius = ta.getDimensionPixelSize(R.styleable.CirclePercentSmallView_circleRadiusSmall, dpToPx(context, 100));
        fillColor = ta.getColor(R.styleable.CirclePercentSmallView_arcStartColorSmall, ContextCompat.getColor(this.context, R.color.colorStartSmall));
        arcEndColor = ta.getColor(R.styleable.CirclePercentSmallView_arcEndColorSmall, ContextCompat.getColor(this.context, R.color.colorEndSmall));
        ta.recycle();
        initPaints();
    }

    /**
     * With circleRadius 150 px, AT_MOST 200 gives min(300, 200) = 200 and UNSPECIFIED gives 300;
     * EXACTLY takes the parent's size as is.
     */
    private int measureSize(int measureSpec){
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY){
            result = size;
        }else{
            result = circleRadius * 2;
            if (mode == MeasureSpec.AT_MOST){
                result = Math.min(result,size);
            }
        }
        return result;
    }

    public static int dpToPx(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 20 dp at density 1.5 gives 30.5, so
        // 30, and 100 dp at 2.625 gives 263.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initPaints() {
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(fillColor);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(arcWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorEndSmall));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setColor(arcStartColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);
        arcRect = new RectF();
        textBounds = new Rect();
    }

    /**
     * alpha is the arc's target on the 0..100 scale and percent is the number printed. The
     * duration scales with distance at 30 ms per point, so 0 to 80 runs 2400 ms, and an equal
     * start and end gives 0 ms.
     */
    public void animateProgress(float alpha, int percent, TimeInterpolator interpolator){
        this.percent = percent;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(animatedPercent,alpha);
        progressAnimator = valueAnimator;
        valueAnimator.setDuration((long)(Math.abs(animatedPercent - alpha) * 30));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 about the centre moves drawArc's 0° from 3 o'clock to 12 o'clock, so the
        // sweep starts at the top.
        canvas.rotate(-90,getWidth()/2,getHeight()/2);
        // The rect is inset by half the stroke width so the stroked ring's outer edge stays at
        // circleRadius from the centre; every halving uses int division.
        arcRect.set(getWidth() / 2 - circleRadius + arcWidth/2, getHeight() / 2 - circleRadius + arcWidth / 2,
                getWidth() / 2 + circleRadius - arcWidth / 2, getHeight() / 2 + circleRadius - arcWidth / 2);
        canvas.drawArc(arcRect,0,360,false,ringPaint);
        // Sweep is animatedPercent * 360 / 100, so 25 gives a 90° arc ending at 3 o'clock.
        canvas.drawArc(arcRect,0,animatedPercent * 360 / 100,false,progressPaint);
        // Undoing the rotation before the dot and text keeps them upright. The dot sits at the top
        // of the ring's centre line with radius arcWidth / 2, matching the start of the arc.
        canvas.rotate(90,getWidth()/2,getHeight()/2);
        canvas.drawCircle(getWidth()/2,getHeight() / 2 - circleRadius + arcWidth/2,arcWidth / 2,centerPaint);
        String text = String.valueOf(percent);
        textPaint.getTextBounds(text,0,text.length(),textBounds);
        // x centres the text by its measured width, and the baseline is half the text height below
        // centre, so the glyphs sit about the middle.
        canvas.drawText(text,getWidth()/2 - textBounds.width()/2,getHeight()/2 + textBounds.height()/2,textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setMeasuredDimension replaces the size super computed, and each axis goes through
        // measureSize on its own.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }
}
