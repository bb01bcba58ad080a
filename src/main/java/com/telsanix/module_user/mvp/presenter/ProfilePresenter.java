/*
 * Handles profile edits: uploading a portrait through QiniuUploader, requesting and verifying an
 * SMS code for a phone, and saving portrait, height and weight. The constructor that is used
 * decides which listener is set. uploadImage and updateProfile report to the CodeStatusListener,
 * while getCode and verifyPhone report to the MobileCodeListener. Calls aimed at the unset
 * listener report nothing.
 */
package com.telsanix.module_user.mvp.presenter;

import android.content.Context;

import com.telsanix.health.common.util.QiniuUploader;
import com.telsanix.module_user.mvp.callback.MobileCodeCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter {
    /**
     * Set only by the MobileCodeListener constructor; receives the code and the verification
     * status.
     */
    MobileCodeCallbacks.MobileCodeListener smsView;
    /**
     * Set only by the CodeStatusListener constructor; receives upload keys and save status.
     */
    MobileCodeCallbacks.CodeStatusListener updateView;

    public ProfilePresenter(MobileCodeCallbacks.MobileCodeListener smsView) {
        this.smsView = smsView;
    }

    public ProfilePresenter(MobileCodeCallbacks.CodeStatusListener updateView) {
        this.updateView = updateView;
    }

    public void uploadImage(Context context, String path) {
        // The uploader takes a list, so the single path is wrapped in a one-element list.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        QiniuUploader.getInstance().compressAndUpload(context, paths, new QiniuUploader.UploadCallback() {
            @Override
            public void onProgress(int index) {
            }

            @Override
            public void onSuccess3(List<String> keys) {
                // Only the first key is reported, matching the single path sent.
                if (updateView != null) updateView.onText(keys.get(0));
            }

            @Override
            public void onFailure(List<String> files, int statusCode, String message) {
                // An empty string signals failure, so the view can tell it apart from a key; the
                // status code and message are not passed on.
                if (updateView != null) updateView.onText("");
            }
        });
    }

    public void verifyPhone(String phone, String verifyCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postHealthText(jsonObject.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (smsView != null) smsView.onStatus(false);
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                // Any result counts as success: the body is not read, so onStatus(true) fires
                // whenever onResult is reached.
                if (smsView != null) smsView.onStatus(true);
            }
        });
    }

    public void updateProfile(String icon, String height, String weight) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Height and weight go out as strings exactly as given, with no parsing or unit
            // conversion.
            jsonObject.put("portrait", icon);
            jsonObject.put("height", height);
            jsonObject.put("weight", weight);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postTagText(jsonObject.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                // false resets the saved state while the request runs.
                if (updateView != null) updateView.onStatusChanged(false);
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                if (updateView != null) updateView.onStatusChanged(true);
            }
        });
    }

    public void getCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.getCode(jsonObject.toString(), new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // null clears any previously received code before the new one arrives.
                if (smsView != null) smsView.onCode(null);
            }

            @Override
            public void onResult(BaseResBean<MobileCodeBean> bean) {
                MobileCodeBean codeBean = bean.getResult();
                if (smsView != null) smsView.onCode(codeBean);
            }
        });
    }
}
