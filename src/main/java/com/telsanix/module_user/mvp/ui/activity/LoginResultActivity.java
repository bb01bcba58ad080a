/*
 * Finishes a token-based login whose outcome arrives in intent extras. onCreate sets up the
 * presenter and views before handleLoginResult, because that method uses both. A loginCode of 1000
 * pulls the token from the loginResult JSON and sends it to LoginPresenter.loginByToken; any other
 * code shows the failure view. onLoginResult saves the returned token under "user_token". Back and
 * the restart buttons close this screen and the LoginActivity referenced by activityRef, if it is
 * still alive.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telsanix.health.common.util.SignUtil;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.LoginCallbacks;
import com.telsanix.module_user.mvp.presenter.LoginPresenter;
import com.telsanix.module_user.mvp.ui.widget.CustomDialog;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginResultActivity extends Activity implements View.OnClickListener, LoginCallbacks.CodeListener{
    LoginPresenter presenter;
    private ScrollView resultScrollView, failureScrollView;
    private Button firstRestartButton, secondRestartButton;
    private TextView errorTextView, timeView;
    private String loginResult;
    /**
     * Read from the "startTime" extra, default 0.
     */
    private long startTime;
    private int loginCode;
    /**
     * Loading indicator created in initViews, shown during token exchange, and dismissed on
     * result, stop and destroy.
     */
    private CustomDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_result);
        presenter = new LoginPresenter();
        presenter.setCodeListener(this);
        initViews();
        handleLoginResult();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        presenter.clearListener();
    }

    /**
     * Back is consumed: it closes the LoginActivity held in the weak reference when it still
     * exists, then this screen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            if (LoginActivity.activityRef != null && LoginActivity.activityRef.get() != null) {
                LoginActivity.activityRef.get().finish();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showToast(){
        ToastUtil.show("");
    }

    /**
     * Passes the token to StringUtils.processToken and then to presenter.loginByToken, whose reply
     * arrives in onLoginResult.
     */
    private void handleToken(final String accessToken,final String resultDataWithSign,final String sign){
        StringUtils.processToken(this, resultDataWithSign);
        presenter.loginByToken(resultDataWithSign);
    }

    /**
     * Missing extras default to 0 or null, so an absent loginCode takes the failure branch.
     * Example: code 2001 with result "x" puts the code and "x" into errorTextView and swaps the
     * result view for the failure view.
     */
    private void handleLoginResult() {
        Intent resultIntent = getIntent();
        startTime = resultIntent.getLongExtra("startTime", 0);
        loginCode = resultIntent.getIntExtra("loginCode", 0);
        loginResult = resultIntent.getStringExtra("loginResult");
        if (loginCode == 1000) {
            if (loadingDialog==null){
                loadingDialog = new CustomDialog(this);
            }
            loadingDialog.show();
            String sdkToken = null;
            try {
                // JSONObject throws on a null or malformed loginResult; the exception is printed
                // and no login request is sent. optString gives an empty string when "token" is
                // absent.
                JSONObject dataJsonObj = new JSONObject(loginResult);
                sdkToken = dataJsonObj.optString("token");
                Map<String, String> params = new HashMap<>();
                params.put("token", sdkToken);
                params.put("appId", "");
                String sign = SignUtil.sign(params, "");
                Log.e("logger", "token received");
                handleToken( "",sdkToken, sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            errorTextView.setText("" + loginCode + "" + loginResult);
            resultScrollView.setVisibility(View.GONE);
            failureScrollView.setVisibility(View.VISIBLE);
        }
    }


    private void setClickListeners() {
        firstRestartButton.setOnClickListener(this);
        secondRestartButton.setOnClickListener(this);
    }

    private void initViews() {
        if (loadingDialog==null){
            loadingDialog = new CustomDialog(this);
        }
        firstRestartButton = (Button) findViewById(R.id.authentication_restart01);
        secondRestartButton = (Button) findViewById(R.id.authentication_restart02);
        errorTextView = (TextView) findViewById(R.id.authentication_errorText);
        resultScrollView = (ScrollView) findViewById(R.id.authentication_scrollview);
        failureScrollView = (ScrollView) findViewById(R.id.authenticationresult_failured);
        timeView = (TextView) findViewById(R.id.authentication_time);
    }

    /**
     * Both restart buttons share this handler and close the same screens as the Back key.
     */
    @Override
    public void onClick(View v) {
        if (LoginActivity.activityRef!=null&& LoginActivity.activityRef.get()!=null){
            LoginActivity.activityRef.get().finish();
        }
        finish();
    }

    @Override
    public void onCode(MobileCodeBean bean) {

    }

    /**
     * Assumes a non-null bean, because getToken is called without a check; both result views are
     * hidden before the token is saved.
     */
    @Override
    public void onLoginResult(ResultLoginBean bean) {
        resultScrollView.setVisibility(View.GONE);
        failureScrollView.setVisibility(View.GONE);
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        SpUtil.putString2("user_token", bean.getToken());
        showToast();
    }

    /**
     * Dismissing here keeps the dialog from outliving the visible window.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
