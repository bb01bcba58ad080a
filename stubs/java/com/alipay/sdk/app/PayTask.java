/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry here). It
 * never pays: every payV2 answers with the result Alipay gives for a payment the user did not
 * complete (resultStatus 6001), whatever the order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
