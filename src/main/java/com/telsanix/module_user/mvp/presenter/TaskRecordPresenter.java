/*
 * Loads task records grouped by date and flattens them into one list for the view, with a title
 * row inserted ahead of each group. The listener gets null when loading starts, and again when the
 * server returns no groups.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.TaskRecordCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.TaskRecordsBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordPresenter {
    TaskRecordCallbacks.TaskRecordListener taskRecordView;

    public TaskRecordPresenter(TaskRecordCallbacks.TaskRecordListener taskRecordView) {
        this.taskRecordView = taskRecordView;
    }

    public void loadTaskRecords() {
        ApiRequests.loadTaskRecords(new SimpleCallback<BaseResBean<List<TaskRecordsBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (taskRecordView != null) taskRecordView.onRecords(null);
            }

            @Override
            public void onResult(BaseResBean<List<TaskRecordsBean>> bean) {
                List<TaskRecordsBean> list = bean.getResult();
                // Stays null when there are no groups, so an empty result and a missing result
                // both reach the view as null.
                List<TaskRecordsBean.ListBean> listArr = null;
                if (list != null && list.size() > 0) {
                    listArr = new ArrayList<>();
                    // Flatten the groups, putting a date title item before each group's entries
                    for (TaskRecordsBean item : list) {
                        TaskRecordsBean.ListBean listBean = new TaskRecordsBean.ListBean();
                        listBean.setDate(item.getDate());
                        listBean.setTitleType(true);
                        listArr.add(listBean);
                        // For example, group A with two entries and group B with one become five
                        // rows: title A, A1, A2, title B, B1.
                        listArr.addAll(item.getList());
                    }

                    // The list is still built before this check, but nothing is reported if no
                    // listener is set.
                    if (taskRecordView == null) return;
                    taskRecordView.onRecords(listArr);
                } else {
                    if (taskRecordView == null) return;
                    taskRecordView.onRecords(null);
                }
            }
        });
    }
}
