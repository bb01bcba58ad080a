/*
 * Stand-in for RongCloud IMKit (not served by any registry here): init and connect go to the
 * IMLib stand-in; the user-info provider and cache name the senders in the conversation views; the
 * start* calls open the app's own activities by the rong://<package>/... intents its manifest
 * filters for.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static RongIM instance = new RongIM();

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheProvidedUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** Starts the IM of a new process: no user, no messages, the default extension module. */
    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        RongExtensionManager.getInstance().init();
        instance = new RongIM();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        instance.userInfoProvider = provider;
        instance.cacheProvidedUserInfo = isCacheUserInfo;
    }

    /** The cached info of a user, else the provider's (cached when asked to); null when neither has it. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvidedUserInfo) userInfoCache.put(userId, info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().notifyChanged();
    }

    /** Messages name their sender from this process's user-info cache either way. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        start(context, base(context).appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens the conversation list; each type name maps to whether its conversations are shown as one entry. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = base(context).appendPath("conversationlist");
        for (Map.Entry<String, Boolean> type : supportedConversation.entrySet()) {
            uri.appendQueryParameter(type.getKey(), String.valueOf(type.getValue()));
        }
        start(context, uri.build());
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon();
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
