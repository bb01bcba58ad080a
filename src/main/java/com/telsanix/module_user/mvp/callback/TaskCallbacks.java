/*
 * Listener that receives a page of task items from the task presenter.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_health.TaskBean;

import java.util.List;

public interface TaskCallbacks {
    interface TaskListener {
        void onLoaded(List<TaskBean.ItemContentBean> tasks);
    }
}
