/*
 * Listener that receives one page of interrogation records loaded by the presenter.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.InterrogationRecordBean;

import java.util.List;

public interface InterrogationCallbacks {
    interface InterrogationListener {
        void onRecords(List<InterrogationRecordBean.RecordsBean> records);
    }
}
