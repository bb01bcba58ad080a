/*
 * Base activity whose loading dialog is created on the first showLoading and reused afterwards;
 * hideLoading does nothing until that dialog exists and is visible.
 */
package com.telsanix.health.common.base;

import android.support.v7.app.AppCompatActivity;

import com.telsanix.health.common.widget.LoadingDialog;

public class FullBaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(msg);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.hide();
        }
    }
}
