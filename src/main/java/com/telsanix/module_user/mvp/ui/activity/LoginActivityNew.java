/*
 * Runs the phone-number and SMS-code login screen. onCreate registers both input fields under ids
 * 17 and 18, so onTextChange can track their lengths and enable the login button only at 11 and 6
 * characters. getCode starts a 60-second countdown and asks LoginPresenter for a code; onLogin
 * sends the phone and code. The presenter answers through onCode and onLoginResult. The counting
 * and loggingIn flags block repeat requests while one is pending, and keyboardListener moves the
 * layout when the soft keyboard opens or closes.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.KeyboardHelper;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.ClearEditText;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.LoginCallbacks;
import com.telsanix.module_user.mvp.presenter.LoginPresenter;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;

/**
 * description: 登录页<br/>
 */
@Route(path = "/user/LoginActivityNew")
public class LoginActivityNew extends BaseActivity implements ClearEditText.OnTextChangeListener,
        LoginCallbacks.CodeListener {

    /**
     * Shows the remaining seconds while a countdown runs; unbinding can null it, which is why the
     * timer callbacks check it first.
     */
    @BindView(R2.id.tv_get_code)
    TextView mGetCode;

    @BindView(R2.id.et_codes)
    ClearEditText mCode;

    @BindView(R2.id.et_login_phone)
    ClearEditText mPhone;

    @BindView(R2.id.layout_bottom)
    View layout_bottom;

    @BindView(R2.id.layout_content)
    LinearLayout layout_content;

    @BindView(R2.id.btn_login)
    Button btn_login;

    /**
     * Created in onCreate; its listener is detached in onDestroy so late replies do not reach a
     * destroyed screen.
     */
    LoginPresenter loginPresenter;

    /**
     * Created on the first accepted code request; onLoginResult cancels it so ticks stop once the
     * screen is leaving.
     */
    private CountDownTimer countDownTimer;

    /**
     * Last lengths seen by onTextChange; the login button becomes clickable only when phoneLength
     * is 11 and codeLength is 6 together.
     */
    private int phoneLength;

    private int codeLength;

    /**
     * Height of the bottom area, measured in a posted runnable after layout; it stays 0 until that
     * runs.
     */
    private int bottomHeight;

    /**
     * counting goes true on the first tick and false in onFinish, and while it is true getCode
     * ignores taps; loggingIn goes true in onLogin and false in onLoginResult, so only one login
     * request is in flight.
     */
    private boolean counting,loggingIn;

    private KeyboardHelper keyboardHelper;

    /**
     * Holds the isIsNew flag from the latest non-null code response.
     */
    private boolean newUser = false;

    /**
     * Stores the length of whichever field changed, then recomputes the button state from both
     * stored lengths. Example: the phone already has 11 digits and the code has 5, so the button
     * is gray and unclickable; typing the sixth digit switches it to the topbar_new color and
     * makes it clickable. The button background must be a GradientDrawable, because it is cast and
     * recolored in place.
     */
    @Override
    public void onTextChange(Editable text, int viewId) {
        GradientDrawable background;
        // 17: 手机号输入框, 18: 验证码输入框
        switch (viewId) {
            case 17:
                phoneLength = text.length();
                if (phoneLength == 11 && codeLength == 6) {
                    background = (GradientDrawable) btn_login.getBackground();
                    background.setColor(getResources().getColor(R.color.topbar_new));
                    btn_login.setBackground(background);
                    btn_login.setClickable(true);
                } else {
                    background = (GradientDrawable) btn_login.getBackground();
                    background.setColor(getResources().getColor(R.color.text_gray));
                    btn_login.setBackground(background);
                    btn_login.setClickable(false);
                }
                break;
            case 18:
                codeLength = text.length();
                if (phoneLength == 11 && codeLength == 6) {
                    background = (GradientDrawable) btn_login.getBackground();
                    background.setColor(getResources().getColor(R.color.topbar_new));
                    btn_login.setBackground(background);
                    btn_login.setClickable(true);
                } else {
                    background = (GradientDrawable) btn_login.getBackground();
                    background.setColor(getResources().getColor(R.color.text_gray));
                    btn_login.setBackground(background);
                    btn_login.setClickable(false);
                }
                break;
        }
    }

    /**
     * A null response leaves newUser unchanged.
     */
    @Override
    public void onCode(MobileCodeBean bean) {
        if (bean != null) {
            newUser = bean.isIsNew();
        }

    }

    /**
     * Loading and loggingIn are cleared before the null check, so a null result still allows
     * another attempt.
     */
    @Override
    public void onLoginResult(ResultLoginBean bean) {
        hideLoading();
        loggingIn = false;
        hideKeyboard();
        if (bean != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The same "loginbean" key is deleted by LoginOutActivity.onText when the account is
            // removed.
            Hawk.put("loginbean",bean);
            // The pop flag decides whether the user first sees the guide video or goes straight to
            // the home screen.
            if (bean.getPop().isShow()) {
                ARouter.getInstance().build("/health/UserGuideVideoActivity").navigation(this);
            } else {
                ARouter.getInstance().build("/main/HomeActivity").navigation(this);
            }
            BaseActivity.overrideSlideLeft(this);
            // Finishing removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish();
        }
    }

    /**
     * Goes through three checks in order: network available, phone format valid, no countdown
     * running. Only then does it start the timer and call the presenter, so at most one code
     * request goes out per 60-second window once the first tick has set counting.
     */
    public void getCode(View view) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (StringUtils.isPhoneNumber(mPhone.getText().toString().trim())) {
                String code = mGetCode.getText().toString();
                if (!counting) {
                    if (code.startsWith("")) {
                        // Counts down 60 seconds in 1-second ticks; onTick formats the remaining
                        // whole seconds into code_msg, for example 45300 ms left gives "45".
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                counting = true;
                                String msg = String.format(getResources().getString(R.string.code_msg), String.valueOf(millisUntilFinished / 1000));
                                if (mGetCode != null) {
                                    mGetCode.setText(msg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                counting = false;
                                if (mGetCode != null) {
                                    mGetCode.setText("");
                                }
                            }
                        };
                        countDownTimer.start();
                    } else {
                        countDownTimer.start();
                    }
                    // The raw phone text is sent here, while the format check above used the
                    // trimmed text.
                    loginPresenter.getCode(mPhone.getText().toString());
                }

            } else {

                ToastUtil.show("");
            }
        } else {
            ToastUtil.show("");
        }
    }

    /**
     * A tap on the root area dismisses the keyboard; the two agreement links open
     * CommonWebviewActivity with "title" and "url" extras.
     */
    @OnClick({R2.id.layout_root, R2.id.tv_user_protocol, R2.id.tv_privacy_policy})
    @Override
    public void onClick(View view) {
        String url;
        int id = view.getId();
        if (id == R.id.layout_root) {
            hideKeyboard();
        } else if (id == R.id.tv_user_protocol) {
            Intent intent = new Intent(this,CommonWebviewActivity.class);
            intent.putExtra("title", "");
            url = "https://health-app.example/aggreement";
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (id == R.id.tv_privacy_policy) {
            Intent intent = new Intent(this,CommonWebviewActivity.class);
            intent.putExtra("title", "");
            url = "https://health-app.example/privacy";
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.setCodeListener(this);
        //处理与键盘的关系
        layout_content.setFocusableInTouchMode(true);
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.register();
        keyboardHelper.setOnKeyboardChangeListener(keyboardListener);
        // Posting defers the read until after layout, when getHeight returns the measured height
        // instead of 0.
        layout_bottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layout_bottom.getHeight();
            }
        });
        // 17 and 18 are the viewId values that onTextChange switches on.
        mPhone.setOnTextChangeListener(this, 17);
        mCode.setOnTextChangeListener(this, 18);
        // Both lengths start at 0, so the button begins gray and unclickable until valid input
        // arrives.
        GradientDrawable background = (GradientDrawable) btn_login.getBackground();
        background.setColor(getResources().getColor(R.color.text_gray));
        btn_login.setBackground(background);
        btn_login.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.clearListener();
        keyboardHelper.unregister();
    }

    /**
     * Checks again on its own rather than trusting the button state: the phone must pass
     * isPhoneNumber and the trimmed code must be exactly 6 characters.
     */
    public void onLogin(View v) {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.show("");
        } else if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtil.show("");
        } else {
            if (!loggingIn) {
                loggingIn = true;
                showLoading("");
                loginPresenter.loginByPhone(phone, code);
            }
        }
    }

    /**
     * On show: if the bottom area is taller than the keyboard, it is hidden with INVISIBLE so it
     * keeps its space; otherwise the content moves up by a negative top margin. Example:
     * bottomHeight 200 and keyboard 700 give topMargin -500.
     */
    private KeyboardHelper.OnKeyboardChangeListener keyboardListener = new KeyboardHelper.OnKeyboardChangeListener() {
        @Override
        public void onKeyboardShow(int height) {
            if (bottomHeight > height) {
                layout_bottom.setVisibility(View.INVISIBLE);
            } else {
                int offset = bottomHeight - height;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
                params.topMargin = offset;
                layout_content.setLayoutParams(params);
            }
        }

        // Restores the bottom visibility and a zero margin, and sets layout params only when the
        // margin actually changed.
        @Override
        public void onKeyboardHide(int height) {
            if (layout_bottom.getVisibility() != View.VISIBLE) {
                layout_bottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
            if (params.topMargin != 0) {
                params.topMargin = 0;
                layout_content.setLayoutParams(params);
            }
        }
    };


}
