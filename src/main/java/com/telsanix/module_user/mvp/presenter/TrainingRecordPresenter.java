/*
 * Requests one page of training records and passes the server's list unchanged to a
 * TrainingListener, after first sending it null as the request starts.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.TrainingCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.TrainingRecordBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingRecordPresenter {
    TrainingCallbacks.TrainingListener trainingRecordView;

    public TrainingRecordPresenter(TrainingCallbacks.TrainingListener trainingRecordView) {
        this.trainingRecordView = trainingRecordView;
    }

    public void loadTrainingRecords(int type, int current) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The type argument is sent under the key source.
            jsonObject.put("source", type);
            jsonObject.put("current", current);
            // Pages are fixed at 20 records; current chooses the page.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postTrainingRecords(jsonObject.toString(), new SimpleCallback<BaseResBean<List<TrainingRecordBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // null tells the view that no records are loaded yet for this request.
                if (trainingRecordView != null) trainingRecordView.onTrainings(null);
            }

            @Override
            public void onResult(BaseResBean<List<TrainingRecordBean>> bean) {
                // The result is already a list, so there is no page wrapper to unpack here.
                List<TrainingRecordBean> list = bean.getResult();

                if (trainingRecordView != null) trainingRecordView.onTrainings(list);
            }
        });
    }
}
