package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_user.DoctorTagBean;

import java.util.List;

public interface DoctorTagContract {

    /**
     * showDoctorTags gets null when the tags fail to load; showEvaluationResult gets "" when the
     * appraisal fails, else the server's message.
     */
    interface DoctorTagView {
        void showDoctorTags(List<DoctorTagBean> tags);

        void showEvaluationResult(String result);
    }

}
