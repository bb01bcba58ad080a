package com.telsanix.health.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, with its height, by watching how much of the
 * window stays visible.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private OnKeyboardChangeListener listener;
    private boolean shown;
    private int keyboardHeight;

    public KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public void register() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    /** A covered strip of more than a quarter of the window counts as the keyboard. */
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int covered = rootView.getHeight() - visible.bottom;
        boolean nowShown = covered > rootView.getHeight() / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (nowShown) {
            keyboardHeight = covered;
        }
        if (listener != null) {
            if (nowShown) {
                listener.onKeyboardShow(keyboardHeight);
            } else {
                listener.onKeyboardHide(keyboardHeight);
            }
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }
}
