/*
 * Connects the health appointment screens to ApiRequests. Each method builds a JSON body (or
 * none), sends it with a SimpleCallback, and passes the unwrapped getResult() value to one of four
 * view interfaces. Each of the four constructors binds a single view field and leaves the other
 * three null. The methods aimed at an unbound view still send their request, but the answer is
 * dropped. Every callback first hands its view null from onStart and then the result from
 * onResult, so view implementations must accept null as well as real data.
 */
package com.telsanix.module_health.mvp.presenter;

import com.telsanix.module_health.mvp.contract.DiseaseContract;
import com.telsanix.module_health.mvp.model.AppointmentForm;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.DiseaseTypeBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_health.ResultShopBeans;
import com.telsanix.net.bean.module_user.ResultAppointmentStateBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentPresenter {
    /**
     * Exactly one of these four fields is non-null per instance, chosen by the constructor used;
     * every callback checks its field for null before calling it.
     */
    DiseaseContract.AppointmentView appointmentView;
    DiseaseContract.DiseaseTypeView diseaseView;
    DiseaseContract.ShopDetailView departmentShopView;
    DiseaseContract.AssessmentView nearbyShopView;

    public AppointmentPresenter(DiseaseContract.AppointmentView appointmentView) {
        this.appointmentView = appointmentView;
    }

    public AppointmentPresenter(DiseaseContract.ShopDetailView departmentShopView) {
        this.departmentShopView = departmentShopView;
    }

    public AppointmentPresenter(DiseaseContract.DiseaseTypeView diseaseView) {
        this.diseaseView = diseaseView;
    }

    public AppointmentPresenter(DiseaseContract.AssessmentView nearbyShopView) {
        this.nearbyShopView = nearbyShopView;
    }

    /**
     * Sends no request body and only reaches the screen on a presenter built with a
     * DiseaseTypeView; with any other constructor the fetched list is ignored.
     */
    public void loadDiseaseTypes(){
        ApiRequests.loadDiseaseTypes(new SimpleCallback<BaseResBean<List<DiseaseTypeBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (diseaseView != null)
                    diseaseView.showDiseaseTypes(null);
            }

            @Override
            public void onResult(BaseResBean<List<DiseaseTypeBean>> bean) {
                if (diseaseView != null){
                    List<DiseaseTypeBean> records = bean.getResult();
                    diseaseView.showDiseaseTypes(records);
                }
            }
        });
    }

    /**
     * recordId travels under the key bookingId together with type, and the answer goes to
     * showAppointmentState, not to showAppointmentResult.
     */
    public void queryAppointmentState(int recordId,int type){
        JSONObject obj = new JSONObject();
        try {
            obj.put("bookingId",recordId);
            obj.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postAppointmentState(obj.toString(), new SimpleCallback<BaseResBean<ResultAppointmentStateBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (appointmentView != null)
                    appointmentView.showAppointmentState(null);
            }

            @Override
            public void onResult(BaseResBean<ResultAppointmentStateBean> bean) {
                ResultAppointmentStateBean result = bean.getResult();
                if (appointmentView != null)
                    appointmentView.showAppointmentState(result);
            }
        });
    }

    /**
     * Copies the six form getters into matching keys. The result reaches the same appointmentView
     * as queryAppointmentState, but through showAppointmentResult, so one screen can host both
     * calls without their answers mixing.
     */
    public void submitAppointment(AppointmentForm form){
        JSONObject obj = new JSONObject();
        try {
            obj.put("birthday",form.getBirthday());
            obj.put("bookingTime",form.getBookingTime());
            obj.put("departmentId",form.getDepartmentId());
            obj.put("doctorId",form.getDoctorId());
            obj.put("name",form.getName());
            obj.put("sex",form.getSex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postAppointBean(obj.toString(), new SimpleCallback<BaseResBean<ResultAppointBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (appointmentView != null)
                    appointmentView.showAppointmentResult(null);
            }

            @Override
            public void onResult(BaseResBean<ResultAppointBean> bean) {
                ResultAppointBean result = bean.getResult();
                if (appointmentView != null)
                    appointmentView.showAppointmentResult(result);
            }
        });
    }

    /**
     * The body carries only departmentId, and the reply is typed as a single
     * ResultShopBeans.RecordsBean rather than the whole ResultShopBeans list object.
     */
    public void loadDepartmentShops(String departmentId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("departmentId",departmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postShopRecord(obj.toString(), new SimpleCallback<BaseResBean<ResultShopBeans.RecordsBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (departmentShopView != null)
                    departmentShopView.showDepartmentShop(null);
            }

            @Override
            public void onResult(BaseResBean<ResultShopBeans.RecordsBean> bean) {
                ResultShopBeans.RecordsBean result = bean.getResult();
                if (departmentShopView != null)
                    departmentShopView.showDepartmentShop(result);
            }
        });
    }

    /**
     * current is the caller's page index and pageSize is fixed at 20, so current=2 asks for the
     * second block of 20 shops. lat and lng are sent as the strings given, with no parsing or
     * range check.
     */
    public void loadNearbyShops(String lat, String lng, int current){
        JSONObject obj = new JSONObject();
        try {
            obj.put("lat",lat);
            obj.put("lng",lng);
            obj.put("current",current);
            obj.put("pageSize",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postShopList(obj.toString(), new SimpleCallback<BaseResBean<ResultShopBeans>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (nearbyShopView != null)
                    nearbyShopView.showNearbyShops(null);
            }

            @Override
            public void onResult(BaseResBean<ResultShopBeans> bean) {
                ResultShopBeans result = bean.getResult();
                if (nearbyShopView != null)
                    nearbyShopView.showNearbyShops(result);
            }
        });

    }
}
