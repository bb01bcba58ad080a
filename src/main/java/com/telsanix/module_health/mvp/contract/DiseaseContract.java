/*
 * Groups one view interface for each screen that AppointmentPresenter serves: the booking state
 * and result, the disease types, one department shop, and the nearby shops.
 */
package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.DiseaseTypeBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_health.ResultShopBeans;
import com.telsanix.net.bean.module_user.ResultAppointmentStateBean;

import java.util.List;

/**
 * The four screens AppointmentPresenter serves; each gets null when its request fails.
 */
public interface DiseaseContract {

    interface AppointmentView {
        void showAppointmentState(ResultAppointmentStateBean state);

        void showAppointmentResult(ResultAppointBean result);
    }

    interface DiseaseTypeView {
        void showDiseaseTypes(List<DiseaseTypeBean> types);
    }

    interface ShopDetailView {
        /**
         * Receives a single record out of ResultShopBeans, while showNearbyShops gets the whole
         * result.
         */
        void showDepartmentShop(ResultShopBeans.RecordsBean shop);
    }

    interface AssessmentView {
        void showNearbyShops(ResultShopBeans shops);
    }

}
