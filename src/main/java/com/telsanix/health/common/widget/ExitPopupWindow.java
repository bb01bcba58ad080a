/*
 * Wraps a PopupWindow around the exit-confirmation layout: the cancel button dismisses it and the
 * confirm button notifies an ExitListener when one is set.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telsanix.health.common.R;

public class ExitPopupWindow {

    protected Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private ExitListener exitListener;

    public ExitPopupWindow(Context context) {
        // Defaults to a window that fills its parent in both directions.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ExitPopupWindow(Context context, int width, int height) {
        this.context = context;
        // Inflated with a null parent, so the window's size comes from width and height rather
        // than the layout's root parameters.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_exit, null);
        popupWindow = new PopupWindow(contentView, width, height);
        setupClickListeners();
        setupWindow();
    }

    private void setupClickListeners() {
        contentView.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss the window itself; closing after exit is left to the
                // listener.
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        });
    }

    private void setupWindow() {
        // A focusable popup receives key events, including back, ahead of the activity; animation
        // style 0 turns off the window animation.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(0);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    public interface ExitListener {
        void onExit();
    }

    public void dismiss() {
        // Does nothing when the window is not showing, so it can be called repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
