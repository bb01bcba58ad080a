/*
 * Shows a full-screen single-wheel picker and reports the chosen string through a Handler message.
 * Callers call setData first and then showPicker. showPicker inflates the layout, fills the wheel
 * from the stored list, wires cancel and submit to this class, dims the host Activity and shows
 * the window at the bottom. Submit sends a message carrying the stored position and the centered
 * item, while cancel only closes. If the popup closes any other way while finishOnDismiss is set,
 * the host Activity is finished.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telsanix.health.common.R;

import java.util.List;

/**
 * 滚轮选择弹出框
 */
@SuppressWarnings("all")
public class WheelPickerPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View dimView;

    /**
     * Messages go out on this Handler, so they are handled on the thread of its Looper.
     */
    private Handler handler;

    private List<String> items;
    private String selectedItem;
    /**
     * Not used by the picker itself; it is only echoed back in the submit message's arg1.
     */
    private int position;

    WheelView wheelView;
    LinearLayout cancelLayout;
    LinearLayout submitLayout;

    /**
     * Set on each showPicker call. Cancel and submit clear it before dismissing, so only other
     * closes, such as the back key on this focusable window, end the Activity.
     */
    private boolean finishOnDismiss;

    public WheelPickerPopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void dimBackground(float alpha) {
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Float compared with the int 1, so only exactly 1.0 removes the overlay.
        if (alpha == 1) {
            viewGroup.removeView(this.dimView);
        } else {
            this.dimView = new View(context);
            this.dimView.setLayoutParams(viewGroup.getChildAt(0).getLayoutParams());
            this.dimView.setBackgroundColor(Color.BLACK);
            this.dimView.setAlpha(alpha);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(200);
            this.dimView.startAnimation(alphaAnimation);

            viewGroup.addView(this.dimView);
        }
    }

    private void bindViews(View view) {
        cancelLayout = (LinearLayout) view.findViewById(R.id.ll_top_left_cancel);
        submitLayout = (LinearLayout) view.findViewById(R.id.ll_top_right_submit);
        wheelView = (WheelView) view.findViewById(R.id.wheel);
        // Iterates items directly, so setData must have supplied a non-null list before
        // showPicker.
        for (String item : items) {
            wheelView.addItem(item);
        }
        // Centers on the initial choice given to setData.
        wheelView.setCenterItem(selectedItem);
    }

    private void setListeners() {
        submitLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * cancelLayout is bound only in showPicker, so call this after it.
     */
    public void hideCancel() {
        cancelLayout.setVisibility(View.GONE);
    }

    public void setData(int position, List<String> items, String selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.position = position;
    }

    public void showPicker(boolean finishOnDismiss) {
        this.finishOnDismiss = finishOnDismiss;
        // Each call inflates a new view and adds another dim overlay.
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_layout, null);
        setContentView(view);
        bindViews(view);
        setListeners();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dimBackground(0.5f);
        setOutsideTouchable(false);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WheelPickerPopup.this.dimBackground(1.0f);
                if (WheelPickerPopup.this.finishOnDismiss) {
                    ((Activity) context).finish();
                }
            }
        });
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_top_left_cancel) {
            finishOnDismiss = false;
            dismiss();
        } else if (id == R.id.ll_top_right_submit) {
            // Clearing the flag before dismiss stops the dismiss listener from finishing the
            // Activity. The message is sent after the window is closed.
            finishOnDismiss = false;
            dismiss();
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = position;
            // Reads the wheel's current center rather than the initial selectedItem.
            msg.obj = wheelView.getCenterItem();
            handler.sendMessage(msg);
        }
    }
}
