/*
 * Sends device requests to the server and forwards each result to the DeviceCallback given at
 * construction. loadDeviceList posts an empty JSON body and passes back the result list, while
 * bindDevice posts the mac and type and passes back the single device. Results arrive in
 * SimpleCallback.onResult and are dropped when the callback is null.
 */
package com.telsanix.health.common.presenter;

import com.telsanix.health.common.contract.DeviceCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.DeviceListBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePresenter {

    DeviceCallbacks.DeviceCallback callback;

    public DevicePresenter(DeviceCallbacks.DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取设备列表
     */
    public void loadDeviceList() {
        JSONObject params = new JSONObject();
        // The request body is the empty JSON object {}.
        ApiRequests.postDeviceList(params.toString(), new SimpleCallback<BaseResBean<List<DeviceListBean>>>() {
            @Override
            public void onResult(BaseResBean<List<DeviceListBean>> res) {
                if (callback != null) {
                    List<DeviceListBean> list = res.getResult();
                    callback.onDeviceList(list);
                }
            }
        });
    }

    public void bindDevice(String mac, String type) {
        JSONObject params = new JSONObject();
        // A JSONException is only printed; the request still goes out, without any key that failed
        // to be added.
        try {
            params.put("mac", mac);
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postDevice(params.toString(), new SimpleCallback<BaseResBean<DeviceListBean>>() {
            @Override
            public void onResult(BaseResBean<DeviceListBean> res) {
                if (callback != null) {
                    DeviceListBean bean = res.getResult();
                    callback.onDevice(bean);
                }
            }
        });
    }
}
