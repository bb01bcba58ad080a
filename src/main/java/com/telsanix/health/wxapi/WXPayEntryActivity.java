/*
 * Receives WeChat SDK callbacks for this activity and reports the result of a WeChat payment.
 * onCreate builds the API object with the configured app id and passes the launching intent to it;
 * onNewIntent does the same for any later intent. For a pay response, onResp shows a toast for
 * success, cancel or failure. It then posts the error code on the RxBus "order_refresh" tag and
 * closes the activity.
 */
package com.telsanix.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.constant.AppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
			api.handleIntent(getIntent(), this);
		}catch (Exception e){
			e.printStackTrace();
		}
		RxBus.get().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so later getIntent() calls return this newer intent, not the
		// launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; any other response type leaves the activity open and
		// posts nothing.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String result = "";
			if (resp.errCode == 0) {//成功
				result = "支付成功";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			} else if (resp.errCode == -2) {//取消
				result = "取消支付";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			} else if (resp.errCode == -1) {
				result = "支付失败";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			}
			// Posted for every pay response, including error codes other than 0, -2 and -1, which
			// show no toast.
			RxBus.get().post("order_refresh", resp.errCode);
			finish();
		}
	}
}
