/*
 * Runs the account deregistration screen. loginOut opens a confirmation dialog whose confirm
 * button calls LogoutPresenter.logout. The presenter replies through onText, which shows the
 * message, deletes the "loginbean" entry that LoginActivityNew stores, and routes to the login
 * screen.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.TextCallbacks;
import com.telsanix.module_user.mvp.presenter.LogoutPresenter;
import com.telsanix.net.toast.ToastUtil;

public class LoginOutActivity extends BaseActivity implements TextCallbacks.TextListener {
    private LogoutPresenter presenter;

    /**
     * Runs after the presenter finishes logout; it removes the stored login so the next launch
     * treats the user as logged out.
     */
    @Override
    public void onText(String msg) {
        ToastUtil.show(msg);
        Hawk.delete("loginbean");
        ARouter.getInstance().build("/user/LoginActivityNew").navigation();
    }

    /**
     * Depends on presenter, which is set only in onCreate.
     */
    public void loginOut(View v) {
        new CommonDialog(this).setTitleText("确定要注销账号？").setMessageText("").setCancelText("")
                .setConfirmText("").setOnConfirmListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.logout();
                    }
                }
        ).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_out);
        super.onCreate(savedInstanceState);
        initTitleBar("", "");
        RelativeLayout rl_bg = findViewById(R.id.top_bar_root);
        // Applied after initTitleBar so this color replaces the default title bar background.
        rl_bg.setBackgroundColor(Color.parseColor("#F9F9F9"));
        presenter = new LogoutPresenter(this);
    }
}
