/*
 * Callback contract through which DevicePresenter hands back a fetched device list or a single
 * bound device.
 */
package com.telsanix.health.common.contract;

import com.telsanix.net.bean.module_user.DeviceListBean;

import java.util.List;

public interface DeviceCallbacks {

    interface DeviceCallback {
        void onDeviceList(List<DeviceListBean> list);
        void onDevice(DeviceListBean bean);
    }
}
