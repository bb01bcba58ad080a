/*
 * Callback for restore-circle data; it gets null at request start, then the result.
 */
package com.telsanix.module_circle.mvp.contract;

import com.telsanix.net.bean.module_circle.RestoreCircleBean;

public interface RestoreCircleContract {

    interface RestoreCircleListener {

        void onRestoreCircleLoaded(RestoreCircleBean result);

    }

}
