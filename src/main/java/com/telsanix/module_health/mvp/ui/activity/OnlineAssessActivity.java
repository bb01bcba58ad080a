/*
 * Runs a scripted chat screen that books a rehabilitation assessment or video guidance session and
 * then collects photos and videos for it, acting as the view for AssessPresenter. A new booking
 * starts with one welcome item and, on a bus event, loads doctors; each popup choice comes back as
 * a Message to ActivityHandler, which echoes it into the chat, asks the next question and finally
 * builds an AssessRequest for submitAppointment. When the stored profile is complete, the name,
 * gender and age questions are skipped and the request is built from the profile instead. When
 * opened from a chat record, the whole transcript is rebuilt from one server response. The
 * chatItems list, the handler and the flags fromChatRecord, basicInfoComplete and chatInitialized
 * are shared by all these paths and decide which branch each callback takes.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.devil.library.media.MediaSelectorManager;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.AppointmentTimePopup;
import com.telsanix.health.common.widget.BirthdayPickerPopup;
import com.telsanix.health.common.widget.DoctorListPopup;
import com.telsanix.health.common.widget.WheelPickerPopup;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.AssessContract;
import com.telsanix.module_health.mvp.model.AssessRequest;
import com.telsanix.module_health.mvp.presenter.AssessPresenter;
import com.telsanix.module_health.mvp.ui.adapter.OnlineChatRvAdapter;
import com.telsanix.net.bean.module_health.OnLineChatItemBean;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;
import com.telsanix.net.bean.module_user.BasicUserInfoBean;
import com.telsanix.net.bean.module_user.ResultChatBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultMediaInfoBean;
import com.telsanix.net.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Opened through this router path; callers pass the isGetChatContent, orderId and skipType extras
 * that onCreate reads.
 */
@Route(path = "/health/OnlineAssessActivity")
public class OnlineAssessActivity extends BaseActivity implements AssessContract.AssessView {

    /**
     * Scrolled to the newest item after a record load and whenever its bottom edge moves up.
     */
    @BindView(R2.id.rv_online_chat)
    RecyclerView recyclerView;

    /**
     * Text row for the patient name; only the what 7 step of an incomplete-profile booking shows
     * it, sending a name makes it INVISIBLE, and the media and record states set it GONE.
     */
    @BindView(R2.id.rl_input_view)
    RelativeLayout rl_input_view;

    @BindView(R2.id.et_input_content)
    EditText et_input_content;

    @BindView(R2.id.tv_assess_title)
    TextView tv_assess_title;

    /**
     * Photo and camera buttons; visible in record mode and after a successful booking with
     * skipType 1 or 2.
     */
    @BindView(R2.id.ll_media_view)
    LinearLayout ll_media_view;

    //    姓名
    private String inputName = "";
    //生日
    private String birthday;
    //    性别
    private String sexCode = "1";

    /**
     * Profile gender from onBasicUserInfo; 0 counts as missing, and in the complete-profile submit
     * only 1 or 2 overwrite sexCode.
     */
    private int sex;
    //  最新的年份
    private int currentYear;

    /**
     * These defaults match skipType 1; onCreate replaces both for skipType 2 and keeps them for
     * any other value.
     */
    private String assessTitle = "康复评估";
    private String assessName = "评估";

    /**
     * Slot string set by the arg1 6 case; both AssessRequest builders send it and the success
     * message quotes it, so it must be set before submitAppointment.
     */
    private String appointmentTime;

    /**
     * Profile name, used instead of inputName when the profile is complete.
     */
    private String patientName;

    //    聊天数据
    private List<OnLineChatItemBean> chatItems = new ArrayList<>();
    //   医生
    public ResultDoctorBean doctor;
    //    是视频指导还是康复评估
    private int skipType;


    //    预约日期
    private ArrayList<String> appointmentDays = new ArrayList<>();
    /**
     * Filled once by initGenderOptions; the gender picker gets this list with 男 preselected, and
     * the chosen string is mapped to sexCode 1 or 2.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();
    /**
     * Grows with every URL from the chat record and every upload and is never cleared, so each
     * submitMediaUrls call sends the whole history for the order.
     */
    List<String> mediaUrls = new ArrayList<>();

    /**
     * Each popup is built lazily on first use with the shared handler and then reused, so its
     * choice arrives as a Message for ActivityHandler.
     */
    private WheelPickerPopup genderDialog;
    private AppointmentTimePopup appointmentDialog;
    /**
     * Holds a BirthdayPickerPopup; its choice is handled by the arg1 1 case.
     */
    private BirthdayPickerPopup loadingDialog2;
    private DoctorListPopup doctorDialog;

    /**
     * Built over chatItems itself, so items appended straight to the list appear only after a
     * notify call.
     */
    OnlineChatRvAdapter chatAdapter;
    ActivityHandler handler;
    private AssessPresenter presenter;

    //    页面显示： 是提交预约后来的还是聊天记录过来的
    private boolean fromChatRecord;
    //    判断是否已经预约成功
    private boolean appointmentBooked;
    /**
     * Order id from the intent, 0 when absent; sent with the chat, doctor list, time slot,
     * appointment and media requests.
     */
    private long orderId;
    //    聊天记录是否已加载，加载后消息只加入列表
    private boolean chatInitialized;
    //判断基本信息是否是完整的
    private boolean basicInfoComplete;

    //展示性别数据
    private void initGenderOptions() {
        genderOptions.add("男");
        genderOptions.add("女");
    }

    /**
     * A popup still showing is dismissed before its data is reset, so a repeated doctor list
     * replaces the open one; dataCode 2 matches the doctor case in ActivityHandler.
     */
    private void showDoctorDialog(int dataCode, List<ResultDoctorBean> selectList) {
        if (doctorDialog == null) {
            doctorDialog = new DoctorListPopup(this, handler);
        }
        if (doctorDialog.isShowing()) {
            doctorDialog.dismiss();
        }
        doctorDialog.setData(dataCode, selectList);
        doctorDialog.show(true);
    }

    //显示性别对话框
    private void showGenderDialog(int dataCode, List<String> selectList, String selectContent) {
        // Same reuse pattern; dataCode 0 matches the gender case, the picker opens on 男, and
        // hideCancel is called after showPicker on the shown popup.
        if (genderDialog == null) {
            genderDialog = new WheelPickerPopup(this, handler);
        }
        if (genderDialog.isShowing()) {
            genderDialog.dismiss();
        }
        genderDialog.setData(dataCode, selectList, selectContent);
        genderDialog.showPicker(true);
        genderDialog.hideCancel();
    }

    /**
     * selectList holds one day label per AppointmentTimeBean in the same order; dataCode 6 routes
     * the chosen slot to the arg1 6 case.
     */
    private void showAppointmentDialog(int dataCode, List<String> selectList, List<AppointmentTimeBean> timeList) {
        if (appointmentDialog == null) {
            appointmentDialog = new AppointmentTimePopup(this, handler);
        }
        if (appointmentDialog.isShowing()) {
            appointmentDialog.dismiss();
        }
        appointmentDialog.setData(dataCode, selectList, timeList);
        appointmentDialog.show(true);
    }

    /**
     * loadingCode is passed only when the popup is first built, so later calls reuse that instance
     * whatever code they pass; the only caller passes 1, matching the birthday case.
     */
    private void showLoadingDialog(int loadingCode) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new BirthdayPickerPopup(this, handler, loadingCode);
        }
        if (loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        loadingDialog2.show(true);
    }

    /**
     * Four click targets; the send button serves only the name question of the incomplete-profile
     * booking.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_send_content, R2.id.ll_select_pic_view, R2.id.ll_select_camera_view})
    public void OnClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            exitPage();
        } else if (i == R.id.tv_send_content) {
            // Trimmed, so a name of only spaces counts as empty and gets the toast.
            String text = et_input_content.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                hideKeyboard();
                // Order matters: the echo lands after 请问患者的姓名？ and so takes the prompt branch of
                // addChatMessage; the gender question follows the echo, and 1500 ms later what 4
                // opens the gender picker.
                addChatMessage(1, text, 4);
                inputName = text;
                //                隐藏文本输入框
                rl_input_view.setVisibility(View.INVISIBLE);
                addChatMessage(0, "请告诉我患者的性别？", 2);
                //延迟弹出
                handler.sendEmptyMessageDelayed(4, 1500);
            } else {
                ToastUtil.show("请输入患者的姓名");
            }
        } else if (i == R.id.ll_select_pic_view) {
            // Below API 23 the picker opens directly; on newer systems callback a opens it and
            // callback b shows a toast that the permission is disabled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openMediaPicker();
            } else {
                com.qw.soul.permission.c_2.a().a(
                        com.qw.soul.permission.a.b_2.a(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        new com.qw.soul.permission.b.b_2() {
                            @Override
                            public void a(com.qw.soul.permission.a.a_2[] permissionJoinArr) {
                                openMediaPicker();
                            }

                            @Override
                            public void b(com.qw.soul.permission.a.a_2[] permissionJoinArr) {
                                ToastUtil.show("您已禁止该权限，需要重新开启");
                            }
                        });
            }

        } else if (i == R.id.ll_select_camera_view) {
            // Besides storage this asks for CAMERA and RECORD_AUDIO; openCamera captures video as
            // well as photos.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openCamera();
            } else {
                com.qw.soul.permission.c_2.a().a(
                        com.qw.soul.permission.a.b_2.a(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        new com.qw.soul.permission.b.b_2() {
                            @Override
                            public void a(com.qw.soul.permission.a.a_2[] permissionJoinArr) {
                                openCamera();
                            }

                            @Override
                            public void b(com.qw.soul.permission.a.a_2[] permissionJoinArr) {
                                ToastUtil.show("您已禁止该权限，需要重新开启");
                            }
                        });
            }
        }
    }

    /**
     * 将信息插入至聊天界面
     */
    public void addChatMessage(int MESSAGE_CODE, Object text, int type) {
        // Requires a non-empty chatItems because the last item is read; initChatContent and
        // onChatContent each put the welcome item first, and on an empty list get(-1) throws.
        // Codes 2 and 3 expect a ResultAppointBean or ResultDoctorBean, every other code a String.
        int size = chatItems.size();
        OnLineChatItemBean lastChatItemBean = chatItems.get(size - 1);
        // When the last item is one of the four question prompts, the new item is always plain
        // text: text is cast to String and no bean is stored. Example: after 请问患者的姓名？,
        // addChatMessage(1, name, 4) takes the else branch below.
        if (!lastChatItemBean.getContent().equals("请问患者的姓名？") && !lastChatItemBean.getContent().equals("请告诉我患者的性别？") &&
                !lastChatItemBean.getContent().equals("请告诉我患者的年龄？") && !lastChatItemBean.getContent().equals("请选择预约时间")) {
            OnLineChatItemBean chatItemBean = new OnLineChatItemBean();

            if (MESSAGE_CODE == 2) {
                chatItemBean.setResultAppointBean((ResultAppointBean) text);
                chatItemBean.setContent("");
            } else if (MESSAGE_CODE == 3) {
                chatItemBean.setResultDoctorBean((ResultDoctorBean) text);
                chatItemBean.setContent("");
            } else {
                chatItemBean.setContent((String) text);
            }

            chatItemBean.setType(MESSAGE_CODE);
            chatItemBean.setImageType(type);


            // Before a record load the item goes through the adapter's insertItem at the end
            // position; once chatInitialized is true it is only appended to chatItems, and the
            // caller must notify the adapter, as onChatContent does at its end.
            if (!chatInitialized) {
                chatAdapter.insertItem(chatItems.size(), chatItemBean);
            } else {
                chatItems.add(chatItemBean);
            }

        } else {
            // Same insert rule as the first branch, with no bean fields set.
            OnLineChatItemBean chatItemBean = new OnLineChatItemBean();

            chatItemBean.setContent((String) text);
            chatItemBean.setType(MESSAGE_CODE);
            chatItemBean.setImageType(type);

            if (!chatInitialized) {
                chatAdapter.insertItem(chatItems.size(), chatItemBean);
            } else {
                chatItems.add(chatItemBean);
            }
        }
    }

    /**
     * 预约结果
     */
    @Override
    public void onAppointResult(ResultAppointBean resultAppointBean) {
        // A null result means the booking failed.
        if (resultAppointBean != null) {  //表示预约成功
            appointmentBooked = true;

            // Only the complete-profile path echoes the time here; the incomplete path already
            // echoed it in the arg1 6 case before the questions.
            if (!fromChatRecord && basicInfoComplete) {
                addChatMessage(1, appointmentTime, 4);
            }
            // doctor must be set by now, from the doctor step or the chat record.
            addChatMessage(0, "预约成功！您预约的时间是" + appointmentTime +
                    "。届时，" + doctor.getDoctorName() + "会主动呼叫您，请您保持手机与网络畅通（建议WIFI环境）。", 2);

            // skipType 1 and 2 add their upload instructions and swap the input row for the media
            // buttons; any other value returns with the views unchanged, though appointmentBooked
            // is already true.
            if (skipType == 1) {
                addChatMessage(0, doctor.getDoctorName() + "医生建议您：视频评估服务开始之前，请按要求上传相应的资料信息，以便为您提供更精准的健康服务。具体如下：\n" +
                        "1.您最近一次住院病例的首页、及出院小结。\n" +
                        "2.您的相关影像资料（x光片、CT、MR、血管造影）及诊断报告。", 2);
            } else if (skipType == 2) {
                addChatMessage(0, "请上传您存疑的动作视频，康复师将更加高效的予以指导，视频时长 5-20秒。", 2);
            } else {
                return;
            }
            rl_input_view.setVisibility(View.GONE);
            ll_media_view.setVisibility(View.VISIBLE);

        } else {//表示预约失败，需要重新预约
            // On failure only the complete-profile booking reopens slot choice, by reloading times
            // for the same doctor and order; the questionnaire path adds nothing.
            if (!fromChatRecord && basicInfoComplete) {
                presenter.loadAppointmentTimes(doctor.getDoctorId(), orderId);
            }
        }
    }

    @Override
    public void onDoctorList(List<ResultDoctorBean> resultDoctorBean) {
        // A null list is ignored and no popup appears.
        if (resultDoctorBean != null) {
            showDoctorDialog(2, resultDoctorBean);
        }
    }

    @Override
    public void onBasicUserInfo(BasicUserInfoBean basicUserInfoBean) {
        // basicInfoComplete later decides, in the arg1 6 and what 7 cases, whether the name,
        // gender and age questions are skipped. Example: name and birthday present but sex 0 gives
        // false, so the user is asked.
        birthday = basicUserInfoBean.getBirthday();
        sex = basicUserInfoBean.getSex();

        patientName = basicUserInfoBean.getName();

        //        此时判断用户所有的信息是否完整
        if (patientName == null || birthday == null || sex == 0) {
            basicInfoComplete = false;
        } else {
            basicInfoComplete = true;
            Log.i("tag", "执行完了");
        }
    }

    @Override
    public void onChatContent(ResultChatBean resultChatBean) {
        // Set first so every addChatMessage below only appends to chatItems; the single
        // notifyDataSetChanged at the end shows the whole transcript at once.
        chatInitialized = true;
        OnLineChatItemBean assessMsg = new OnLineChatItemBean();
        assessMsg.setContent("欢迎您来到晴川健康之家，请选择一位康复医生为您进行" + assessTitle + "~");
        assessMsg.setType(0);
        chatItems.add(assessMsg);

        // Taken from the record, so later callbacks that read doctor have a value.
        doctor = resultChatBean.getDoctorInfo();

        //将医生信息加入到聊天界面
        addChatMessage(3, doctor, 1);

        //将选取医生的选择结果
        addChatMessage(0, "您选择了" + doctor.getDoctorName() + "，请选择预约时间", 1);


        //将预约时间展示出来
        addChatMessage(1, resultChatBean.getBookingTime(), 4);


        // The replay follows the live order, each prompt followed by its answer, so each echo
        // comes after its prompt and takes the text-only branch of addChatMessage.
        addChatMessage(0, "您好！我是" + doctor.getDoctorName() + "。已收到您的" + assessName + "申请，在" + assessName + "开始前，" +
                "需要您填写一些基本信息。由康复助理“小桃”协助您完成填写~", 3);

        //            接下来动态添加提示消息
        addChatMessage(0, "您好，我是康复助理小桃，为了能够提供更优质的" + assessTitle + "服务，需要和您确认如下基本信息：", 2);

        //            先提示输入姓名
        addChatMessage(0, "请问患者的姓名？", 2);

        //        更新姓名消息
        addChatMessage(1, resultChatBean.getName(), 4);

        //转变为选中用户性别
        addChatMessage(0, "请告诉我患者的性别？", 2);

        //        添加用户选中的性别
        addChatMessage(1, resultChatBean.getSex() == 1 ? "男" : "女", 4);

        addChatMessage(0, "请告诉我患者的年龄？", 2);

        // The birth year is the first four characters of the birthday string and the age is
        // currentYear minus it, with no month or day check; a birthday starting with a year 30
        // below currentYear shows 30岁. A string shorter than four characters or not starting with
        // digits throws.
        int i = Integer.parseInt(resultChatBean.getBirthday().substring(0, 4));

        addChatMessage(1, (currentYear - i) + "岁", 4);

        addChatMessage(0, "预约成功！您预约的时间是" + resultChatBean.getBookingTime() +
                "。届时，" + doctor.getDoctorName() + "会主动呼叫您，请您保持手机与网络畅通（建议WIFI环境）。", 2);

        if (skipType == 1) {
            addChatMessage(0, doctor.getDoctorName() + "医生建议您：视频评估服务开始之前，请按要求上传相应的资料信息，以便为您提供更精准的健康服务。具体如下：\n" +
                    "1.您最近一次住院病例的首页、及出院小结。\n" +
                    "2.您的相关影像资料（x光片、CT、MR、血管造影）及诊断报告。", 2);
        } else if (skipType == 2) {
            addChatMessage(0, "请上传您存疑的动作视频，康复师将更加高效的予以指导，视频时长 5-20秒。", 2);
        }

        //添加用户初始化图片
        for (String pic : resultChatBean.getImageUrls()) {
            OnLineChatItemBean sbd = new OnLineChatItemBean();
            sbd.setContent(pic);
            sbd.setType(4);
            sbd.setImageType(4);
            chatItems.add(sbd);
        }

        for (String pic : resultChatBean.getImageUrls()) {
            mediaUrls.add(pic);
        }
        chatAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatItems.size() - 1);
    }

    @Override
    public void onMediaInfo(ResultMediaInfoBean resultMediaInfoBean) {
    }

    @Override
    public void onAppointmentTimes(List<AppointmentTimeBean> appointmentTime) {
        // Cleared on every call so a retry after a failed booking does not duplicate days.
        appointmentDays.clear();
        for (AppointmentTimeBean appointInfo : appointmentTime) {
            appointmentDays.add(appointInfo.getDay());
        }
        showAppointmentDialog(6, appointmentDays, appointmentTime);
    }

    @Override
    public void onMediaUploaded(List<String> strings) {
        // null signals a failed upload; nothing is added or submitted.
        if (strings == null) {
            Log.i("OnlineAssessActivity", "上传七牛失败了...");
            return;
        }
        for (String url : strings) {
            mediaUrls.add(url);
            // Reset inside the loop so that, even after a record load, each uploaded item goes
            // through the adapter insert and shows at once; it stays false afterward.
            chatInitialized = false;
            addChatMessage(4, url, 4);
        }
        // Submits the whole accumulated list once, after all new URLs are added.
        presenter.submitMediaUrls(mediaUrls, orderId);
    }

    /**
     * 渲染聊天内容
     */
    public void initChatContent() {
        // Record mode shows the media buttons and waits for onChatContent; a new booking hides
        // both rows and inserts only the welcome item with showLoading set, which
        // onFirstMsgRefresh later clears.
        if (fromChatRecord) {
            ll_media_view.setVisibility(View.VISIBLE);
            rl_input_view.setVisibility(View.GONE);
            presenter.loadChatContent(orderId);
        } else {

            ll_media_view.setVisibility(View.GONE);
            rl_input_view.setVisibility(View.GONE);

            OnLineChatItemBean chatItemBean = new OnLineChatItemBean();
            chatItemBean.setContent("欢迎您来到晴川健康之家，请选择一位康复医生为您进行" + assessTitle + "~");
            chatItemBean.setType(0);
            chatItemBean.setImageType(1);
            chatItemBean.setShowLoading(true);
            chatAdapter.insertItem(chatItems.size(), chatItemBean);
        }
    }


    public void exitPage() {
        // Pending delayed steps such as picker openings or a submit are removed first, so none
        // fires after leaving.
        handler.removeCallbacksAndMessages(null);
        // After a successful booking the home page is told to refresh over the bus and the stack
        // returns to HomeActivity; otherwise only this screen closes.
        if (appointmentBooked) {//如果是已经预约了
            //通知主页面刷新
            RxBus.get().post("main_refresh_clock_time", "");
            //返回首页
            AppManager.getInstance().returnToActivity("HomeActivity");
        } else {
            finish();
        }
    }


    //打开单选的相册页面
    public void openMediaPicker() {
        // Single selection, so only the first path is checked by substring: .mp4 uploads with type
        // 2, .jpg or .jpeg with type 1, and any other path does nothing, unlike openCamera which
        // shows a toast.
        MediaSelectorManager.openSelectMediaWithConfig(this,
                MediaSelectorManager.getDefaultListConfigBuilder()
                        .multiSelect(false)
                        .needCamera(false)
                        .cameraIconResource(R.mipmap.icon_dv_camera)
                        .listSpanCount(4)
                        .sureBtnTextColor(getResources().getColor(R.color.text_black_33))
                        .titleTextColor(getResources().getColor(R.color.text_black_33))
                        .rightTitleTextColor(getResources().getColor(R.color.text_black_33))
                        .statusBarColor(getResources().getColor(R.color.top_back_color))
                        .backResourceId(R.drawable.top_left_arrow_icon)
                        .titleBgColor(getResources().getColor(R.color.top_back_color))
                        .needCrop(false)
                        .cropSize(1, 1, 200, 200)
                        .build(), new OnSelectMediaListener() {
                    @Override
                    public void onSelectMedia(List<String> pathList) {
                        if (pathList.get(0).contains(".mp4")) {
                            presenter.uploadMedia(OnlineAssessActivity.this, pathList, 2);
                        } else if (pathList.get(0).contains(".jpg") || pathList.get(0).contains(".jpeg")) {
                            presenter.uploadMedia(OnlineAssessActivity.this, pathList, 1);
                        }

                        for (String path : pathList) {
                            Log.i("OnlineAssessActivity", "图片地址" + path);
                        }
                    }
                });
    }

    //打开拍摄页面
    public void openCamera() {
        // Custom camera for photos or video with maxDuration 10; the result goes through the same
        // extension check as the album picker.
        MediaSelectorManager.openCameraWithConfig(this,
                MediaSelectorManager.getDefaultCameraConfigBuilder()
                        .isUseSystemCamera(false)
                        .needCrop(false)
                        .cropSize(1, 1, 200, 200)
                        .mediaType(DVMediaType.ALL)
                        .maxDuration(10)
                        .build(), new OnSelectMediaListener() {
                    @Override
                    public void onSelectMedia(List<String> pathList) {
                        if (pathList.get(0).contains(".mp4")) {
                            presenter.uploadMedia(OnlineAssessActivity.this, pathList, 2);
                        } else if (pathList.get(0).contains(".jpg") || pathList.get(0).contains(".jpeg")) {
                            presenter.uploadMedia(OnlineAssessActivity.this, pathList, 1);
                        } else {
                            ToastUtil.show("文件类型不支持");
                        }
                        for (String path : pathList) {
                            Log.i("OnlineAssessActivity", "视频地址" + path);
                        }
                    }
                });
    }

    /**
     * Static, so the loader holds no reference to this activity; onCreate registers it with the
     * media selector.
     */
    private static com.devil.library.media.common.ImageLoader createImageLoader() {
        return new com.devil.library.media.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                Log.e("onlineAss","加载失败--》"+e.getMessage()+"\t加载地址-->"+url);
                                // Returning false lets Glide carry on with its normal failure
                                // handling after the log.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the image on the view as usual.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back presses go through exitPage, so a booked session returns home instead of only
        // closing this screen.
        exitPage();
    }

    @Override
    protected void onDestroy() {
        // Clears delayed messages so none reaches a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        immersiveStatusBar = true;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this, true);
        setContentView(R.layout.activity_online_assess);
        // Defaults: isGetChatContent false means a new booking, orderId 0, skipType 0.
        fromChatRecord = getIntent().getBooleanExtra("isGetChatContent", false);
//        当前订单id
        orderId = getIntent().getLongExtra("orderId", 0);
        skipType = getIntent().getIntExtra("skipType", 0);

        // Any other skipType keeps the layout's title text and the default field wording.
        switch (skipType) {
            case 1:
                tv_assess_title.setText("康复师评估");
                assessTitle = "康复评估";
                assessName = "评估";
                break;
            case 2:
                tv_assess_title.setText("视频指导");
                assessTitle = "视频指导";
                assessName = "视频指导";
                break;
        }

        // The handler must exist before the adapter and popups are built, since each receives it.
        handler = new ActivityHandler(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        chatAdapter = new OnlineChatRvAdapter(this, handler, chatItems, recyclerView);
        recyclerView.setAdapter(chatAdapter);

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 如果底部变小了，说明键盘弹出了
                if (bottom < oldBottom) {
                    // Posting defers the scroll until the new layout is done; when the bottom
                    // moves up, as when the keyboard opens, the newest message stays visible.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动到底部
                            if (chatAdapter.getItemCount() > 0) {
                                recyclerView.smoothScrollToPosition(chatAdapter.getItemCount()-1);
                            }
                        }
                    });
                }
            }
        });

        MediaSelectorManager.getInstance().initImageLoader(createImageLoader());

        // Read once; every age shown is this year minus a birth year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        presenter = new AssessPresenter(this);
        // The profile is loaded only for a new booking, so in record mode basicInfoComplete stays
        // false.
        if (!fromChatRecord) {
            presenter.loadBasicUserInfo();
        }
        initGenderOptions();
        // Must run after the adapter exists, because a new booking inserts the welcome item
        // through it.
        initChatContent();
    }

    /**
     * Routes all popup choices and delayed steps; a WeakReference keeps queued messages from
     * holding the activity, and messages arriving after it is collected are dropped. what 0
     * carries a choice in arg1, matching the dataCode each show helper passes: 0 gender, 1
     * birthday, 2 doctor, 6 time slot; what 4 and 5 open the gender and birthday pickers, and what
     * 7 submits or starts the questions.
     */
    private static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OnlineAssessActivity ac = (OnlineAssessActivity) activityRef.get();
            if (ac == null) {
                return;
            }
            String cont;

            if (msg.what == 0) {
                switch (msg.arg1) {
                    case 0:  //性别
                        // Only 男 and 女 change sexCode; any other string keeps the previous value.
                        // The age question follows, and 1500 ms later what 5 opens the birthday
                        // picker.
                        String content = (String) msg.obj;
                        if (content.equals("男")) {
                            ac.sexCode = "1";
                        }
                        if (content.equals("女")) {
                            ac.sexCode = "2";
                        }
                        ac.addChatMessage(1, content, 4);
                        ac.addChatMessage(0, "请告诉我患者的年龄？", 2);

                        sendEmptyMessageDelayed(5, 1500);
                        break;
                    case 1:
                        //                        更新年龄消息
                        int age = msg.arg2;
                        // arg2 is subtracted from currentYear, so it holds a birth year; arg2 30
                        // below currentYear shows 30岁. msg.obj is the birthday string, sent as it
                        // is.
                        ac.addChatMessage(1, (ac.currentYear-age) + "岁", 4);

                        //            提交预约信息的请求
                        String subTime = (String) msg.obj;
                        AssessRequest assessRequest = new AssessRequest();
                        assessRequest.setBirthday(subTime);
                        assessRequest.setAppointmentTime(ac.appointmentTime);
                        assessRequest.setRemark("");
                        // Needs doctor and appointmentTime, which the doctor and time steps set
                        // earlier in the flow.
                        assessRequest.setDoctorId(ac.doctor.getDoctorId());
                        assessRequest.setPatientName(ac.inputName);
                        assessRequest.setSex(Integer.parseInt(ac.sexCode));
                        assessRequest.setOrderId(ac.orderId);
                        ac.presenter.submitAppointment(assessRequest);
                        break;
                    case 6://选取预约时间
                        // Complete profile: submit at once from the profile. Incomplete: echo the
                        // slot, add a type 5 waiting item, and after 2000 ms what 7 starts the
                        // questions. Record mode does nothing here.
                        ac.appointmentTime = (String) msg.obj;
                        if (!ac.fromChatRecord && ac.basicInfoComplete) {
                            sendEmptyMessage(7);
                        } else if (!ac.fromChatRecord) {
                            ac.addChatMessage(1, ac.appointmentTime, 4);
                            ac.addChatMessage(5, "正在为您连线医生，请稍等...", 1);
                            sendEmptyMessageDelayed(7, 2000);
                        }
                        break;
                    case 2://选取医生

                        Bundle bundle = msg.getData();
                        // The doctor arrives as a Serializable in the Message bundle under
                        // selectedDoctorBean.
                        ResultDoctorBean selectedDoctorBean = (ResultDoctorBean) bundle.getSerializable("selectedDoctorBean");
                        ac.doctor = selectedDoctorBean;
                        //将医生添加进去
                        ac.addChatMessage(3, ac.doctor, 1);
                        //将选取医生的选择结果
                        ac.addChatMessage(0, "您选择了" + ac.doctor.getDoctorName() + "，请选择预约时间", 1);
                        //请求预约时间
                        ac.presenter.loadAppointmentTimes(ac.doctor.getDoctorId(), ac.orderId);
                        break;
                }
            } else if (msg.what == 4) {
                ac.showGenderDialog(0, ac.genderOptions, "男");
            } else if (msg.what == 5) {
                ac.showLoadingDialog(1);
            } else if (msg.what == 7) {
                if (!ac.fromChatRecord && ac.basicInfoComplete) {
                    // sexCode keeps its prior value, default 1, when the profile sex is neither 1
                    // nor 2.
                    switch (ac.sex) {
                        case 1:
                            cont = "1";
                            ac.sexCode = cont;
                            break;
                        case 2:
                            cont = "2";
                            ac.sexCode = cont;
                            break;
                    }

                    AssessRequest assessRequest = new AssessRequest();
                    assessRequest.setBirthday(ac.birthday);
                    assessRequest.setAppointmentTime(ac.appointmentTime);
                    assessRequest.setRemark("");
                    assessRequest.setDoctorId(ac.doctor.getDoctorId());
                    assessRequest.setPatientName(ac.patientName);
                    assessRequest.setSex(Integer.parseInt(ac.sexCode));
                    assessRequest.setOrderId(ac.orderId);
                    ac.presenter.submitAppointment(assessRequest);
                } else {
                    // Incomplete profile: the greeting and name question are added and the text
                    // row shown, and the send button carries on from there.
                    ac.addChatMessage(0, "您好！我是" + ac.doctor.getDoctorName() + "。已收到您的" + ac.assessName + "申请，在" + ac.assessName + "开始前，" +
                            "需要您填写一些基本信息。由康复助理“小桃”协助您完成填写~", 3);

                    //            接下来动态添加提示消息
                    ac.addChatMessage(0, "您好，我是康复助理小桃，为了能够提供更优质的" + ac.assessTitle + "服务，需要和您确认如下基本信息：", 2);

                    //            先提示输入姓名
                    ac.addChatMessage(0, "请问患者的姓名？", 2);
                    ac.rl_input_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Bus event that ends the welcome item's loading state and starts the booking by loading
     * doctors; ignored once the activity is finishing.
     */
    @Subscribe(tags = {@Tag("chat_first_msg_refresh")})
    public void onFirstMsgRefresh(String msg) {
        if (isFinishing()) return;
        for (OnLineChatItemBean OnLineChatItemBean : chatItems) {
            OnLineChatItemBean.setShowLoading(false);
            chatAdapter.notifyDataSetChanged();
        }

        presenter.loadDoctorList(orderId);
        Log.i("OnlineAssessActivity","onFirstMsgRefresh");
    }

}
