/*
 * Runs the user-center screen: a scrolling page whose top bar fades in as it scrolls, a user
 * header, a horizontal package list, order shortcuts and a ten-entry menu grid. onActivityCreated
 * reads a stored message count and builds the views and the LoginPresenter in initViews. It then
 * asks the presenter for user info and packages, which come back through onLogin and onPackages.
 * Clicks on the header, order buttons and grid entries open other screens. Two RxBus tags update
 * the message badge or reload user info.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.LoginCallbacks;
import com.telsanix.module_user.mvp.model.StatusItem;
import com.telsanix.module_user.mvp.presenter.LoginPresenter;
import com.telsanix.module_user.mvp.ui.activity.ActivityRecordsActivity;
import com.telsanix.module_user.mvp.ui.activity.AppointmentRecordActivity;
import com.telsanix.module_user.mvp.ui.activity.AssessmentReportActivity;
import com.telsanix.module_user.mvp.ui.activity.RemindMessageActivity;
import com.telsanix.module_user.mvp.ui.activity.TrainingRecordsActivity;
import com.telsanix.module_user.mvp.ui.activity.UserInfoEditActivity;
import com.telsanix.module_user.mvp.ui.activity.UserOrdersActivity;
import com.telsanix.module_user.mvp.ui.activity.UserQRCodeActivity;
import com.telsanix.module_user.mvp.ui.activity.UserSettingActivity;
import com.telsanix.module_user.mvp.ui.activity.VideoPlayBackActivity;
import com.telsanix.module_user.mvp.ui.adapter.PkgServiceAdapter;
import com.telsanix.module_user.mvp.ui.adapter.ModuleListAdapter;
import com.telsanix.module_user.mvp.ui.widget.CustomScrollView;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener, LoginCallbacks.LoginListener {

    @BindView(R2.id.sv_current_view)
    CustomScrollView scrollView;
    @BindView(R2.id.gv_other_setting)
    GridView gv_other_setting;
    @BindView(R2.id.me_top_container)
    LinearLayout me_top_container;
    @BindView(R2.id.iv_user_hp)
    ImageView iv_avatar;
    @BindView(R2.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R2.id.rv_pkg_service_list)
    RecyclerView mPkgServiceRecyclerView;
    @BindView(R2.id.ll_pkg_container)
    LinearLayout ll_pkg_container;

    @BindView(R2.id.iv_qr_code)
    ImageView iv_qr_code;

    private PkgServiceAdapter pkgServiceAdapter;
    private LoginPresenter presenter;
    /**
     * Latest user record from onLogin. It stays null until the first reply, and the coupon entry
     * checks for that.
     */
    private ResultLoginBean userInfo;

    /**
     * Order matters: onItemClick dispatches by position and onRefreshMsgNum updates index 4.
     * Inserting or reordering entries must be matched in both places.
     */
    private List<StatusItem> menuItems;//菜单显示集合
    private ModuleListAdapter menuAdapter;
    private final String tag = this.getClass().getSimpleName();
    /**
     * Created eagerly and given to the adapter; onPackages refills it in place.
     */
    private List<PkgBean> pkgList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_user_center, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the packages are reloaded through the
        // presenter that initViews created.
        if (!hidden) {
            presenter.loadPackages();//刷新套餐
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unread count saved under "sp_msg_num", or 0 if nothing was ever stored.
        int msgNum = Hawk.get("sp_msg_num", 0);
        // Must come first, because it creates menuItems, menuAdapter and presenter, which the next
        // three calls use.
        initViews();
        onRefreshMsgNum(msgNum);
        presenter.loadUserInfo();
        presenter.loadPackages();
    }

    private void initViews() {

        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                updateTopBarAlpha(scrollY);
            }
        });
        menuItems = new ArrayList<>();
        menuItems.add(new StatusItem(R.drawable.icon_assessment_report, "评估报告"));
        menuItems.add(new StatusItem(R.drawable.icon_appointment_record, "预约记录"));
        menuItems.add(new StatusItem(R.drawable.icon_activities_record, "活动记录"));
        menuItems.add(new StatusItem(R.drawable.icon_training_records, "我的训练"));
        menuItems.add(new StatusItem(R.drawable.icon_message_record, "消息"));
        menuItems.add(new StatusItem(R.drawable.icon_self_poupon, "优惠券"));
        menuItems.add(new StatusItem(R.drawable.icon_phone, "电话客服"));
        menuItems.add(new StatusItem(R.drawable.icon_me_subject, "专栏"));
        menuItems.add(new StatusItem(R.drawable.icon_video_rewatch, "视频回放"));
        menuItems.add(new StatusItem(R.drawable.icon_user_setting, "设置"));
        menuAdapter = new ModuleListAdapter(getActivity(), menuItems);
        gv_other_setting.setAdapter(menuAdapter);
        gv_other_setting.setFocusable(false);
        gv_other_setting.setOnItemClickListener(this);

        //套餐服务
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so packages scroll sideways inside the vertical page.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPkgServiceRecyclerView.setLayoutManager(linearLayoutManager);
        pkgServiceAdapter = new PkgServiceAdapter(getActivity(), pkgList);
        mPkgServiceRecyclerView.setAdapter(pkgServiceAdapter);

        // The presenter calls back into this fragment through LoginListener.
        presenter = new LoginPresenter(this);
    }


    /*
    * 滑动到最顶部是透明色
    * */
    public void updateTopBarAlpha(int scrollY) {
        // Maps the scroll offset to the bar's alpha over a fixed colour: 0 or less is fully
        // transparent, above 100 is opaque, and in between the alpha scales linearly, e.g. scrollY
        // 40 gives 40/100*255 = 102.
        if (scrollY <= 0) {
            me_top_container.setBackgroundColor(Color.argb(0, 80, 121, 255));
        } else if (scrollY > 100) {
            me_top_container.setBackgroundColor(Color.argb(255, 80, 121, 255));
        } else {
            // The int cast truncates before the float cast, so the fraction is lost: scrollY 1
            // gives 2.55, which becomes 2.
            float percent = (float) ((int) (scrollY / 100.0 * 255));
            me_top_container.setBackgroundColor(Color.argb((int) percent, 80, 121, 255));
        }
    }

    /**
     * One handler serves seven views; any id not matched below returns before startActivity.
     */
    @OnClick({R2.id.iv_user_hp, R2.id.iv_qrcode, R2.id.tv_order_unpay, R2.id.tv_order_uncomplete, R2.id.tv_order_cancel, R2.id.tv_order_evaluate, R2.id.tv_all_order})
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.iv_qrcode) {
            intent = new Intent(getActivity(), UserQRCodeActivity.class);
        } else if (id == R.id.iv_user_hp) {
            intent = new Intent(getActivity(), UserInfoEditActivity.class);
        } else if (id == R.id.tv_order_unpay) {
            // Each order shortcut opens UserOrdersActivity with its own "type" extra: 0 for
            // tv_all_order and 1 to 4 for the other four buttons.
            intent = new Intent(getActivity(), UserOrdersActivity.class);
            intent.putExtra("type", 1);
        } else if (id == R.id.tv_order_uncomplete) {
            intent = new Intent(getActivity(), UserOrdersActivity.class);
            intent.putExtra("type", 2);
        } else if (id == R.id.tv_order_evaluate) {
            intent = new Intent(getActivity(), UserOrdersActivity.class);
            intent.putExtra("type", 3);
        } else if (id == R.id.tv_order_cancel) {
            intent = new Intent(getActivity(), UserOrdersActivity.class);
            intent.putExtra("type", 4);
        } else if (id == R.id.tv_all_order) {
            intent = new Intent(getActivity(), UserOrdersActivity.class);
            intent.putExtra("type", 0);
        } else {
            return;
        }
        startActivity(intent);
    }

    //监听返回消息数量 邮箱图标刷新
    @Subscribe(tags = {@Tag("email_refresh")})
    public void onRefreshMsgNum(Integer num) {
        // Index 4 is the message entry. Its status takes the count and the grid is redrawn, both
        // at startup with the stored value and on "email_refresh" posts.
        menuItems.get(4).setStatus(num);
        menuAdapter.notifyDataSetChanged();
    }

    @Subscribe(tags = {@Tag("usercenter_refresh_data")})
    public void onRefreshMineData(String data) {
        // The payload string is ignored; any post with this tag reloads user info.
        presenter.loadUserInfo();
    }

    @Override
    public void onLogin(ResultLoginBean userInfoaBean) {
        // Stored before the activity check, so the coupon entry can use it even when the UI update
        // is skipped.
        this.userInfo = userInfoaBean;
        if (getActivity() == null) {
            return;
        }
        // Loads the portrait as a circle-cropped bitmap, showing the default avatar while loading,
        // when the source is null, and on error.
        Glide.with(getActivity())
                .asBitmap()
                .load(this.userInfo.getUserInfo().getPortrait())
                .placeholder(R.drawable.ccrc_app_user_default)
                .fallback(R.drawable.ccrc_app_user_default)
                .error(R.drawable.ccrc_app_user_default)
                .circleCrop()
                .into(iv_avatar);
        tv_user_name.setText(this.userInfo.getUserInfo().getName());
        // Caches the record with Hawk under "loginbean", then posts "user_refresh_data" for other
        // subscribers.
        Hawk.put("loginbean", this.userInfo);

        RxBus.get().post("user_refresh_data", "");
    }

    @Override
    public void onPackages(List<PkgBean> packageses) {
        // A null or empty list empties pkgList and hides the section. A non-empty list replaces
        // the contents and shows the section.
        if (packageses != null && packageses.size() != 0) {
            ll_pkg_container.setVisibility(View.VISIBLE);
            pkgList.clear();
            pkgList.addAll(packageses);
            pkgServiceAdapter.notifyDataSetChanged();
        } else {
            if (pkgList.size() > 0) {
                pkgList.clear();
            }
            ll_pkg_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Positions follow menuItems order. Entries 0–4, 8 and 9 set an Intent for startActivity,
        // 5 also needs user info, and 6 and 7 handle their own navigation and return.
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), AssessmentReportActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), AppointmentRecordActivity.class);
                break;
            case 2:
                intent = new Intent(getActivity(), ActivityRecordsActivity.class);
                break;
            case 3:
                intent = new Intent(getActivity(), TrainingRecordsActivity.class);
                break;
            case 4:
                intent = new Intent(getActivity(), RemindMessageActivity.class);
                break;
            case 5:
                // Without a user record there is no coupon URL, so the tap is only logged.
                if (userInfo == null) {
                    Log.i(tag, "用户信息为空");
                    return;
                }
                intent = new Intent(getActivity(), CommonWebviewActivity.class);
                intent.putExtra("title", "优惠券");
                // The suffix starts with "&", so it is appended as one more query parameter to the
                // coupon URL.
                intent.putExtra("url", userInfo.getCouponUrl() + "&status=1");
                intent.putExtra("isShowCoupon", true);
                break;
            case 6:
                CommonDialog commonDialog = new CommonDialog(getActivity());
                // A confirmation dialog comes first; only its confirm button goes on.
                commonDialog.setTitleText("温馨提示").setMessageText("确定拨打客服电话？").setCancelText("取消").setConfirmText("确定").setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Callback a starts an ACTION_CALL intent for the fixed number; callback b
                        // shows a toast that the permission was refused.
                        c_2.a().a(Manifest.permission.CALL_PHONE, new com.qw.soul.permission.b.a_2() {
                            @Override
                            public void a(com.qw.soul.permission.a.a_2 result) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + "4000000000"));
                                startActivity(intent);
                            }

                            @Override
                            public void b(com.qw.soul.permission.a.a_2 result) {
                                ToastUtil.show("权限被拒绝了，将影响您的正常使用");
                            }
                        });
                    }
                }).show();
                // Returns because the dialog, not startActivity below, handles this entry.
                return;
            case 7:
                // Opens the screen through an ARouter path instead of an Intent, so it returns
                // before startActivity.
                ARouter.getInstance().build("/circle/MySubjectActivity").navigation();
                return;
            case 8:
                intent = new Intent(getActivity(), VideoPlayBackActivity.class);
                break;
            case 9:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume bracket this page for MobclickAgent, using the class's simple name
        // as the page name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
