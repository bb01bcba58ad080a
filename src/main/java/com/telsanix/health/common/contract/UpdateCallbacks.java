/*
 * Callback contract that receives the result of an update check.
 */
package com.telsanix.health.common.contract;

import com.telsanix.net.bean.UpdateBean;

public interface UpdateCallbacks {

    interface UpdateCallback {
        void onUpdate(UpdateBean bean);
    }
}
