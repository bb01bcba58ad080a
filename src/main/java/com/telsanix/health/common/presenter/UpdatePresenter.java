/*
 * Posts an update check with an empty JSON body, then hands the UpdateBean from the response to
 * the UpdateCallback given at construction.
 */
package com.telsanix.health.common.presenter;

import com.telsanix.health.common.contract.UpdateCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.UpdateBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONObject;

public class UpdatePresenter {

    UpdateCallbacks.UpdateCallback callback;

    public UpdatePresenter(UpdateCallbacks.UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate() {
        JSONObject params = new JSONObject();
        ApiRequests.postUpdate(params.toString(), new SimpleCallback<BaseResBean<UpdateBean>>() {
            @Override
            public void onResult(BaseResBean<UpdateBean> res) {
                // With a null callback the response is ignored; nothing else checks the result
                // before it is passed on.
                if (callback != null) {
                    UpdateBean updateBean = res.getResult();
                    callback.onUpdate(updateBean);
                }
            }
        });
    }
}
