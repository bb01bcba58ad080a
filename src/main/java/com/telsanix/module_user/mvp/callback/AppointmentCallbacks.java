/*
 * Listener that receives a page of appointment records; the presenter first passes null when a
 * request starts.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.ResultAppointmentBean;

import java.util.List;

public interface AppointmentCallbacks {
    interface AppointmentListener {

        void onRecords(List<ResultAppointmentBean.RecordsBean> result);

    }
}
