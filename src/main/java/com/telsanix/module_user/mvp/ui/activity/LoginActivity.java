/*
 * Deprecated login screen. onLogin shows a loading dialog and passes
 * "android.permission.READ_PHONE_STATE" to c_2. If the returned flag is true, it calls the
 * com.chuanglan.shanyan_sdk a_2 entry with a d_2 callback, then calls presenter.loginByPhone.
 * Results come back through LoginCallbacks: onLoginResult stores the ResultLoginBean with Hawk and
 * shows its token, and onCode does nothing. onCreate stores this activity in the static
 * activityRef, and onDestroy clears the presenter listener.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.d.d_2;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.LoginCallbacks;
import com.telsanix.module_user.mvp.presenter.LoginPresenter;
import com.telsanix.module_user.mvp.ui.widget.CustomDialog;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;

import java.lang.ref.WeakReference;

@Deprecated
public class LoginActivity extends BaseActivity implements LoginCallbacks.CodeListener {

    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        showTitleRes(R.string.login_title);

        // INVISIBLE hides the back arrow but keeps its space in the layout.
        leftBackView.setVisibility(View.INVISIBLE);
        presenter = new LoginPresenter();
        presenter.setCodeListener(this);

        activityRef = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearListener();
    }

    @Override
    public void onCode(MobileCodeBean mobileCodeBean) {

    }

    @Override
    public void onLoginResult(ResultLoginBean result) {
        // Hawk stores the bean under "loginbean", replacing any earlier value under that key.
        Hawk.put("loginbean",result);
        Toast.makeText(this,result.getToken(),Toast.LENGTH_SHORT).show();
    }

    private CustomDialog loadingDialog3;


    /**
     * The dialog is created once and reused. It is cancelled in the a_2 callback when
     * READ_PHONE_STATE is granted, and right away otherwise. loginByPhone runs whether or not that
     * permission is granted.
     */
    public void onLogin(View view) {
        if (loadingDialog3 == null) {
            loadingDialog3 = new CustomDialog(this);
        }
        loadingDialog3.show();

        //  对必要权限进行检测，获取“读取手机状态”权限
        final c_2 s = c_2.a();
        boolean permissionReadPhoneState = s.a("android.permission.READ_PHONE_STATE").a();

        if(permissionReadPhoneState) {

            com.chuanglan.shanyan_sdk
                    .a_2.a().a(false, new d_2() {
                        @Override
                        public void a(int code, String result) {

                            if(loadingDialog3!=null){
                                loadingDialog3.cancel();
                            }

                            //获取到token返回code为1000
                            if (code != 1000) {
                                ToastUtil.show(result);
                            }
                            Log.e("qq >>>","getAuthCode="+code+"result="+result);
                        }
                    }, new com.chuanglan.shanyan_sdk.d.c_2() {
                    });

        } else {
            loadingDialog3.cancel();
        }

        // Runs right after the a_2 call is issued, not from its callback, so it doesn't wait for
        // the d_2 result.
        presenter.loginByPhone("","");



    }

    /**
     * Being a weak reference, this static field doesn't keep the activity alive; readers must
     * handle get() returning null.
     */
    public static WeakReference<Activity> activityRef;

}
