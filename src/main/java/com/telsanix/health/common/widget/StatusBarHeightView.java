/*
 * View that matches the system status bar height. With use_type 0 it measures itself to exactly
 * that height; with use_type 1 it measures normally and adds the height as top padding.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telsanix.health.common.R;

/**
 * 自适应状态栏高度的view
 */

public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;     //状态栏高度

    private int useType;//0 android4.4以上的透明状态栏
                        //1 自适应使用
    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatusBarHeight(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStatusBarHeight(attrs);
    }

    private void initStatusBarHeight(AttributeSet attrs){
        Resources res = getResources();
        // getIdentifier returns 0 when the framework dimen is not found, and then the height stays
        // 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        //statusbar状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // The mode defaults to 0 when the attribute is missing.
            useType = a.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            a.recycle();
        }

        if (useType == 1){
            // Padding is set once, at construction, and replaces any top padding from XML.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useType == 0) {
            // The height ignores heightMeasureSpec and the child views entirely.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
