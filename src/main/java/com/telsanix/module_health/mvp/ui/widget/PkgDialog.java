/*
 * Shows the service-package reminder layout as a dialog in the given theme; the close icon
 * dismisses it.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telsanix.module_health.R;

/**
 * 类描述：服务包提醒的dialog
 */
public class PkgDialog extends Dialog {

    public PkgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pkg);
        findViewById(R.id.iv_pkg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
