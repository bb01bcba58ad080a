/*
 * Requests one page of task items filtered by status and hands them to the listener given at
 * construction. The listener is called with null when the request starts, then with the item list
 * from the reply.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.TaskCallbacks.TaskListener;

public class TaskPresenter {
    TaskListener listener;

    public TaskPresenter(TaskListener listener) {
        this.listener = listener;
    }

    public void loadTasks(int current, int status) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("status", status);
            jobj.put("current", current);
            // The page size is fixed at 20, while status and current come from the caller.
            jobj.put("pageSize", 20);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only logged, so the request is still sent.
        ApiRequests.postTaskItems(jobj.toString(), new SimpleCallback<BaseResBean<List<TaskBean.ItemContentBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    // null marks that a load has begun, before any items exist.
                    listener.onLoaded(null);
                }
            }

            @Override
            public void onResult(BaseResBean<List<TaskBean.ItemContentBean>> baseResBean) {
                // The item list goes to the listener unchanged, null included.
                List<TaskBean.ItemContentBean> items = baseResBean.getResult();
                if (listener != null) {
                    listener.onLoaded(items);
                }
            }
        });
    }
}
