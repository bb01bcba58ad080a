/*
 * Holds the callback interface that AssessPresenter reports to; each method receives the result of
 * one request or upload. In the presenter, onDoctorList and onAppointResult are also called with
 * null as soon as their request starts, so implementations must accept null before the real result
 * arrives.
 */
package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;
import com.telsanix.net.bean.module_user.BasicUserInfoBean;
import com.telsanix.net.bean.module_user.ResultChatBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultMediaInfoBean;

import java.util.List;

public interface AssessContract {

    /**
     * Callbacks of AssessPresenter; onAppointResult and onMediaUploaded get null when the booking
     * or the upload failed.
     */
    interface AssessView {
        void onAppointResult(ResultAppointBean result);

        void onDoctorList(List<ResultDoctorBean> doctors);

        void onBasicUserInfo(BasicUserInfoBean info);

        void onChatContent(ResultChatBean chat);

        void onMediaInfo(ResultMediaInfoBean media);

        void onAppointmentTimes(List<AppointmentTimeBean> times);

        void onMediaUploaded(List<String> urls);
    }

}
