/*
 * Draws a horizontal sleep-stage strip. setSleepData stores a string in which each character is
 * one time segment and triggers a redraw. onDraw paints up to five time labels along the bottom
 * edge and one filled rectangle per character, coloured by stage. onMeasure caches the width, the
 * height and chartBottom, which onDraw depends on; stage colours are loaded from resources in
 * initPaints.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telsanix.health.common.R;
import com.telsanix.health.common.util.StringUtils;

public class SleepLineChart extends View {

    private String sleepData;
    private Paint linePaint;
    private Paint textPaint;
    private int chartBottom;
    private float lineWidth = 5.0f;
    private int deepColor;
    private int lightColor;
    private int awakeColor;
    private String[] timeLabels = new String[5];
    private float columnWidth;
    private int sleepSpan;
    private int viewWidth;
    private int viewHeight;
    private int[] stageColors = new int[]{deepColor, lightColor, awakeColor};
    Context context;

    public SleepLineChart(Context context) {
        this(context, null);
    }

    public SleepLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepLineChart(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#9B9B9B"));
        // Label text is 9 dp, converted with the density rounding in dpToPx.
        int textSize = dpToPx(context, 9);
        textPaint.setTextSize(textSize);
        deepColor = context.getResources().getColor(R.color.shen);
        lightColor = context.getResources().getColor(R.color.qian);
        awakeColor = context.getResources().getColor(R.color.qingxing);
    }

    private void resetPaint() {
        // Switching the paint to FILL makes drawRect paint solid segments instead of outlines.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextSize(18);
        linePaint.setColor(Color.BLACK);
    }

    /**
     * 将dp转换为px
     * @param context : 上下文
     * @param dp      ：dp值
     * @return 返回px
     */
    public int dpToPx(Context context , float dp){
        // 获取屏幕密度，用于px和dp 转换
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 9 dp at density 2.75 gives 24.75 +
        // 0.5, which truncates to 25.
        return (int)(dp*density + 0.5f);
    }

    public int stageColor(String sleepData) {
        // The character '0' maps to the light colour and '1' to the deep colour; any other
        // character is drawn in the awake colour.
        if (sleepData.equals("0")) {
            return lightColor;
        } else if (sleepData.equals("1")) {
            return deepColor;
        }
        else {
            return awakeColor;
        }
    }

    @Override
    protected void onDraw(Canvas c){
        super.onDraw(c);
        // Nothing is drawn unless StringUtils.isNotEmpty accepts the data.
        if (!StringUtils.isNotEmpty(sleepData)) {
            return;
        }
        resetPaint();

        // Labels are spaced over the width minus 10 dp, divided into four gaps for the five slots;
        // empty slots are skipped.
        int interval = (viewWidth - dpToPx(context, 10)) / (timeLabels.length - 1);
        for (int i = 0; i < timeLabels.length; i++) {
            if (timeLabels[i] == null) {
                continue;
            }
            float textWidth = textPaint.measureText(timeLabels[i]);
            // The first label starts at x = 0, and each later label is centred on its tick.
            if (i == 0) {
                c.drawText(timeLabels[i], 0, viewHeight, textPaint);
            }
            else {
                c.drawText(timeLabels[i], interval * i - textWidth / 2, viewHeight, textPaint);
            }
        }
        // This uses integer division; for example, a width of 1000 gives 250.
        columnWidth = viewWidth / (timeLabels.length - 1);
        // When sleepSpan is not positive, each character counts as 5 units, so the segments
        // exactly fill the width. Example: 96 characters give 120, and 250 / 120 × 5 ≈ 10.42 px
        // per segment, and 96 segments cover 1000 px.
        float singleLineWidth = (float) (sleepSpan > 0 ? sleepSpan : sleepData.length() * 5) / 4;
        float lineWidth2 = columnWidth / singleLineWidth * 5;
        linePaint.setColor(deepColor);
        char[] data = sleepData.toCharArray();
        float offset = 0.0f;
        for (int i = 0; i < data.length; i++) {
            RectF rect = new RectF();
            rect.left = offset;
            offset += lineWidth2;
            rect.right = offset;
            // The vertical extent runs between chartBottom and the 10 dp line; RectF keeps these
            // values exactly as given.
            rect.top = chartBottom;
            rect.bottom = dpToPx(context, 10);
            int color = stageColor(String.valueOf(data[i]));
            linePaint.setColor(color);
            c.drawRect(rect, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever the mode, so wrap_content gets the full size offered
        // by the parent. chartBottom keeps a 10 dp band at the bottom for the labels.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        chartBottom = viewHeight - dpToPx(context, 10);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setSleepData(String data) {
        this.sleepData = data;
        invalidate();
    }
}
