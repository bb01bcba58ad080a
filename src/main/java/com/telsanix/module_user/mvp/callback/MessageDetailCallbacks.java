/*
 * Listeners for message details and message tasks. One receives detail records and an all-open
 * flag, and the other receives task lists and a message count.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.bean.module_user.MsgTaskBean;

import java.util.List;

public interface MessageDetailCallbacks {
    interface MessageDetailListener {
        void onRecords(List<MessageDetailBean.RecordsBean> result);
        void onFlag(boolean isAllOpen);
    }


    interface MsgTaskListener {
        void onTasks(List<MsgTaskBean> tasks);
        void onCount(int msgCount);
    }

}
