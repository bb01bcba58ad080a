package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.InterrogationRecordBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.InterrogationCallbacks.InterrogationListener;

/**
 * Loads pages of interrogation records. The listener is attached with setListener and detached
 * with clearListener rather than given at construction, so results arriving after clearListener
 * are dropped.
 */
public class InterrogationPresenter {
    /**
     * Null until setListener runs, and checked again at each result.
     */
    InterrogationListener listener;

    public void clearListener() {
        listener = null;
    }

    public void loadRecords(int current) {
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("current", current);
            // Page size is fixed at 20, and current selects the page.
            jobj.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postInterrogationRecord(jobj.toString(), new SimpleCallback<BaseResBean<InterrogationRecordBean>>() {
            @Override
            public void onResult(BaseResBean<InterrogationRecordBean> baseResBean) {
                // Checked when the reply arrives, so clearing the listener in between discards
                // that page.
                if (listener != null) {
                    InterrogationRecordBean data = baseResBean.getResult();
                    List<InterrogationRecordBean.RecordsBean> records = data.getRecords();
                    listener.onRecords(records);
                }
            }
        });
    }

    public void setListener(InterrogationListener listener) {
        this.listener = listener;
    }

}
