/*
 * Handles JPush callbacks. Tag, alias, tag-check and mobile-number results are passed to the
 * PushOperationManager singleton before the base handling runs. Arrived notifications are only
 * logged. When a notification is opened, its extras JSON is parsed into a NotificationBean and the
 * login bean is read from Hawk. The code then branches on whether AppManager holds live
 * activities, whether a token exists, and the notification type. Type "0" opens Home, no token
 * opens login, and every other case goes to handleNotificationJump. handleNotificationJump maps
 * the numeric type to a screen through ARouter, or to a RongIM private chat.
 */
package com.telsanix.health.common.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.bean.NotificationBean;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.net.bean.module_health.LiveInfoBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 极光推送消息接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The manager sees each result before the superclass handles it.
        PushOperationManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.i("PushMessage", message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // notificationExtras must be a JSON object holding at least a type. The branches below
        // read getType with no null check.
        NotificationBean notificationBean = new GsonBuilder().disableHtmlEscaping().create()
                .fromJson(message.notificationExtras, NotificationBean.class);
        // When nothing is stored under "loginbean", an empty bean is returned, so loginBean is
        // never null. TextUtils.isEmpty treats a null token as logged out.
        ResultLoginBean loginBean = Hawk.get("loginbean", new ResultLoginBean());
        // A positive activity count means the app is already running. In that case type "0"
        // returns to Home, a missing token opens login, and any other case jumps straight to the
        // target screen without opening Home first.
        if (AppManager.getInstance().getActivityCount() > 0) {
            if (notificationBean.getType().equals("0")) {
                ARouter.getInstance().build("/main/HomeActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                return;
            }
            if (TextUtils.isEmpty(loginBean.getToken())) {
                ARouter.getInstance().build("/user/LoginActivityNew").navigation();
                return;
            }
        } else {
            if (TextUtils.isEmpty(loginBean.getToken())) {
                ARouter.getInstance().build("/user/LoginActivityNew").navigation();
                return;
            } else {
                if (notificationBean.getType().equals("0")) {
                    ARouter.getInstance().build("/main/HomeActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    return;
                }
                ARouter.getInstance().build("/main/HomeActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
        }
        // Reached only with a non-empty token and a type other than "0".
        handleNotificationJump(notificationBean, message, loginBean, context);
    }

    private void handleNotificationJump(NotificationBean notificationBean, NotificationMessage message, ResultLoginBean loginBean, Context context) {
        // parseInt throws NumberFormatException on a non-numeric type. Numeric types without a
        // case, such as 12, open nothing.
        int type = Integer.parseInt(notificationBean.getType());
        switch (type) {
            case 1:
                // The id is parsed as an int, and the type is passed on so the screen knows which
                // push opened it.
                ARouter.getInstance().build("/health/VideoIntroActivity")
                        .withInt("id", Integer.parseInt(notificationBean.getId()))
                        .withInt("type", type)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 2:
                ARouter.getInstance().build("/common/CommonWebviewActivity")
                        .withString("title", notificationBean.getTitle())
                        .withString("url", notificationBean.getUrl() + "&token=" + loginBean.getToken())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 5:
            case 6:
            case 7:
            case 11:
                // Types 5, 6, 7 and 11 share this screen and are told apart only by the "type"
                // extra.
                ARouter.getInstance().build("/health/ServiceDetailActivity").withInt("id",
                        Integer.parseInt(notificationBean.getId()))
                        .withInt("type", type)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/health/LifeDetailActivity").withInt("id",
                        Integer.parseInt(notificationBean.getId()))
                        .withInt("type", type)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 4:
            case 10:
                ARouter.getInstance().build("/common/CommonWebviewActivity")
                        .withString("title", notificationBean.getTitle())
                        .withString("url", notificationBean.getUrl() + "&token=" + loginBean.getToken())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 8:
            case 9:
            case 24:
                // Type 8 opens the live player with a LiveInfoBean built from the push fields. The
                // viewer token comes from getPasssword. Types 9 and 24 open the web page like type
                // 2.
                if (type == 8) {
                    LiveInfoBean lifeInfoBean = new LiveInfoBean();
                    lifeInfoBean.setDoctorImg(notificationBean.getDoctorImg());
                    lifeInfoBean.setDoctorName(notificationBean.getDoctorName());
                    lifeInfoBean.setRoomId(notificationBean.getRoomId());
                    lifeInfoBean.setUserId(notificationBean.getUserId());
                    lifeInfoBean.setViewerToken(notificationBean.getPasssword());
                    lifeInfoBean.setViewerName(notificationBean.getViewerName());
                    ARouter.getInstance().build("/health/LivePlayActivity")
                            .withSerializable("liveInfo", lifeInfoBean)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/common/CommonWebviewActivity")
                            .withString("title", notificationBean.getTitle())
                            .withString("url", notificationBean.getUrl() + "&token=" + loginBean.getToken())
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
                break;
            case 16:
                ARouter.getInstance().build("/user/PrivateMessageActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
            case 17:
                // The doctor id is passed as the string from the push, with no parsing, unlike the
                // int ids in the other cases.
                ResultDoctorBean resultDoctorBean = new ResultDoctorBean();
                resultDoctorBean.setAvatar(notificationBean.getAvatar());
                resultDoctorBean.setDoctorName(notificationBean.getName());
                resultDoctorBean.setDoctorId(notificationBean.getId());
                resultDoctorBean.setIdentity(notificationBean.getIdentity());
                ARouter.getInstance().build("/health/UserEvaluateActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withSerializable("doctorbean", resultDoctorBean)
                        .navigation();
                break;
            case 19:
                // Unlike the other cases, this route has no NEW_TASK flag. It uses a fixed title
                // and HYBRID_BUY_GOODS as the source.
                ARouter.getInstance().build("/common/HybridPageActivity")
                        .withString("title", "评估报告")
                        .withString("url", notificationBean.getUrl() + "&token=" + loginBean.getToken())
                        .withSerializable("source", HybridRefreshType.HYBRID_BUY_GOODS)
                        .navigation();
                break;
            case 15:
            case 23:
                Activity currentActivity = AppManager.getInstance().currentActivity();
                // A chat started from the current activity joins that activity's task. With no
                // activity, the application-context wrapper adds NEW_TASK so the start is allowed.
                Context chatContext = currentActivity != null ? currentActivity : newTaskContext(context);
                // State 0 opens the online assessment. State 1 opens the private chat titled with
                // the doctor name. State 2 opens the same chat with ":已结束" appended to the title.
                // Any other state does nothing.
                switch (notificationBean.getState()) {
                    case 0:
                        // 15 对应跳转类型 1，23 对应跳转类型 2
                        int skipType = type == 15 ? 1 : 2;
                        // orderId must be numeric, or Long.parseLong throws.
                        long orderId = Long.parseLong(notificationBean.getOrderId());
                        ARouter.getInstance().build("/health/OnlineAssessActivity")
                                .withBoolean("isGetChatContent", true)
                                .withLong("orderId", orderId)
                                .withInt("skipType", skipType)
                                .navigation();
                        break;
                    case 1:
                        RongIM.getInstance().startConversation(chatContext,
                                Conversation.ConversationType.PRIVATE, notificationBean.getId(),
                                notificationBean.getDoctorName());
                        break;
                    case 2:
                        RongIM.getInstance().startConversation(chatContext,
                                Conversation.ConversationType.PRIVATE, notificationBean.getId(),
                                notificationBean.getDoctorName() + ":已结束");
                        break;
                    default:
                        break;
                }
                break;
            case 25:
            case 26:
            case 27:
                // Maps type 25 to tab 0, 26 to tab 1 and 27 to tab 2. For example, type 27 opens
                // Home on tab 2.
                int tableIndex = 0;
                switch (type) {
                    case 25:
                        break;
                    case 26:
                        tableIndex = 1;
                        break;
                    case 27:
                        tableIndex = 2;
                        break;
                    default:
                        break;
                }
                ARouter.getInstance().build("/main/HomeActivity")
                        .withInt("indexTab", tableIndex)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
                break;
        }
    }

    private static Context newTaskContext(Context context) {
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw. The wrapper therefore adds the flag to every intent it starts.
        return new ContextWrapper(context.getApplicationContext()) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }
}
