/*
 * Shows a bottom-anchored popup with two actions: an evaluate entry whose label depends on the
 * type argument, and an access entry. Both forward clicks to one listener supplied by the caller.
 * Construction inflates the layout, sets the label and sizes the window to full width and content
 * height. It also adds a half-transparent black overlay over the host Activity's content, which
 * the dismiss listener removes. The context has to be an Activity.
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
 * 更多操作弹出框
 */
@SuppressWarnings("all")
public class MoreActionPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private View dimView;

    private TextView evaluateButton;
    private TextView accessButton;

    @SuppressLint("InflateParams")
    public MoreActionPopup(Context context, int type, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog_more, null);

        evaluateButton = (TextView) contentView.findViewById(R.id.tv_evaluate);
        accessButton = (TextView) contentView.findViewById(R.id.tv_access);

        // Type 1 or 2 picks the label; any other type keeps the text from the layout.
        switch (type) {
            case 1:
                evaluateButton.setText("去评估");
                break;
            case 2:
                evaluateButton.setText("去自查");
                break;
        }
        // The popup does not dismiss on these clicks. The listener decides, telling the two
        // buttons apart by view id.
        evaluateButton.setOnClickListener(clickListener);
        accessButton.setOnClickListener(clickListener);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dimBackground(0.5f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MoreActionPopup.this.dimBackground(1.0f);
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touch y is compared with pop_layout's top offset only on release, so a drag that
                // ends inside the panel leaves it open. Every touch is consumed.
                int top = MoreActionPopup.this.contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        MoreActionPopup.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 背景渐变效果
     */
    private void dimBackground(final float bgAlpha) {
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (bgAlpha == 1f) {
            // Removes only the overlay stored in dimView, pairing with the single add done in the
            // constructor.
            viewGroup.removeView(this.dimView);
        } else {
            this.dimView = new View(context);
            // The overlay borrows the layout params of the decor view's first child so that it
            // spans the same area.
            this.dimView.setLayoutParams(viewGroup.getChildAt(0).getLayoutParams());
            this.dimView.setBackgroundColor(Color.BLACK);
            this.dimView.setAlpha(bgAlpha);

            // The animation alpha runs from 0 to 1 over 200 ms and multiplies with the view alpha
            // of 0.5, so the black fades in to half opacity.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(200);
            this.dimView.startAnimation(alphaAnimation);

            viewGroup.addView(this.dimView);
        }
    }
}
