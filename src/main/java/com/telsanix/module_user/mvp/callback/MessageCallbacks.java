/*
 * Listener that receives a page of message records; the presenter sends null first when a load
 * starts.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.ResultMessageBean;

import java.util.List;

public interface MessageCallbacks {
    interface MessageListener {

        void onRecords(List<ResultMessageBean.RecordsBean> result);

    }
}
