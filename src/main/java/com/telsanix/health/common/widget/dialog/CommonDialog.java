/*
 * Builds a confirm dialog with no title bar from the dialog_common layout and wires its two
 * buttons in the constructor. Callers set the texts and the confirm listener through chained
 * setters that return this, then show it. The confirm listener is read when the button is clicked,
 * so it may be set or changed after the buttons are wired.
 */
package com.telsanix.health.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telsanix.health.common.R;

/**
 * A confirm dialog with a title, a message and cancel and confirm buttons, set up in a chain
 * before show(). Either button closes it; confirm then runs the confirm listener.
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * May stay null; the confirm button then only dismisses the dialog.
     */
    private View.OnClickListener confirmListener;

    public CommonDialog(Context context) {
        super(context);
        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        titleView = findViewById(R.id.dialog_common_title);
        messageView = findViewById(R.id.dialog_common_content);
        cancelButton = findViewById(R.id.dialog_common_leftButton);
        confirmButton = findViewById(R.id.dialog_common_rightButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the listener runs with the clicked button as
                // its view.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public CommonDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setMessageText(String message) {
        messageView.setText(message);
        return this;
    }

    public CommonDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public CommonDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
