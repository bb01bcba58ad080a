/*
 * Stand-in for the JPush Android SDK (not served by any registry here): a plain stand-in for the
 * push service. Nothing reaches a push server; alias and tag operations are answered to the app's
 * own JPushMessageReceiver by a local broadcast, as the SDK answers them.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Set;

public class JPushInterface {
    /** The action the app's JPushMessageReceiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_TAGS = "tags";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        answer(context, KIND_ALIAS, new JPushMessage(sequence, alias, null));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        answer(context, KIND_TAGS, new JPushMessage(sequence, null, tags));
    }

    public static void cleanTags(Context context, int sequence) {
        answer(context, KIND_TAGS, new JPushMessage(sequence, null, Collections.<String>emptySet()));
    }

    private static void answer(Context context, String kind, JPushMessage message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
