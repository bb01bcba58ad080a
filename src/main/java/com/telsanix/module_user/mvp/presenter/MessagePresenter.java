/*
 * Requests one page of messages of a given type and hands the records to the listener given at
 * construction. The listener is called with null when the request starts, then with the records
 * when the reply arrives.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.ResultMessageBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.MessageCallbacks;

public class MessagePresenter {
    MessageCallbacks.MessageListener listener;

    public MessagePresenter(MessageCallbacks.MessageListener listener) {
        this.listener = listener;
    }

    public void loadMessages(int type, int current) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("type", type);
            jobj.put("current", current);
            // The page size is fixed at 20, while type and current come from the caller.
            jobj.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only logged, so the request still goes out.
        ApiRequests.postMessage(jobj.toString(), new SimpleCallback<BaseResBean<ResultMessageBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    // null marks that a new page load has begun.
                    listener.onRecords(null);
                }
            }

            @Override
            public void onResult(BaseResBean<ResultMessageBean> baseResBean) {
                // The listener is checked on arrival, so a null listener simply ignores the reply.
                if (listener!=null) {
                    ResultMessageBean data = baseResBean.getResult();
                    listener.onRecords(data.getRecords());
                }
            }
        });
    }
}
