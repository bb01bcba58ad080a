/*
 * Shows a loading dialog with the LoadDialog style and a fixed layout; back closes it directly,
 * and every key press is consumed.
 */
package com.telsanix.module_user.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.telsanix.module_user.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, R.style.LoadDialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // dismiss is called directly rather than cancel, so the setCancelable(false) from initView
        // does not stop back from closing it, and no cancel listener fires.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        // every key is consumed; back only dismisses the dialog
        return true;
    }
}
