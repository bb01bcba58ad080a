/*
 * Builds the user center screen: a header with avatar and name, a five-item menu list, and tap
 * handlers for the QR code, profile editing, video and phone consultation, and record pages.
 * setupViews reads the stored ResultLoginBean under the Hawk key "loginbean". onLogin replaces
 * that bean, redraws the header, writes it back under the same key, and posts an RxBus event. The
 * top bar's background fades in as the CustomScrollView scrolls. onResume and onPause report page
 * start and end to MobclickAgent.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.CallHandlerAdapter;
import com.telsanix.module_user.mvp.callback.LoginCallbacks;
import com.telsanix.module_user.mvp.model.StatusItem;
import com.telsanix.module_user.mvp.presenter.LoginPresenter;
import com.telsanix.module_user.mvp.ui.activity.ActivityRecordsActivity;
import com.telsanix.module_user.mvp.ui.activity.EvaluationResultActivity;
import com.telsanix.module_user.mvp.ui.activity.HardwareManageActivity;
import com.telsanix.module_user.mvp.ui.activity.InterrogationRecordsActivity;
import com.telsanix.module_user.mvp.ui.activity.MessageActivity;
import com.telsanix.module_user.mvp.ui.activity.TaskRecordsActivity;
import com.telsanix.module_user.mvp.ui.activity.UserInfoEditActivity;
import com.telsanix.module_user.mvp.ui.activity.UserQRCodeActivity;
import com.telsanix.module_user.mvp.ui.activity.UserSettingActivity;
import com.telsanix.module_user.mvp.ui.adapter.UserCenterAdapter;
import com.telsanix.module_user.mvp.ui.widget.CustomScrollView;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener, LoginCallbacks.LoginListener {

    @BindView(R2.id.parent_view)
    FrameLayout lLayoutParent;
    @BindView(R2.id.lv_other_setting)
    ListView lvSetting;
    @BindView(R2.id.iv_user_hp)
    XCRoundRectImageView iv_avatar;
    @BindView(R2.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R2.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R2.id.sv_current_view)
    CustomScrollView scrollView;

    @BindView(R2.id.me_top_container)
    LinearLayout me_top_container;

    private UserCenterAdapter menuAdapter;

    /**
     * Read in setupViews, in the phone-consultation branch of onClick, and in menu position 1.
     * Replaced by onLogin.
     */
    private ResultLoginBean loginBean;

    private LoginPresenter presenter;

    /**
     * Must be above zero for the video dialog to open. Its value is shown in the dialog text.
     */
    private int videoCallCount;

    /**
     * The id passed to RongCallKit.startSingleCall. When it is empty, the video branch stops with
     * a toast.
     */
    private String targetId;
    /**
     * Kept in a field because the dialog's confirm callback reads it after onClick has returned.
     */
    private String telephone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return LayoutInflater.from(getContext()).inflate(R.layout.layout_mine, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Each scroll position is passed to setTopBarAlpha, so the header colour follows the
        // scroll.
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                setTopBarAlpha(scrollY);
            }
        });

        //初始化菜单内容信息
        List<StatusItem> data = new ArrayList<>();

        // Items are added in the order that onItemClick's positions depend on (0 messages through
        // 4 settings). Reordering here means changing that switch as well.
        data.add(new StatusItem(R.drawable.user_center_msg_icon, "消息"));
        data.add(new StatusItem(R.drawable.user_center_health_records, "健康档案"));
        data.add(new StatusItem(R.drawable.user_center_evaluating_icon, "评估结果与目标"));
        data.add(new StatusItem(R.drawable.user_center_task_records_icon, "任务记录"));
        data.add(new StatusItem(R.drawable.user_center_setting_icon, "设置"));

        menuAdapter = new UserCenterAdapter(getActivity(), data);
        lvSetting.setAdapter(menuAdapter);

        lvSetting.setFocusable(false);
        lvSetting.setOnItemClickListener(this);

        //登录信息
        loginBean = Hawk.get("loginbean");

        // Glide.with needs a live activity, so the avatar is loaded only when the fragment is
        // attached.
        if (getActivity() != null) {
            // The same default icon is shown while loading, when the portrait URL is null
            // (fallback), and when loading fails (error).
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.doctor_default_icon)
                    .fallback(R.drawable.doctor_default_icon)
                    .error(R.drawable.doctor_default_icon);

            Glide.with(getActivity()).asBitmap()
                    .load(loginBean.getUserInfo().getPortrait())
                    .apply(requestOptions)
                    .into(iv_avatar);
        }
        tv_user_name.setText(loginBean.getUserInfo().getName());

        // The presenter gets this fragment as its LoginListener, so its results arrive in onLogin
        // and onPackages.
        presenter = new LoginPresenter(this);


    }

    /**
     * Turns a call disconnect reason into a message and logs it under the tag "IRongCallListener".
     * Several reasons share one message; for example, HANGUP, REMOTE_HANGUP, NETWORK_ERROR and
     * INIT_VIDEO_ERROR all log the call-ended text.
     */
    private void logCallDisconnect(RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        String message;
        switch (callDisconnectedReason) {
            case REMOTE_BUSY_LINE:
                message = "对方忙,请稍后再拨";
                break;
            case OTHER_DEVICE_HAD_ACCEPTED:
                message = "其它设备已处理";
                break;
            case CANCEL:
                message = "已取消";
                break;
            case HANGUP:
            case REMOTE_HANGUP:
            case NETWORK_ERROR:
            case INIT_VIDEO_ERROR:
                message = "通话结束了";
                break;
            case NO_RESPONSE:
            case BUSY_LINE:
                message = "未接听";
                break;
            case REMOTE_NO_RESPONSE:
                message = "对方未接听";
                break;
            case REMOTE_CANCEL:
                message = "对方已取消";
                break;
            case REJECT:
                message = "已拒绝";
                break;
            case REMOTE_REJECT:
                message = "对方已拒绝";
                break;
            // Any reason not listed above returns without logging anything.
            default:
                return;
        }

        Log.i("IRongCallListener", message);
    }

    /**
     * Keeps the colour fixed (80, 121, 255) and changes only the alpha. It is 0 at or above the
     * top, 255 past 100, and linear in between.
     */
    public void setTopBarAlpha(int scrollY) {
        if (scrollY <= 0) { //设置标题的背景颜色
            me_top_container.setBackgroundColor(Color.argb((int) 0, 80, 121, 255));
        } else if (scrollY > 100) {
            me_top_container.setBackgroundColor(Color.argb((int) 255, 80, 121, 255));
        } else {
            // Example: scrollY 50 gives 50 / 100.0 * 255.0 = 127.5, which the int cast makes 127.
            // scrollY 100 lands here too and gives exactly 255.
            double alpha = scrollY / 100.0 * 255.0;  //算出透明度，透明度肯定是0~255
            me_top_container.setBackgroundColor(Color.argb((int) alpha, 80, 121, 255));
        }
    }

    @Override
    public void onLogin(ResultLoginBean bean) {

        // The field is updated even when the fragment is detached and the view work below is
        // skipped.
        this.loginBean = bean;

        if (getActivity() == null) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_default_icon)
                .fallback(R.drawable.doctor_default_icon)
                .error(R.drawable.doctor_default_icon);

        Glide.with(getActivity()).asBitmap()
                .load(this.loginBean.getUserInfo().getPortrait())
                .apply(requestOptions)
                .into(iv_avatar);

        tv_user_name.setText(this.loginBean.getUserInfo().getName());

        // Stored so that the next setupViews reads this bean instead of the old one.
        Hawk.put("loginbean", bean);

        // Subscribers to the "user_refresh_data" tag receive an empty string as the payload.
        RxBus.get().post("user_refresh_data", "");

    }

    @Override
    public void onPackages(List<PkgBean> list) {

    }

    /**
     * The two consultation branches open a dialog and return early. Other listed ids set intent
     * and fall through to startActivity, and any other id returns before it.
     */
    @OnClick({R2.id.iv_qr_code, R2.id.iv_user_hp, R2.id.ll_video_interrogation, R2.id.ll_call_interrogation, R2.id.tv_my_activities, R2.id.tv_my_hardware, R2.id.tv_interrogation_records})
    public void onClick(View v) {
        Intent intent = null;
        int i = v.getId();

        if (i == R.id.iv_qr_code) {
            intent = new Intent(getActivity(), UserQRCodeActivity.class);
        } else if (i == R.id.iv_user_hp) { //编辑头像信息
            intent = new Intent(getActivity(), UserInfoEditActivity.class);
        } else if (i == R.id.ll_video_interrogation) { //视频问诊

            // targetId is checked before videoCallCount, so a missing service message takes
            // priority over a used-up count.
            if (TextUtils.isEmpty(targetId)) {
                ToastUtil.show("服务尚未开通，请联系管理员");
                return;
            }

            if (videoCallCount <= 0) {
                ToastUtil.show("您的视频咨询次数已经用完");
                return;
            }

            new CommonDialog(getActivity())
                    .setTitleText("您是否要消耗1次视频问诊")
                    .setMessageText("接通后将扣除次数，您目前剩余" + videoCallCount + "次")
                    .setCancelText("取消")
                    .setConfirmText("立即接通")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // targetId is read again when confirm is pressed, not only when the
                            // dialog was built.
                            if (!TextUtils.isEmpty(targetId)) {
                                //单聊
                                //发起视频通话
                                c_2.a().a(com.qw.soul.permission.a.b_2.a(CallKitUtils.getCallpermissions()), new com.qw.soul.permission.b.b_2() {
                                    @Override
                                    public void a(com.qw.soul.permission.a.a_2[] refusedDenied) {
                                        RongCallKit.startSingleCall(getContext(), targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                        //监听通话状态
                                        RongCallKit.setCustomerHandlerListener(new CallHandlerAdapter() {
                                            @Override
                                            public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
                                                Log.i("IRongCallListener", "已建立通话");
                                            }

                                            @Override
                                            public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                                                Log.i("IRongCallListener", "通话结束");
                                                logCallDisconnect(callDisconnectedReason);
                                            }
                                        });
                                    }

                                    @Override
                                    public void b(com.qw.soul.permission.a.a_2[] refusedDenied) {
                                        ToastUtil.show("请开启视频通话所需的权限");
                                    }
                                });

                            } else {
                                ToastUtil.show("服务尚未开通，请联系管理员");
                            }

                        }
                    })
                    .show();
            return;
        } else if (i == R.id.ll_call_interrogation) { //电话问诊

            // The number is re-read from loginBean on each tap, so it follows the latest bean from
            // onLogin.
            telephone = loginBean.getTelephone();
            if (TextUtils.isEmpty(telephone)) {
                ToastUtil.show("咨询电话为空，请联系管理员");
                return;
            }

            // The dialog's title is the phone number, and its message text is empty.
            new CommonDialog(getActivity())
                    .setTitleText(telephone)
                    .setMessageText("")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c_2.a().a(Manifest.permission.CALL_PHONE, new com.qw.soul.permission.b.a_2() {
                                @Override
                                public void a(com.qw.soul.permission.a.a_2 permissionBean) {
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, which needs the CALL_PHONE permission named above.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + telephone));
                                    startActivity(intent);
                                }

                                @Override
                                public void b(com.qw.soul.permission.a.a_2 permissionBean) {
                                    ToastUtil.show("权限被拒绝了，将影响您的正常使用");
                                }
                            });
                        }
                    })
                    .show();

            return;
        } else if (i == R.id.tv_interrogation_records) { //问诊记录
            intent = new Intent(getActivity(), InterrogationRecordsActivity.class);
        } else if (i == R.id.tv_my_hardware) { //硬件管理
            intent = new Intent(getActivity(), HardwareManageActivity.class);
        } else if (i == R.id.tv_my_activities) {
            intent = new Intent(getActivity(), ActivityRecordsActivity.class);
        } else {
            // Returning here means intent is never null when startActivity is reached below.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = null;

        // Positions match the order of the StatusItems added in setupViews.
        switch (position) {

            case 0:
                intent = new Intent(getActivity(), MessageActivity.class);//消息
                break;
            case 1:
                // Health records open in CommonWebviewActivity with "url" and "title" extras. An
                // empty URL shows a toast and opens nothing.
                String userAchivesUrl = loginBean.getUserInfo().getUserAchivesUrl();
                if (TextUtils.isEmpty(userAchivesUrl)) {
                    ToastUtil.show("地址为空");
                    return;
                }

                Intent aintent = new Intent(getActivity(), CommonWebviewActivity.class);
                aintent.putExtra("url", userAchivesUrl);
                aintent.putExtra("title", "健康档案");
                startActivity(aintent);

                return;

            case 2:
                intent = new Intent(getActivity(), EvaluationResultActivity.class);//评估结果与目标
                break;
            case 3:
                intent = new Intent(getActivity(), TaskRecordsActivity.class);//任务记录
                break;
            case 4:
                intent = new Intent(getActivity(), UserSettingActivity.class);//设置
                break;
            // Any position outside 0..4 does nothing.
            default:
                return;
        }
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started, using the same class simple name so the
        // start and end calls match.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
