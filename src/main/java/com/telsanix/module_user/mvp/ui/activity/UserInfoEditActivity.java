/*
 * Edits the signed-in user's avatar, height and weight and saves them through ProfilePresenter.
 * Starting values come from the login bean kept in Hawk and are kept as a snapshot, so saving
 * unchanged data makes no request. Height and weight are picked from wheel popups that send the
 * chosen text back through UpdateHandler. A new avatar goes from the camera or the gallery through
 * UCrop cropping to an upload. The upload's URL comes back in onText, and a successful profile
 * update comes back in onStatusChanged.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.common.util.PhotoHelper;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.DoubleWheelPopup;
import com.telsanix.health.common.widget.PhotoPickerPopup;
import com.telsanix.health.common.widget.WheelPickerPopup;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.MobileCodeCallbacks;
import com.telsanix.module_user.mvp.presenter.ProfilePresenter;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.bean.module_user.UserEntity;
import com.telsanix.net.toast.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends BaseActivity implements MobileCodeCallbacks.CodeStatusListener {

    @BindView(R2.id.iv_user_avatar)
    XCRoundRectImageView ivAvatar;//头像
    @BindView(R2.id.et_weight)
    TextView tvWeight;
    @BindView(R2.id.et_heigh)
    TextView tvHeight;

    private WheelPickerPopup singlePickerDialog;
    private DoubleWheelPopup doublePickerDialog;
    private ProfilePresenter presenter;
    private PhotoPickerPopup avatarPopup;//修改头像
    /**
     * Set by takePhoto and read when the camera result (request 1) arrives, as the source for
     * cropping.
     */
    private String photoPath;//拍摄照片路径
    /**
     * Destination of the cropped image; set by both takePhoto and pickPhoto before their activity
     * starts.
     */
    private String cutPath;//裁剪照片路径
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    /**
     * Filled with "0.0kg" to "0.9kg" for the right-hand wheel of the weight picker.
     */
    private ArrayList<String> decimalWeightList = new ArrayList<>();
    /**
     * savedPortrait, savedHeight and savedWeight are the last saved values, compared on save to
     * skip the request when nothing changed.
     */
    private String savedPortrait;//头像
    private String savedHeight;//身高
    private String savedWeight;//体重
    /**
     * Starts as the stored portrait and is replaced by the uploaded image URL in onText; this is
     * the avatar value sent on save.
     */
    private String portraitUrl = "";//头像链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound views are used right after it
        // returns.
        setContentView(R.layout.activity_user_info_edit);
        super.onCreate(savedInstanceState);
        // Created before any picker, since both wheel popups are built with this handler.
        handler = new UpdateHandler(this);
        // Expects a login bean stored under "loginbean"; the user info is read from it several
        // times below.
        ResultLoginBean bean = Hawk.get("loginbean");
        portraitUrl = bean.getUserInfo().getPortrait();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.doctor_default_icon)
                .fallback(R.drawable.doctor_default_icon)
                .error(R.drawable.doctor_default_icon);
        Glide.with(UserInfoEditActivity.this).asBitmap().load(bean.getUserInfo().getPortrait()).apply(options).into(ivAvatar);
        UserEntity userEntity = bean.getUserInfo();
        // If height or weight is missing, or weight is empty, both fields get the defaults 170cm
        // and 45kg, and those defaults become the snapshot.
        if (userEntity.getHeight() == null || userEntity.getWeight() == null || userEntity.getWeight().equals("")){
            tvHeight.setText("170" + "cm");
            tvWeight.setText("45" + "kg");
        }else {
            tvHeight.setText(bean.getUserInfo().getHeight() + "cm");
            tvWeight.setText(bean.getUserInfo().getWeight() + "kg");
        }

        savedPortrait = bean.getUserInfo().getPortrait();
        // The snapshot keeps the unit suffix, so it compares directly with the field text on save.
        savedHeight = tvHeight.getText().toString();
        savedWeight = tvWeight.getText().toString();
        initPickerData();
        presenter = new ProfilePresenter(this);
    }

    /**
     * The popup is created once and reused. An open one is dismissed before it gets new data and
     * is shown again. actionType 2 matches the height case in UpdateHandler's arg1 switch.
     */
    private void showSingleWheelPicker(int actionType, List<String> data, String initialValue) {
        if (singlePickerDialog == null) {
            singlePickerDialog = new WheelPickerPopup(this, handler);
        }
        if (singlePickerDialog.isShowing()) {
            singlePickerDialog.dismiss();
        }
        singlePickerDialog.setData(actionType, data, initialValue);
        singlePickerDialog.showPicker(false);
    }

    /**
     * Same reuse pattern for the two-column weight picker; actionType 3 matches the weight case in
     * UpdateHandler.
     */
    private void showDoubleWheelPicker(int actionType, List<String> left, List<String> right, String leftInitialValue, String rightInitialValue) {
        if (doublePickerDialog == null) {
            doublePickerDialog = new DoubleWheelPopup(this, handler);
        }
        if (doublePickerDialog.isShowing()) {
            doublePickerDialog.dismiss();
        }
        doublePickerDialog.setData(actionType, left, right, leftInitialValue, rightInitialValue);
        doublePickerDialog.show();
    }

    /**
     * Upload result: closes the loading shown before the upload and, when the text isn't empty,
     * stores it as the new portrait URL and shows it. An empty result keeps the previous avatar.
     */
    @Override
    public void onText(String text) {
        hideLoading();
        if (!TextUtils.isEmpty(text)) {
            portraitUrl = text;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.doctor_default_icon)
                    .fallback(R.drawable.doctor_default_icon)
                    .error(R.drawable.doctor_default_icon);
            Glide.with(this)
                    .asBitmap()
                    .load(portraitUrl)
                    .apply(options)
                    .into(ivAvatar);
        }
    }

    /**
     * On success the snapshot takes the current values, a "usercenter_refresh_data" event is
     * posted on RxBus, and the screen closes; false does nothing.
     */
    @Override
    public void onStatusChanged(boolean status) {
        if (status) {
            ToastUtil.show("保存成功");
            savedPortrait = portraitUrl;
            savedHeight = tvHeight.getText().toString();
            savedWeight = tvWeight.getText().toString();
            RxBus.get().post("usercenter_refresh_data" ,"");
            finish();
        }
    }

    /**
     * Weights 30 to 120 kg give 91 entries and heights 150 to 210 cm give 61.
     */
    private void initPickerData() {
        for (int i = 30; i <= 120; i++) {
            weightList.add(i + "kg");
        }
        float weight = 0;
        float total = 0;
        // Summing 0.1F drifts, so the total is rounded to one decimal before use. After three
        // steps total is about 0.3000001, Math.round(3.000001) is 3, and weight becomes 0.3, so
        // the list reads 0.0kg to 0.9kg.
        for(int i = 0; i < 10 ; i++){
            decimalWeightList.add(weight+"kg");
            total += 0.1F;
            weight = Math.round(total * 10) / 10F;
        }
        for (int i = 150; i <= 210; i++) {
            heightList.add(i + "cm");
        }
    }

    /**
     * Request 1 is the camera: crop the photo at photoPath into cutPath. Request 0 is the gallery:
     * PhotoHelper handles the picked image from data with cutPath. A UCrop result uploads the
     * cropped file's path while a loading message is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    PhotoHelper.cropImage(this, photoPath, cutPath, 2);
                    break;
                case 0:
                    PhotoHelper.handleImageResult(this, data, cutPath, 2);
                    break;
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    this.showLoading("正在更新头像...");
                    presenter.uploadImage(this, resultUri.getPath());
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            ToastUtil.show("头像裁剪失败");
        }
    }

    /**
     * Handles both buttons of the avatar popup. It closes the popup and creates the image
     * directory if needed. On Android M and above it asks for the permissions first. The
     * permission callback a continues to the camera or gallery, and b only shows a toast.
     */
    private View.OnClickListener avatarOptionsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarPopup.dismiss();
            c_2 permission;
            com.qw.soul.permission.a.b_2 permissionBuilder;
            com.qw.soul.permission.b.b_2 permissionCallbacks;

            final File dir = new File(AppConfig.imageDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            int viewId = v.getId();
            if (viewId == R.id.takePhotoBtn) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePhoto();
                } else {
                    permission = c_2.a();
                    permissionBuilder = com.qw.soul.permission.a.b_2.a(Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionCallbacks = new com.qw.soul.permission.b.b_2() {
                        @Override
                        public void a(com.qw.soul.permission.a.a_2[] permissions) {
                            takePhoto();
                        }

                        @Override
                        public void b(com.qw.soul.permission.a.a_2[] permissions) {
                            ToastUtil.show("您已禁止该权限，需要重新开启");
                        }
                    };
                    permission.a(permissionBuilder, permissionCallbacks);
                }
            } else if (viewId == R.id.pickPhotoBtn) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickPhoto();
                } else {
                    permission = c_2.a();
                    permissionBuilder = com.qw.soul.permission.a.b_2.a(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionCallbacks = new com.qw.soul.permission.b.b_2() {
                        @Override
                        public void a(com.qw.soul.permission.a.a_2[] permissions) {
                            pickPhoto();
                        }

                        @Override
                        public void b(com.qw.soul.permission.a.a_2[] permissions) {
                            ToastUtil.show("您已禁止该权限，需要重新开启");
                        }
                    };
                    permission.a(permissionBuilder, permissionCallbacks);
                }
            }
        }
    };

    private void takePhoto() {
        // A timestamped file name; cutPath swaps the ending, so IMG_1700.jpg crops to
        // IMG_1700_CUT.jpg.
        photoPath = AppConfig.imageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
        cutPath = photoPath.replace(".jpg", "_CUT.jpg");
        PhotoHelper.openCamera(this, photoPath, 1);
    }

    private void pickPhoto() {//从本地图库选取头像
        // Only the crop target is set here, because the gallery result supplies the source image
        // through its Intent data.
        cutPath = AppConfig.imageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
        PhotoHelper.pickImage(this, 0);
    }

    @Override
    @OnClick({R2.id.iv_back, R2.id.tv_upload_avatar, R2.id.et_heigh, R2.id.et_weight, R2.id.tv_alert_user_info})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            StringUtils.setKeyboardVisible(UserInfoEditActivity.this, false);
            finishEdit();

        } else if (id == R.id.tv_upload_avatar) {
            avatarPopup = new PhotoPickerPopup(this, avatarOptionsListener);
            avatarPopup.showAtLocation((View) findViewById(R.id.activity_personal_info)
                    , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.et_heigh) {
            //选择单个数字滚轮
            showSingleWheelPicker(2, heightList, tvHeight.getText().toString());
        } else if (id == R.id.et_weight) {
            //选择两个数字滚轮
            String doubleWeight = tvWeight.getText().toString();
            // Splits the shown weight for the two wheels. "65.5kg" (length 6) gives a left part of
            // "65" + "kg" and a right substring ".5", so "0.5kg". "45kg" has no dot and keeps the
            // right wheel at "0.0kg". The parsing expects exactly one decimal digit.
            String weightLeft = doubleWeight;
            String weightRight = "0.0kg";
            if (doubleWeight.contains(".")) {
                weightLeft = doubleWeight.substring(0, doubleWeight.length() - 4) + "kg";
                String rightTemp = doubleWeight.substring(doubleWeight.length() - 4, doubleWeight.length() - 2);
                weightRight = "0" + rightTemp + "kg";
            }
            showDoubleWheelPicker(3, weightList,decimalWeightList,weightLeft,weightRight);
        } else if (id == R.id.tv_alert_user_info) {
            String height = tvHeight.getText().toString();
            String weight = tvWeight.getText().toString();

            // Unchanged values only show the success toast and keep the screen open. Otherwise the
            // last two characters are cut off, so "170cm" is sent as "170" and "65.5kg" as "65.5".
            if (TextUtils.equals(savedPortrait, portraitUrl) && savedHeight.equals(height) && savedWeight.equals(weight)) {
                ToastUtil.show("保存成功");
            } else {
                presenter.updateProfile(portraitUrl, height.substring(0, height.length() - 2),
                        weight.substring(0, weight.length() - 2));
            }
        }
    }

    private void finishEdit(){
        finish();
    }

    UpdateHandler handler;

    /**
     * Receives picker results: what 0 carries the chosen text in obj. arg1 2 writes it to the
     * height field and 3 to the weight field, and any other arg1 is ignored. The activity is held
     * weakly, so the handler doesn't keep it alive.
     */
    private static class UpdateHandler extends Handler {

        WeakReference activityRef;

        UpdateHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TextView textView;
            final UserInfoEditActivity activity = (UserInfoEditActivity) activityRef.get();
            if (msg.what == 0) {
                String value = (String) msg.obj;
                switch (msg.arg1) {
                    case 2://身高
                        textView = activity.tvHeight;
                        break;
                    case 3://体重（2个）
                        textView = activity.tvWeight;
                        break;
                    default:
                        return;
                }
                textView.setText(value);
            }
        }
    }
}
