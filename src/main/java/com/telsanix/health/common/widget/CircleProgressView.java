/*
 * Draws a dial-style progress ring: a background circle, a progress arc, a filled centre disc, a
 * small outlined circle, and a needle from the centre to the ring at the progress angle. Paints,
 * stroke widths, colours, an optional gradient and the starting progress come from styled
 * attributes in the constructor. onMeasure must run before onDraw, because it creates arcRect as
 * the largest square inside the padding less the wider stroke. It also applies the gradient shader
 * sized to the measured width. The setters change a paint or the progress and invalidate, so the
 * next draw uses them.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import com.telsanix.health.common.R;

public class CircleProgressView extends View {

    private Paint backPaint; // 背景画笔
    private Paint progPaint; // 进度画笔
    private Paint outerRingPaint; // 圆环画笔
    private Paint innerRingPaint; // 指针画笔
    private Paint centerPaint; // 中心画笔
    private RectF arcRect; // 画笔矩形区域
    private int progress; // 进度
    /**
     * Colours of the progress gradient; null means progPaint draws its plain colour. onMeasure
     * rebuilds the shader from these each time it runs.
     */
    private int[] gradientColors;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // The attribute default here is 5 raw pixels, not dp; progWidth defaults to 10.
        backPaint.setStrokeWidth(ta.getDimension(R.styleable.CircleProgressView_backWidth, 5));
        backPaint.setColor(ta.getColor(R.styleable.CircleProgressView_backColor, Color.LTGRAY));

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(ta.getDimension(R.styleable.CircleProgressView_progWidth, 10));
        progPaint.setColor(ta.getColor(R.styleable.CircleProgressView_progColor, Color.BLUE));

        outerRingPaint = new Paint();
        outerRingPaint.setColor(getResources().getColor(R.color.topbar_line));
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeCap(Paint.Cap.ROUND);
        outerRingPaint.setDither(true);
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStrokeWidth(6f);

        innerRingPaint = new Paint();
        innerRingPaint.setColor(getResources().getColor(R.color.topbar_line));
        innerRingPaint.setStrokeCap(Paint.Cap.ROUND);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStrokeWidth(2f);

        centerPaint = new Paint();
        centerPaint.setColor(getResources().getColor(R.color.topbar));
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);


        // -1 serves as the not-set marker, so a gradient is used only when both attributes are
        // set.
        int start = ta.getColor(R.styleable.CircleProgressView_progStartColor, -1);
        int first = ta.getColor(R.styleable.CircleProgressView_progFirstColor, -1);
        if (start != -1 && first != -1) {
            gradientColors = new int[]{start, first};
        } else {
            gradientColors = null;
        }

        // Progress is on a 0..100 scale, since onDraw divides by 100.
        progress = ta.getInteger(R.styleable.CircleProgressView_progress, 0);

        ta.recycle();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, 0, 360, false, backPaint); //画背景
        // The arc starts at 263°, measured clockwise from 3 o'clock, just before 12 o'clock. Int
        // math gives progress 33 a sweep of 11880 / 100 = 118°.
        canvas.drawArc(arcRect, 263, progress * 360 / 100, false, progPaint); //画进度

        // The filled disc uses 0.47 of the ring radius, and the outlined circle drawn over it uses
        // 0.2.
        canvas.drawCircle((arcRect.left + arcRect.right) / 2, (arcRect.top + arcRect.bottom) / 2, (arcRect.right - arcRect.left) / 2 * 0.47f, centerPaint);//中心小圆
        canvas.drawCircle((arcRect.left + arcRect.right) / 2, (arcRect.top + arcRect.bottom) / 2, (arcRect.right - arcRect.left) / 2 * 0.2f, outerRingPaint);

        float x = ((arcRect.left + arcRect.right) / 2);
        float y = ((arcRect.top + arcRect.bottom) / 2);
        float radius = (arcRect.right - arcRect.left) / 2;
        // The needle angle is measured from 12 o'clock: subtracting 90° before cos and sin turns 0
        // into straight up, and progress 25 gives angle 90, pointing to 3 o'clock.
        int angle = 360 * progress / 100;
        canvas.drawLine(x, y, x + (float) (radius * Math.cos(Math.toRadians(angle - 90))), y + (float) (radius * Math.sin(Math.toRadians(angle - 90))), innerRingPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int length = width > height ? height : width; // 获取最小边长
        // The larger of the two stroke widths is removed so neither stroke is clipped at the view
        // edge; the float result is cast back to int.
        length -= backPaint.getStrokeWidth() > progPaint.getStrokeWidth() ? backPaint.getStrokeWidth() : progPaint.getStrokeWidth(); // 减去画笔宽度
        int x = (width - length) / 2; // 获取最小边基于中线的坐标
        // For example, 300 × 200 with no padding and strokes 5 and 10 gives length 190, x 55 and y
        // 5, so arcRect is (55, 5, 245, 195).
        int y = (height - length) / 2; // 获取最小边基于中线的坐标
        x = getPaddingLeft() + x;
        y = getPaddingTop() + y;
        arcRect = new RectF(x, y, x + length, y + length);

        if (gradientColors != null && gradientColors.length > 1) {
            // The gradient runs vertically from y 0 to y equal to the measured width, mirrored
            // beyond that.
            progPaint.setShader(new LinearGradient(0f, 0f, 0f, this.getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, not a colour value.
     */
    public void setBackColor(int color) {
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Clearing gradientColors as well as the shader stops the next onMeasure from putting the
     * gradient back.
     */
    public void setProgColor(int color) {
        progPaint.setColor(ContextCompat.getColor(getContext(), color));
        progPaint.setShader(null);
        gradientColors = null;
        invalidate();
    }

    /**
     * A null array or fewer than two ids leaves the current colours unchanged. The shader uses the
     * current measured width, and onMeasure rebuilds it from gradientColors later.
     */
    public void setProgColor(int[] colorIds) {
        if (colorIds == null || colorIds.length < 2) {
            return;
        }
        gradientColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        progPaint.setShader(new LinearGradient(0f, 0f, 0f, this.getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * There is no clamping: the value goes straight into the sweep and the needle angle.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
