/*
 * Draws a ring progress gauge with a percent label and a fixed caption. The parts are a background
 * ring, an arc swept from 12 o'clock in proportion to percent, a dot at the arc start, the
 * whole-number percent followed by the unit sign in a smaller grey paint, and the caption below
 * centre. The constructor reads sizes and colours from styled attributes, then initPaints builds
 * the paints, arcRect and the text bounds reused on every draw. setPercent stores the value and
 * invalidates, and onDraw reads it without animation. onMeasure sizes each axis to the ring's
 * diameter unless the parent sets it exactly.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import com.telsanix.health.common.R;

/**
 * Ring progress view: background ring, progress arc from 12 o'clock, start dot, the whole
 * percent with a unit sign, and a fixed caption below.
 */
public class CirclePercentView extends View {
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint centerTextPaint;
    private Paint unitPaint;
    private Paint bottomTextPaint;
    private Paint centerPaint;
    private RectF arcRect;
    private Rect centerTextBounds;
    private Rect bottomTextBounds;
    private int arcColor;
    private int arcStartColor;
    private int arcEndColor;
    private int arcWidth;
    private int circleRadius;
    private int centerTextColor;
    private int centerTextSize;
    private int bottomTextColor;
    private int bottomTextSize;
    private float percent = 0.0f;
    private Context context;
    /**
     * Drawn right after the number in unitPaint; nothing shown here changes it.
     */
    private String unit = "%";

    public CirclePercentView(Context context) {

        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView, defStyle, 0);
        arcColor = ta.getColor(R.styleable.CirclePercentView_arcColor, 0xff5079ff);
        // Fallback sizes are in dp converted by dpToPx, so 20 dp at density 2 becomes 40 px.
        arcWidth = ta.getDimensionPixelSize(R.styleable.CirclePercentView_arcWidth, dpToPx(context, 20));
        centerTextColor = ta.getColor(R.styleable.CirclePercentView_centerTextColor, 0xff0000ff);
        centerTextSize = ta.getDimensionPixelSize(R.styleable.CirclePercentView_centerTextSize, dpToPx(context, 20));
        bottomTextColor = ta.getColor(R.styleable.CirclePercentView_bottomTextColor, 0xff84868d);
        bottomTextSize = ta.getDimensionPixelSize(R.styleable.CirclePercentView_bottomTextSize, dpToPx(context, 20));
        circleRadius = ta.getDimensionPixelSize(R.styleable.CirclePercentView_circleRadius, dpToPx(context,100));
        arcStartColor = ta.getColor(R.styleable.CirclePercentView_arcStartColor, ContextCompat.getColor(this.context, R.color.colorStart));
        arcEndColor = ta.getColor(R.styleable.CirclePercentView_arcEndColor, ContextCompat.getColor(this.context, R.color.colorEnd));
        ta.recycle();
        initPaints();
    }

    /**
     * With circleRadius 150 px, EXACTLY 400 gives 400, AT_MOST 250 gives min(300, 250) = 250, and
     * UNSPECIFIED gives 300.
     */
    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = circleRadius * 2;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result,size);
            }
        }
        return result;
    }

    public static int dpToPx(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before the cast: 20 dp at density 1.5 gives 30.5, so 30.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initPaints() {
        // 小圆点
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        // The start dot uses arcStartColor, not arcColor, so it can differ from the progress arc.
        centerPaint.setColor(arcStartColor);
        // 外圆
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(arcWidth);
        // The background ring colour always comes from the colour resource; no attribute overrides
        // it.
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorCirclebg));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // 扇形
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setColor(arcColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 中心文字
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTextSize(centerTextSize);

        bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomTextPaint.setStyle(Paint.Style.STROKE);
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextSize(bottomTextSize);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setStyle(Paint.Style.STROKE);
        unitPaint.setColor(Color.parseColor("#B3B7C2"));
        // The unit text size is fixed at 12 sp and its colour is hard-coded, independent of
        // centerTextSize and centerTextColor.
        unitPaint.setTextSize(spToPx(context,12));

        arcRect = new RectF();
        centerTextBounds = new Rect();
        bottomTextBounds = new Rect();
    }

    public static int spToPx(Context context,float spValue){
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result follows the user's font scale as well as screen
        // density; 12 sp at 2.0 gives 24.5, cast to 24.
        return (int)(spValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating -90° about the centre makes drawArc's 0° point at 12 o'clock for both arcs.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        // Insetting by half the stroke width keeps the ring's outer edge at circleRadius from the
        // centre.
        arcRect.set(getWidth() / 2 - circleRadius + arcWidth / 2, getHeight() / 2 - circleRadius + arcWidth / 2,
                getWidth() / 2 + circleRadius - arcWidth / 2, getHeight() / 2 + circleRadius - arcWidth / 2);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // Sweep is percent * 360 / 100, so 75 gives 270°, ending at 9 o'clock.
        canvas.drawArc(arcRect, 0, percent * 360 / 100, false, progressPaint);

        // The rotation is undone so the dot and all text are drawn upright.
        canvas.rotate(90, getWidth() / 2, getHeight() / 2);
        canvas.drawCircle(getWidth()/2,getHeight() / 2 - circleRadius + arcWidth/2,arcWidth / 2,centerPaint);

        // 画中心文字
        String centerText = String.valueOf((int) percent);
        // The cast above truncates, so 66.9 shows as 66. The bounds measured here centre the
        // number and place the unit.
        centerTextPaint.getTextBounds(centerText, 0, centerText.length(), centerTextBounds);

        // The number is shifted 5 px left of centre and the unit starts 5 px past the number's
        // half width, so the pair straddles the centre. Both baselines are a quarter of the
        // number's height above centre, lifting them clear of the caption.
        canvas.drawText(centerText, getWidth() / 2 - centerTextBounds.width() / 2 - 5, getHeight() / 2
                - centerTextBounds.height() / 4, centerTextPaint);
        canvas.drawText(unit, getWidth() / 2 + centerTextBounds.width() / 2 + 5, getHeight() / 2 - centerTextBounds.height() / 4, unitPaint);

        // 画下方文字
        String bottomText = "已完成";
        // Caption bounds are measured on each draw, and its baseline sits 1.5 caption heights
        // below centre, under the number.
        bottomTextPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextBounds);
        canvas.drawText(bottomText, getWidth() / 2 - bottomTextBounds.width() / 2, getHeight() / 2
                + bottomTextBounds.height() * 1.5f, bottomTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is measured on its own by measureSize, replacing the size super set.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /**
     * The percent shown, on the 0..100 scale onDraw uses.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

}
