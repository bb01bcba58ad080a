/*
 * Runs the settings screen. It shows the current cache size, and a single onClick handles every
 * bound row by its view id. Five rows open another screen through startActivity. Back, cache
 * clearing and logout act in place and return early. Logout first asks for confirmation in a
 * dialog, then deletes the stored login record and routes to the login screen.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.CacheUtil;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.AnnouncementDetailActivity;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.toast.ToastUtil;

public class UserSettingActivity extends BaseActivity {

  @BindView(R2.id.tv_cache_number)
  TextView tv_cache_number;

  @BindView(R2.id.destroy_account)
  TextView tv_out;//注销账户按钮

  @Override
  @OnClick({
    R2.id.iv_back,
    R2.id.ll_account_security,
    R2.id.rl_clear_cache,
    R2.id.rl_agreemnts,
    R2.id.destroy_account,//注销账户按钮
    R2.id.rl_privacy_policy,
    R2.id.rl_about_us,
    R2.id.btn_exit_login
  })
  public void onClick(View view) {
    // Each navigation branch assigns this intent. Branches that handle the tap themselves return
    // before startActivity, so no path reaches it unassigned.
    Intent intent;
    int id = view.getId();
    if (id == R.id.iv_back) {
      // Hides the keyboard, goes back and plays the slide-right transition; exceptions are only
      // printed.
      try {
        StringUtils.setKeyboardVisible(this, false);

        onBackPressed();
        overrideSlideRight(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
    if (id == R.id.ll_account_security) {
      intent = new Intent(this, ChangePhoneNumberActivity.class);
    } else if (id == R.id.rl_clear_cache) {//清除缓存
      CacheUtil.getInstance().clearCache(this);
      // The label is set straight to zero instead of being recomputed with getCacheSize.
      tv_cache_number.setText("0.0 MB");
      ToastUtil.show("缓存清除成功");
      return;
    } else if (id == R.id.rl_agreemnts) {
      intent = new Intent(this, AnnouncementDetailActivity.class);
      intent.putExtra("title", "协议与条款");
      intent.putExtra("url", "https://health-app.example/aggreement");
    } else if (id == R.id.rl_privacy_policy) {
      //隐私政策
      intent = new Intent(this, AnnouncementDetailActivity.class);
      intent.putExtra("title", "隐私政策");
      intent.putExtra("url", "https://health-app.example/privacy");
    } else if (id == R.id.rl_about_us) {
      intent = new Intent(this, AboutUsActivity.class);
    } else if (id == R.id.btn_exit_login) {//退出登录
      // The dialog shows at once, and nothing changes until confirm is pressed; cancel leaves the
      // login record in place.
      new CommonDialog(this).setTitleText("温馨提示").setMessageText("确定要退出APP吗？")
              .setCancelText("取消")
              .setConfirmText("确定")
              .setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The stored login record is removed before navigating, so the login screen
                  // starts without it.
                  Hawk.delete("loginbean");
                  ARouter.getInstance().build("/user/LoginActivityNew").navigation();
                }
              })
              .show();
      return;
    } else if (id == R.id.destroy_account) {
      intent = new Intent(this, LoginOutActivity.class);
    } else {
      // Every id listed in the annotation is handled above, so any other view simply does nothing.
      return;
    }
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_user_setting);
    super.onCreate(savedInstanceState);

    tv_cache_number.setText(CacheUtil.getInstance().getCacheSize(this));
    // Underlines the account-removal text by setting flags on its paint.
    tv_out.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }
}
