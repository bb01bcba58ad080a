/*
 * Listener that receives a list of training records.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.TrainingRecordBean;

import java.util.List;

public interface TrainingCallbacks {
    interface TrainingListener {
        void onTrainings(List<TrainingRecordBean> trainings);
    }
}
