/*
 * Shows a payment screen and starts two payment flows from methods that take the clicked View.
 * payV2 runs the Alipay PayTask on a new thread and posts the returned map to payHandler as a
 * message with what 1. The handler wraps the map in PayResult and shows a success or failure toast
 * based on the result status. wechatPay reads the request fields from JSON into a PayReq and hands
 * it to the WeChat API. A JSON error is only logged.
 */
package com.telsanix.health.common.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telsanix.health.common.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.constant.AppConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝及微信支付演示
 */
public class PayDemoActivity extends BaseActivity {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1 is handled, the code payV2 sets on its message. Any other code is
                // ignored.
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // TextUtils.equals accepts null, so a missing status is shown as a failure.
                    // Only status "9000" leads to the success toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功" + payResult);
                    } else {
                        showToast("支付失败" + payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay);
    }

    public void payV2(View v) {
        // PayTask.payV2 blocks until the payment ends, so it runs off the calling thread and
        // returns its result through payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDemoActivity.this);
                // The second argument asks the SDK to show its own loading view while the payment
                // runs.
                Map<String, String> result = alipay.payV2("" /*orderInfo*/, true);
                Log.i("result", result.toString());
                // The result map travels in msg.obj. what 1 routes it to the matching case in
                // payHandler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // Each call starts a new thread, and nothing here prevents two payments from running at
        // once.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    public void wechatPay(View view) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
            // Each getString below throws JSONException when its key is absent. The catch then
            // skips sendReq, so no request is sent.
            JSONObject json = new JSONObject("");
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // sendReq only hands the request to WeChat. The payment outcome is not returned to
            // this method.
            api.sendReq(req);
        } catch (JSONException e) {
            Log.e("payDemo", "调用微信支付失败 ");
            e.printStackTrace();
        }

    }
}
