/*
 * Listener that receives the list entries of task records.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.TaskRecordsBean;

import java.util.List;

public interface TaskRecordCallbacks {
    interface TaskRecordListener {
        void onRecords(List<TaskRecordsBean.ListBean> list);
    }
}
