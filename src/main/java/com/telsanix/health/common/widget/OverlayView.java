/*
 * Inflates a layout once onto the activity's decor view, starts it hidden, and hides it again on a
 * tap on its root while dismissOnTouch is true. The optional initializer sets up the inflated view
 * before it is hidden and attached.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮层
 * 添加到DecorView上, 通过改变其可见性来显示和隐藏, 点击后隐藏
 */
public class OverlayView {

    protected View overlayView;

    protected Context context;

    /**
     * No setter is shown, so taps hide the overlay.
     */
    private boolean dismissOnTouch = true;

    public OverlayView(Activity mActivity, int layoutId){
        this(mActivity, layoutId, null);
    }

    public OverlayView(Activity mActivity, int layoutId, ViewInitializer initializer){
        this.context = mActivity;
        // The cast needs a FrameLayout decor view. Inflating with it as parent but with
        // attachToRoot false gives the view FrameLayout params, and addView attaches it later.
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        overlayView = LayoutInflater.from(mActivity).inflate(layoutId, decorView, false);
        if (initializer != null){
            initializer.onViewInflated(overlayView);
        }
        // Hidden before it is added, so it is not drawn until its visibility is changed.
        overlayView.setVisibility(View.GONE);
        decorView.addView(overlayView);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouch){
                    hide();
                }
            }
        });
    }

    public void hide(){
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Both GONE and INVISIBLE report false.
     */
    public boolean isVisible(){
        return overlayView.getVisibility() == View.VISIBLE;
    }

    public interface ViewInitializer{
        void onViewInflated(View inflatedView);
    }
}
