/*
 * A lazy singleton whose callbacks each turn one JPush operation result into a single log line.
 * Each handler builds a label from the operation and, where it has them, the tags or alias. report
 * then writes that label with the sequence number, which ties the result back to its request.
 */
package com.telsanix.health.common.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送别名、标签等操作的结果：按操作的序号记入日志，失败时带上错误码
 */
public class PushOperationManager {
    private static final String TAG = "PushOperationManager";
    private static PushOperationManager instance;

    /**
     * synchronized so two threads on first use cannot each create an instance.
     */
    public static synchronized PushOperationManager getInstance() {
        if (instance == null) {
            instance = new PushOperationManager();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        report("check tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        report("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        report("mobile number", jPushMessage);
    }

    private void report(String operation, JPushMessage jPushMessage) {
        // An error code of 0 means success; any other code is logged at error level along with its
        // value.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, operation + " succeeded, sequence " + jPushMessage.getSequence());
        } else {
            Log.e(TAG, operation + " failed, sequence " + jPushMessage.getSequence() + ", error " + jPushMessage.getErrorCode());
        }
    }
}
