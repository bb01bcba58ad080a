/*
 * Loads message reminders, the unread count and paged message details, and marks a message read,
 * passing each server reply to one of two listeners. Each constructor sets just one listener and
 * leaves the other null. An instance built with a MsgTaskListener only sees the results of
 * loadRemindList and loadUnreadCount. One built with a MessageDetailListener only sees
 * markMessageRead and loadMessageDetails. Calls meant for the unset listener still send their
 * request but report nothing. Every request first pushes a placeholder (null, false or -1) to its
 * listener from onStart, then the real value from onResult.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.MessageDetailCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.bean.module_user.MessageRemindBean;
import com.telsanix.net.bean.module_user.MsgTaskBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter2 {
    /**
     * Receives the read flag and detail records; null unless the MessageDetailListener constructor
     * was used.
     */
    MessageDetailCallbacks.MessageDetailListener detailView;
    /**
     * Receives the merged reminder list and the unread count; null unless the MsgTaskListener
     * constructor was used.
     */
    MessageDetailCallbacks.MsgTaskListener remindView;

    public MessagePresenter2(MessageDetailCallbacks.MessageDetailListener dialogView) {
        this.detailView = dialogView;
    }

    public MessagePresenter2(MessageDetailCallbacks.MsgTaskListener remindListener) {
        this.remindView = remindListener;
    }

    public void loadRemindList() {
        ApiRequests.loadMessageRemind(new SimpleCallback<BaseResBean<MessageRemindBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (remindView != null) remindView.onTasks(null);
            }

            @Override
            public void onResult(BaseResBean<MessageRemindBean> bean) {
                MessageRemindBean result = bean.getResult();
                List<MessageRemindBean.MessageTaskNumResponseListBean> messageTaskNumResponseList = result.getMessageTaskNumResponseList();
                List<MessageRemindBean.MessageDoctorInfoResponseListBean> messageDoctorInfoResponseList = result.getMessageDoctorInfoResponseList();
                // Holds two kinds of rows in one list, told apart by itemType: 1 for task-count
                // entries, 2 for doctor entries. All task-count rows come first, then all doctor
                // rows, each group in server order. For example, 2 task entries and 3 doctor
                // entries give itemTypes 1,1,2,2,2.
                List<MsgTaskBean> list = new ArrayList<>();

                for (MessageRemindBean.MessageTaskNumResponseListBean item : messageTaskNumResponseList) {
                    MsgTaskBean msgTaskBean = new MsgTaskBean();
                    msgTaskBean.setItemType(1);
                    msgTaskBean.setType(item.getMessageType());
                    msgTaskBean.setTitle(item.getTitle());
                    msgTaskBean.setContents(item.getContents());
                    msgTaskBean.setSendTime(item.getSendTime());
                    msgTaskBean.setMessageType(item.getMessageType());
                    msgTaskBean.setTaskNum(item.getTaskNum());
                    list.add(msgTaskBean);
                }

                for (MessageRemindBean.MessageDoctorInfoResponseListBean item : messageDoctorInfoResponseList) {
                    MsgTaskBean msgTaskBean = new MsgTaskBean();
                    msgTaskBean.setItemType(2);
                    msgTaskBean.setBookingId(item.getBookingId());
                    msgTaskBean.setDoctorId(item.getDoctorId());
                    msgTaskBean.setDoctorAvtar(item.getDoctorAvtar());
                    msgTaskBean.setDoctorName(item.getDoctorName());
                    // For doctor rows the type field carries the entry's state rather than its
                    // message type, which goes into messageType below.
                    msgTaskBean.setType(item.getState());
                    msgTaskBean.setSendTime(item.getSendTime());
                    msgTaskBean.setMessageType(item.getMessageType());
                    msgTaskBean.setUserId(item.getUserId());
                    msgTaskBean.setUserName(item.getUserName());
                    msgTaskBean.setOrderId(item.getOrderId());
                    msgTaskBean.setExtras(item.getExtras());
                    list.add(msgTaskBean);
                }

                if (remindView != null) remindView.onTasks(list);
            }
        });
    }

    public void markMessageRead(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            // The checked JSONException is only printed; the request below is sent even if a key
            // failed to go in.
            e.printStackTrace();
        }

        ApiRequests.postBoolean(jsonObject.toString(), new SimpleCallback<BaseResBean<Boolean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // false here is a reset before the server answers, not a failed result.
                if (detailView != null) detailView.onFlag(false);
            }

            @Override
            public void onResult(BaseResBean<Boolean> bean) {
                if (detailView != null) detailView.onFlag(bean.getResult());
            }
        });
    }

    public void loadMessageDetails(int messageType, int current) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", messageType);
            jsonObject.put("current", current);
            // Page size is fixed at 20; current selects which page of that size to fetch.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postMessageDetail(jsonObject.toString(), new SimpleCallback<BaseResBean<MessageDetailBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (detailView != null) detailView.onRecords(null);
            }

            @Override
            public void onResult(BaseResBean<MessageDetailBean> bean) {
                MessageDetailBean result = bean.getResult();
                // Only the page's records reach the view; the other fields of MessageDetailBean
                // are dropped.
                List<MessageDetailBean.RecordsBean> list = result.getRecords();

                if (detailView != null) detailView.onRecords(list);
            }
        });
    }

    public void loadUnreadCount() {
        ApiRequests.loadIntegerCount(new SimpleCallback<BaseResBean<Integer>>() {
            @Override
            public void onStart() {
                super.onStart();
                // -1 stands for a count not yet loaded, distinct from a loaded zero.
                if (remindView != null) remindView.onCount(-1);
            }

            @Override
            public void onResult(BaseResBean<Integer> bean) {
                if (remindView != null) remindView.onCount(bean.getResult());
            }
        });
    }
}
