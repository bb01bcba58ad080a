/*
 * Builds a bottom-anchored popup offering three map choices and a cancel entry, all wired to one
 * click listener from the caller, which tells them apart by view id and decides when to dismiss.
 * The constructor inflates the layout and wires the listener. It sizes the window to full width
 * and content height, and at once adds a half-transparent black overlay to the host Activity's
 * decor view. Any dismissal, whether from the caller or from a release above the panel, runs the
 * dismiss listener, which removes that overlay.
 */
package com.telsanix.health.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsanix.health.common.R;

/**
 * 弹出地图导航选择框
 */
@SuppressWarnings("all")
public class MapChooserPopup extends PopupWindow {

    /**
     * Must be an Activity, since dimBackground casts it to reach the window's decor view.
     */
    private Context context;
    private View contentView;
    /**
     * Holds the overlay added by dimBackground; only the most recently created one is removed on
     * dismiss.
     */
    private View dimView;

    private TextView gaodeButton;
    private TextView baiduButton;
    private TextView tencentButton;
    private TextView cancelButton;

    @SuppressLint("InflateParams")
    public MapChooserPopup(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog_map, null);

        gaodeButton = (TextView) contentView.findViewById(R.id.tv_gaode_map);
        baiduButton = (TextView) contentView.findViewById(R.id.tv_baidu_map);
        tencentButton = (TextView) contentView.findViewById(R.id.tv_tencent_map);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel_button);

        // None of the four buttons dismisses the popup on its own, so the shared listener must
        // call dismiss, including for cancel.
        gaodeButton.setOnClickListener(clickListener);
        baiduButton.setOnClickListener(clickListener);
        tencentButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The overlay is attached at construction time, before the popup is shown.
        this.dimBackground(0.5f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MapChooserPopup.this.dimBackground(1.0f);
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Example: with pop_layout's top at 300, a release at y 120 dismisses and a
                // release at 450 keeps the popup open. Returning true consumes every touch on the
                // content view.
                int top = MapChooserPopup.this.contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        MapChooserPopup.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void dimBackground(final float bgAlpha) {
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Float equality: only exactly 1.0 removes the overlay, and any other value adds a fresh
        // one.
        if (bgAlpha == 1f) {
            viewGroup.removeView(this.dimView);
        } else {
            this.dimView = new View(context);
            // Copying the first decor child's layout params makes the overlay cover the same area.
            // The decor view must have at least one child.
            this.dimView.setLayoutParams(viewGroup.getChildAt(0).getLayoutParams());
            this.dimView.setBackgroundColor(Color.BLACK);
            this.dimView.setAlpha(bgAlpha);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(200);
            this.dimView.startAnimation(alphaAnimation);

            viewGroup.addView(this.dimView);
        }
    }
}
