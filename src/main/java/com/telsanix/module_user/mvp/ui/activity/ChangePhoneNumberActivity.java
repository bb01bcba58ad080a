/*
 * Changes the signed-in user's phone number. The screen masks the current number taken from the
 * stored login record and enables submit only when an 11-character new number and a 6-character
 * code are entered. It requests a verification code with a 60-second resend countdown, then sends
 * the number and code through ProfilePresenter. Text-change callbacks from both input fields feed
 * shared length counters that drive the submit button's color and clickability. The presenter
 * reports back through onStatus, which stops the countdown and, on success, drops the stored login
 * and opens the login screen.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.ClearEditText;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.MobileCodeCallbacks;
import com.telsanix.module_user.mvp.presenter.ProfilePresenter;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;

public class ChangePhoneNumberActivity extends BaseActivity implements ClearEditText.OnTextChangeListener, MobileCodeCallbacks.MobileCodeListener {

    @BindView(R2.id.btn_submit)
    Button btn_submit;

    @BindView(R2.id.tv_old_phone_number)
    TextView tv_old_phone_number;
    @BindView(R2.id.tv_new_phone_number)
    ClearEditText tv_new_phone_number;
    @BindView(R2.id.tv_ver_code)
    ClearEditText tv_ver_code;
    @BindView(R2.id.tv_get_code)
    TextView mGetCode;
    // 手机验证码倒计时
    private boolean counting;
    /**
     * Created on the first accepted get-code tap; onStatus cancels it if it exists.
     */
    private CountDownTimer countDownTimer;
    ProfilePresenter presenter;

    /**
     * Latest lengths of the two inputs, kept so that a change in either field can judge both. Both
     * start at 0.
     */
    private int phoneLength;
    private int codeLength;

    private String oldPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_phone_number);
        super.onCreate(savedInstanceState);
        // Requires a login record stored under loginbean whose phone has at least 7 characters;
        // otherwise reading or masking it throws.
        ResultLoginBean loginBean = Hawk.get("loginbean");

        oldPhone=loginBean.getUserInfo().getPhone();
        // Keeps the first three characters and everything from index 7 on, replacing indices 3 to
        // 6. An 11-digit number shows as 3 digits, four asterisks, then 4 digits.
        tv_old_phone_number.setText(oldPhone.substring(0,3)+"****"+oldPhone.substring(7,oldPhone.length()));

        // 17 and 18 are the ids passed back to onTextChange so it can tell the two fields apart.
        tv_new_phone_number.setOnTextChangeListener(this,17);
        tv_ver_code.setOnTextChangeListener(this,18);

        // mutate gives this button its own drawable state, so recoloring it does not change other
        // views that share the same background.
        GradientDrawable normalGd = (GradientDrawable) btn_submit.getBackground();
        normalGd.mutate();
        normalGd.setColor(getResources().getColor(R.color.text_gray));
        btn_submit.setBackground(normalGd);
        btn_submit.setClickable(false);

        presenter=new ProfilePresenter(this);

    }

    @Override
    public void onTextChange(Editable editable,int id) {
        switch (id){

            case 17:
                phoneLength = editable.length();
                if (phoneLength!=11||codeLength!=6){
                    GradientDrawable normalGd = (GradientDrawable) btn_submit.getBackground();
                    normalGd.mutate();
                    normalGd.setColor(getResources().getColor(R.color.text_gray));
                    btn_submit.setBackground(normalGd);
                    btn_submit.setClickable(false);
                }else {
                    GradientDrawable normalGd = (GradientDrawable) btn_submit.getBackground();
                    normalGd.mutate();
                    normalGd.setColor(getResources().getColor(R.color.topbar_new));
                    btn_submit.setBackground(normalGd);
                    btn_submit.setClickable(true);
                }
                break;
            case 18:
                codeLength = editable.length();
                if (phoneLength!=11||codeLength!=6){
                    GradientDrawable normalGd = (GradientDrawable) btn_submit.getBackground();
                    normalGd.mutate();
                    normalGd.setColor(getResources().getColor(R.color.text_gray));
                    btn_submit.setBackground(normalGd);
                    btn_submit.setClickable(false);
                }else {
                    GradientDrawable normalGd = (GradientDrawable) btn_submit.getBackground();
                    normalGd.mutate();
                    normalGd.setColor(getResources().getColor(R.color.topbar_new));
                    btn_submit.setBackground(normalGd);
                    btn_submit.setClickable(true);
                }
                break;
        }

    }

    @Override
    public void onCode(MobileCodeBean code) {

    }

    @Override
    public void onStatus(boolean status) {
        hideLoading();
        // cancel stops further ticks. Calling onFinish directly then clears counting and resets
        // the label, so a new code can be requested right away.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        // On success the stored login is deleted and the login screen is opened. On failure only
        // the loading indicator and countdown are reset.
        if (status){
            ToastUtil.show("");
            Hawk.delete("loginbean");
            ARouter.getInstance().build("/user/LoginActivityNew").navigation();
        }
    }

    @Override
    @OnClick({R2.id.iv_back, R2.id.btn_submit, R2.id.tv_get_code})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            try {
                StringUtils.setKeyboardVisible(this, false);
                onBackPressed();//返回
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (id == R.id.tv_get_code) {
            String newphoneNumber = tv_new_phone_number.getText().toString()
                    .trim();
            // The new number must pass the phone format check and differ from the current one
            // before a code is requested.
            if (!StringUtils.isPhoneNumber(newphoneNumber)) {
                ToastUtil.show("");
                return;
            }
            if (oldPhone.equals(newphoneNumber)) {
                ToastUtil.show("");
                return;
            }

            String countDown = mGetCode.getText().toString();
            // While a countdown runs, the tap does nothing and no new code is requested.
            if (!counting) {
                // 正在倒计时，点击无效
                if (countDown.startsWith("")) {
                    // Counts down 60 seconds in 1-second ticks. Each tick writes the remaining
                    // whole seconds into the code_msg format, for example 45000 ms left shows 45.
                    // onFinish restores the label and allows another request.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            counting = true;
                            String msg = String.format(ChangePhoneNumberActivity.this
                                    .getResources()
                                    .getString(R.string.code_msg), String.valueOf(
                                    millisUntilFinished / 1000));
                            mGetCode.setText(msg);
                        }

                        @Override
                        public void onFinish() {
                            counting = false;
                            mGetCode.setText("");
                        }
                    };
                    countDownTimer.start();
                } else {
                    countDownTimer.start();
                }

                // The request is sent after the countdown starts, so the label keeps counting even
                // if the request later fails.
                presenter.getCode(tv_new_phone_number.getText().toString());
            }
            }
        else if (id == R.id.btn_submit) {
            // These checks repeat the button's enabling rule and add the format and same-number
            // checks, since this click handler validates on its own. The loading indicator shown
            // below is hidden in onStatus.
            String phoneNumber = tv_new_phone_number.getText().toString()
                    .trim();
            String code = tv_ver_code.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(phoneNumber)) {
                ToastUtil.show("");
                return;
            }

            if (oldPhone.equals(phoneNumber)) {
                ToastUtil.show("");
                return;
            }

            if (TextUtils.isEmpty(code)||code.length()!=6) {
                ToastUtil.show("");
                return;
            }

            showDefaultLoading();
            presenter.verifyPhone(phoneNumber,code);

        }
    }


}
