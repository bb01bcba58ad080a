/*
 * Requests one page of appointment records and hands them to the listener given at construction.
 * The listener is called with null when the request starts, then with the page's records when the
 * result arrives.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.AppointmentCallbacks;

public class AppointmentPresenter {
    AppointmentCallbacks.AppointmentListener listener;

    public AppointmentPresenter(AppointmentCallbacks.AppointmentListener listener) {
        this.listener = listener;
    }

    public void loadAppointments(int current) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("current", current);
            // Page size is fixed at 20, and current picks which page is fetched.
            jobj.put("pageSize", 20);
        } catch (JSONException e) {
            // A failed put is only logged, so the request still goes out with whatever fields were
            // set.
            e.printStackTrace();
        }
        ApiRequests.postAppointment(jobj.toString(), new SimpleCallback<BaseResBean<ResultAppointmentBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (listener != null) {
                    // null marks the start of a load, before any records exist.
                    listener.onRecords(null);
                }
            }

            @Override
            public void onResult(BaseResBean<ResultAppointmentBean> baseResBean) {
                // The listener is checked when the reply arrives, not when the request is sent.
                if (listener!=null) {
                    ResultAppointmentBean data = baseResBean.getResult();
                    listener.onRecords(data.getRecords());
                }
            }
        });
    }
}
