/*
 * Requests one page of restore-circle data, with a fixed page size of 20, and sends it to the
 * listener. The listener gets null when the request starts and the response payload when it
 * completes. Both calls check the listener for null first.
 */
package com.telsanix.module_circle.mvp.presenter;

import com.telsanix.module_circle.mvp.contract.RestoreCircleContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_circle.RestoreCircleBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RestoreCirclePresenter {

    private RestoreCircleContract.RestoreCircleListener view;

    public RestoreCirclePresenter(RestoreCircleContract.RestoreCircleListener listener) {
        view = listener;
    }

    public void loadRestoreCircle(int current) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            // Fixed page size. For example, current=1 sends {"current":1,"pageSize":20}.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postRestoreCircle(jsonObject.toString(), new SimpleCallback<BaseResBean<RestoreCircleBean>>() {
            @Override
            public void onStart() {
                super.onStart();

                if (view != null)
                    view.onRestoreCircleLoaded(null);
            }

            @Override
            public void onResult(BaseResBean<RestoreCircleBean> result) {
                if (view != null)
                    view.onRestoreCircleLoaded(result.getResult());
            }
        });
    }
}
