/*
 * Turns each view action into one server request through ApiRequests and passes the response's
 * result straight to the matching AssessView callback. Request bodies are built by hand with
 * org.json, except the booking, which Gson serializes from AssessRequest. Media goes to
 * QiniuUploader first, and the URLs it returns reach the server only through a separate
 * submitMediaUrls call.
 */
package com.telsanix.module_health.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.telsanix.health.common.util.QiniuUploader;
import com.telsanix.module_health.mvp.contract.AssessContract;
import com.telsanix.module_health.mvp.model.AssessRequest;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;
import com.telsanix.net.bean.module_user.BasicUserInfoBean;
import com.telsanix.net.bean.module_user.ResultChatBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultMediaInfoBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online assessment / video guidance booking: profile, doctors, free times, the booking, a
 * past chat and the photos or videos sent after it. Only the booking and the upload tell the view
 * of a failure (null); the other loads show nothing when they fail.
 */
public class AssessPresenter {
    AssessContract.AssessView assessView;

    public AssessPresenter(AssessContract.AssessView assessView) {
        this.assessView = assessView;
    }

    public void loadBasicUserInfo() {
        ApiRequests.loadBasicUserInfo(new SimpleCallback<BaseResBean<BasicUserInfoBean>>() {
            @Override
            public void onResult(BaseResBean<BasicUserInfoBean> bean) {
                // The result is passed on as it is, so a response without a result reaches the
                // view as null.
                assessView.onBasicUserInfo(bean.getResult());
            }
        });
    }

    public void loadDoctorList(long orderId) {
        JSONObject obj = new JSONObject();
        try {
            // The key is a fixed string and the value a long, so this put does not fail; the catch
            // only satisfies the checked exception.
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postDoctorList(obj.toString(), new SimpleCallback<BaseResBean<List<ResultDoctorBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Clears the list on the view as soon as the request starts, so an earlier doctor
                // list is not shown while the new one loads.
                assessView.onDoctorList(null);
            }

            @Override
            public void onResult(BaseResBean<List<ResultDoctorBean>> bean) {
                assessView.onDoctorList(bean.getResult());
            }
        });
    }

    public void loadAppointmentTimes(String doctorId, long orderId) {
        JSONObject obj = new JSONObject();
        try {
            // A null doctorId removes the key, since JSONObject.put with a null value drops the
            // mapping instead of storing null.
            obj.put("doctorId", doctorId);
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postAppointmentTimes(obj.toString(), new SimpleCallback<BaseResBean<List<AppointmentTimeBean>>>() {
            @Override
            public void onResult(BaseResBean<List<AppointmentTimeBean>> bean) {
                assessView.onAppointmentTimes(bean.getResult());
            }
        });
    }

    public void submitAppointment(AssessRequest request) {
        // A new Gson with default settings is used each time, so the request's private fields are
        // sent under their own names and null strings are left out of the body.
        ApiRequests.postAppointBean(new Gson().toJson(request), new SimpleCallback<BaseResBean<ResultAppointBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Null at the start lets the view reset its booking state; the real result follows
                // in onResult.
                assessView.onAppointResult(null);
            }

            @Override
            public void onResult(BaseResBean<ResultAppointBean> bean) {
                assessView.onAppointResult(bean.getResult());
            }
        });
    }

    public void loadChatContent(long orderId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postChatInfo(obj.toString(), new SimpleCallback<BaseResBean<ResultChatBean>>() {
            @Override
            public void onResult(BaseResBean<ResultChatBean> bean) {
                assessView.onChatContent(bean.getResult());
            }
        });
    }

    /**
     * type 1 uploads images (compressed first), 2 mp4 videos; the view gets their URLs, or null
     * when the upload failed.
     */
    public void uploadMedia(Context context, List<String> paths, int type) {
        QiniuUploader.UploadCallback callback = new QiniuUploader.UploadCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess3(List<String> urls) {
                assessView.onMediaUploaded(urls);
            }

            @Override
            public void onFailure(List<String> uploaded, int code, String msg) {
                // Any failure gives the view null, even when some files were already uploaded; the
                // URLs in uploaded are not passed on.
                assessView.onMediaUploaded(null);
            }
        };
        // Only 2 selects the video path; any other type, not just 1, goes through
        // compress-and-upload as images, so type 3, for example, is treated as images.
        if (type == 2) {
            QiniuUploader.getInstance().uploadVideos(paths, callback);
        } else {
            QiniuUploader.getInstance().compressAndUpload(context, paths, callback);
        }
    }

    public void submitMediaUrls(List<String> urls, long orderId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
            // new JSONArray(urls) turns the list into a JSON array of strings, for example
            // ["a","b"], under imageUrls.
            obj.put("imageUrls", new JSONArray(urls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postMediaInfo(obj.toString(), new SimpleCallback<BaseResBean<ResultMediaInfoBean>>() {
            @Override
            public void onResult(BaseResBean<ResultMediaInfoBean> bean) {
                assessView.onMediaInfo(bean.getResult());
            }
        });
    }
}
