/*
 * Builds the training home screen: the user's name and avatar, an unread-message badge, an
 * evaluation tip banner, and four sections for plans, service packages, recommended services and
 * recommended courses. TrainingPresenter fetches a TrainPlanBean and calls back showTrainPlan,
 * which refills the four lists in place, notifies their adapters and hides each empty section. The
 * loading flag is set when a fetch starts and cleared in showTrainPlan, so pull-to-refresh, RxBus
 * events and tip results skip fetching while one is pending. Pull-to-refresh also requests coupons
 * and shows them in a dialog.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.SpacingItemDecoration;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.TrainPlanContract;
import com.telsanix.module_health.mvp.presenter.TrainingPresenter;
import com.telsanix.module_health.mvp.ui.activity.CourseActivity;
import com.telsanix.module_health.mvp.ui.adapter.PlanListRvAdapter;
import com.telsanix.module_health.mvp.ui.adapter.RecommendCourseAdapter;
import com.telsanix.module_health.mvp.ui.adapter.RecommendServiceAdapter;
import com.telsanix.module_health.mvp.ui.adapter.ServiceListRvAdapter;
import com.telsanix.module_health.mvp.ui.widget.CouponDialog;
import com.telsanix.module_health.mvp.ui.widget.PkgDialog;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.CouponListBean;
import com.telsanix.net.bean.module_health.TrainPlanBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RestoreTrainingFragment extends BaseFragment implements TrainPlanContract.TrainPlanView {

    /**
     * Annotations take R2 ids because annotation values must be constants; OnClick compares the
     * clicked view against R ids at run time.
     */
    @BindView(R2.id.rl_training_view)
    RelativeLayout rl_training_view;
    @BindView(R2.id.rl_service_view)
    RelativeLayout rl_service_view;
    @BindView(R2.id.rl_recommend_service_view)
    RelativeLayout rl_recommend_service_view;
    @BindView(R2.id.rl_recommend_course_view)
    RelativeLayout rl_recommend_course_view;
    @BindView(R2.id.rv_training_list)
    RecyclerView rv_training_list;
    @BindView(R2.id.rv_service_list)
    RecyclerView rv_service_list;
    @BindView(R2.id.rv_recommend_service_list)
    RecyclerView rv_recommend_service_list;
    @BindView(R2.id.rv_recommend_course_list)
    RecyclerView rv_recommend_course_list;
    @BindView(R2.id.fl_training_remind_msg)
    FrameLayout fl_training_remind_msg;
    @BindView(R2.id.tv_user_training_title)
    TextView tv_user_training_title;
    @BindView(R2.id.tv_training_remind_msg)
    TextView tv_training_remind_msg;
    @BindView(R2.id.iv_training_remind_close)
    ImageView iv_training_remind_close;
    @BindView(R2.id.iv_training_remind_arrow)
    ImageView iv_training_remind_arrow;
    @BindView(R2.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R2.id.tv_email_num)
    TextView tv_email_num;
    @BindView(R2.id.restore_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tv_access_more)
    TextView tv_access_more;

    private final String tag = getClass().getSimpleName();

    private TrainingPresenter presenter;
    private PlanListRvAdapter planAdapter;
    private ServiceListRvAdapter serviceAdapter;
    private RecommendServiceAdapter recommendServiceAdapter;

    /**
     * Each list is handed to its adapter once in initRecyclerViews. showTrainPlan refills it with
     * clear and addAll and then notifies the matching adapter.
     */
    private List<TrainPlanBean.SchemeListBean> schemeList = new ArrayList<>();
    private List<TrainPlanBean.ServiceListBean> serviceList = new ArrayList<>();
    private List<TrainPlanBean.RecommendedServiceListBean> recommendedServiceList = new ArrayList<>();
    private List<TrainPlanBean.CourseItemBean> courseList = new ArrayList<>();

    private RecommendCourseAdapter recommendCourseAdapter;

    /**
     * True from the moment a fetch starts until showTrainPlan runs. The refresh listener,
     * onRefrCurrView and showTipResult return early while it is set.
     */
    private boolean loading;

    /**
     * Copied from the latest evaluation tip. OnClick uses them to submit the tip and, for the
     * arrow, to open the tip's page.
     */
    private String url = "";
    private String tipId = "";

    private int tipType;

    /**
     * Left empty without calling super, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Must run before the first fetch, because showTrainPlan notifies the four adapters created
     * here. The vertical lists turn off nested scrolling so they do not take part in nested scroll
     * handling.
     */
    private void initRecyclerViews() {

        // 方案
        LinearLayoutManager trainingmanager = new LinearLayoutManager(getActivity());
        trainingmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_training_list.setLayoutManager(trainingmanager);
        rv_training_list.setNestedScrollingEnabled(false);
        // 10dp is converted to pixels for the current display and used as the gap between items.
        rv_training_list.addItemDecoration(new SpacingItemDecoration(CirclePercentView.dpToPx(getActivity(), 10.0F)));
        planAdapter = new PlanListRvAdapter(getActivity(), schemeList);
        rv_training_list.setAdapter(planAdapter);

        // 服务包
        LinearLayoutManager servicemanager = new LinearLayoutManager(getActivity());
        servicemanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_service_list.setLayoutManager(servicemanager);
        rv_service_list.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceListRvAdapter(getActivity(), serviceList);
        rv_service_list.setAdapter(serviceAdapter);

        // 推荐服务包
        LinearLayoutManager recservicemanager = new LinearLayoutManager(getActivity());
        // The recommended services scroll sideways, with no spacing decoration and with nested
        // scrolling left on.
        recservicemanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend_service_list.setLayoutManager(recservicemanager);
        recommendServiceAdapter = new RecommendServiceAdapter(getActivity(), recommendedServiceList);
        rv_recommend_service_list.setAdapter(recommendServiceAdapter);

        // 推荐课程
        LinearLayoutManager reccoursemanager = new LinearLayoutManager(getActivity());
        reccoursemanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recommend_course_list.setLayoutManager(reccoursemanager);
        rv_recommend_course_list.setNestedScrollingEnabled(false);
        rv_recommend_course_list.addItemDecoration(new SpacingItemDecoration(CirclePercentView.dpToPx(getActivity(), 10.0F)));
        recommendCourseAdapter = new RecommendCourseAdapter(getActivity(), courseList);
        rv_recommend_course_list.setAdapter(recommendCourseAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is given this view, and showTrainPlan and showTipResult are its callbacks.
        // loading is set before the first fetch so that an early refresh or event cannot start a
        // second one.
        presenter = new TrainingPresenter(this);
        initRecyclerViews();
        loading = true;
        presenter.loadTrainPlan();

        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader header = new ClassicsHeader(getActivity());
        // The header shows the time of the last refresh.
        header.setEnableLastTime(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull during a pending fetch is ignored. The header is closed by finishRefresh
                // in showTrainPlan.
                if (loading) return;
                loading = true;
                presenter.loadTrainPlan();
                // Coupons are requested only on pull-to-refresh, not on the first load.
                loadCoupons();
            }
        });
        // Only pull-to-refresh is offered, with no load-more at the bottom.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Posts an empty JSON object as the request body. A non-empty result is shown in a
     * CouponDialog.
     */
    public void loadCoupons() {
        JSONObject jsonObject = new JSONObject();
        ApiRequests.postCouponList(jsonObject.toString(), new SimpleCallback<BaseResBean<List<CouponListBean>>>() {
            @Override
            public void onStartNoNet() {
                ToastUtil.show("");
            }

            @Override
            public void onResult(BaseResBean<List<CouponListBean>> data) {
                // Skips the dialog if the response arrives after the fragment has left its
                // activity.
                if (getActivity() == null) return;
                if (data.getResult() != null && data.getResult().size() > 0) {
                    CouponDialog couponDialog = new CouponDialog(getContext(), 0, data.getResult());
                    couponDialog.show();
                }
            }
        });
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_restore_training, container, false);
    }

    @Override
    public void showTrainPlan(TrainPlanBean bean) {
        // Cleared before the other checks, so a detached view or a null bean still allows the next
        // fetch.
        loading = false;
        if (getActivity() == null) return;
        smartRefreshLayout.finishRefresh();
        if (bean == null) return;

        final String userPortrait = bean.getUserPortrait();
        String userName = bean.getUserName();
        // A non-empty name also posts "usercenter_refresh_data" on RxBus before the title is set.
        if (!userName.equals("")) {
            RxBus.get().post("usercenter_refresh_data", "");
            tv_user_training_title.setText(userName + "");
        }
        // Glide shows doctor_default_icon while loading and on error, and ccrc_app_user_default
        // when userPortrait is null, cropping the image to a circle.
        Glide.with(getActivity())
                .asBitmap()
                .load(userPortrait)
                .circleCrop()
                .placeholder(R.drawable.doctor_default_icon)
                .fallback(R.drawable.ccrc_app_user_default)
                .error(R.drawable.doctor_default_icon)
                .into(iv_user_avatar);

        // 显示新邮件通知
        int msgNum = bean.getMsgNum();
        // Badge rule: 5 shows "5", 150 shows "99+", and 0 or less hides the badge.
        if (msgNum > 0) {
            tv_email_num.setVisibility(View.VISIBLE);
            tv_email_num.setText(msgNum > 99 ? "99+" : String.valueOf(msgNum));
        } else {
            tv_email_num.setVisibility(View.GONE);
        }
        // The count is broadcast on "email_refresh", which onRefreshMsgNum also handles with the
        // same rule, and it is stored in Hawk under "sp_msg_num".
        RxBus.get().post("email_refresh", msgNum);
        Hawk.put("sp_msg_num", msgNum);

        // 是否显示弹窗
        if (bean.isAlert()) {
            PkgDialog dialog = new PkgDialog(getActivity(), 0);
            dialog.show();
        }
        // The tip fields are saved even when the banner stays hidden, so OnClick always acts on
        // the latest tip.
        final TrainPlanBean.EvaluationTipBean evaluationTip = bean.getEvaluationTip();
        url = evaluationTip.getUrl();
        tipId = evaluationTip.getTipId();
        tipType = evaluationTip.getType();
        if (evaluationTip.isShow()) {
            tv_training_remind_msg.setText(evaluationTip.getMessage());
            fl_training_remind_msg.setVisibility(View.VISIBLE);

            // With a URL, the arrow is shown and the close icon hidden; without one, the reverse.
            // Exactly one of the two is visible.
            if (!evaluationTip.getUrl().equals("")) {
                iv_training_remind_close.setVisibility(View.GONE);
                iv_training_remind_arrow.setVisibility(View.VISIBLE);
            } else {
                iv_training_remind_close.setVisibility(View.VISIBLE);
                iv_training_remind_arrow.setVisibility(View.GONE);
            }

            // Tapping the banner opens the tip's URL in HybridPageActivity, using the captured
            // evaluationTip rather than the url field. With an empty URL, the tap does nothing.
            fl_training_remind_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转对应的落地页
                    if (!evaluationTip.getUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), HybridPageActivity.class);
                        intent.putExtra("url", evaluationTip.getUrl());
                        intent.putExtra("title", "");
                        intent.putExtra("source", HybridRefreshType.HYBRID_OTHER);
                        startActivity(intent);
                    }
                }
            });

        } else {
            fl_training_remind_msg.setVisibility(View.GONE);
        }

        // 我的方案
        List<TrainPlanBean.SchemeListBean> schemes = bean.getSchemeList();
        // An empty list hides the section but leaves the previous items in schemeList. The
        // recommended sections work the same way.
        if (schemes.size() > 0) {
            rl_training_view.setVisibility(View.VISIBLE);
            schemeList.clear();
            schemeList.addAll(schemes);
            planAdapter.notifyDataSetChanged();
        } else {
            rl_training_view.setVisibility(View.GONE);
        }
        // 我的服务包
        List<TrainPlanBean.ServiceListBean> services = bean.getServiceList();
        if (services.size() > 0) {
            rl_service_view.setVisibility(View.VISIBLE);
            serviceList.clear();
            serviceList.addAll(services);
            serviceAdapter.notifyDataSetChanged();
        } else {
            rl_service_view.setVisibility(View.GONE);
            // Unlike the other sections, the service list is also emptied and its adapter notified
            // when the server returns no services.
            if (serviceList.size() > 0) {
                serviceList.clear();
                serviceAdapter.notifyDataSetChanged();
            }
        }
        // 推荐服务包
        List<TrainPlanBean.RecommendedServiceListBean> recservices = bean.getRecommendedServiceList();
        if (recservices.size() > 0) {
            rl_recommend_service_view.setVisibility(View.VISIBLE);
            recommendedServiceList.clear();
            recommendedServiceList.addAll(recservices);
            recommendServiceAdapter.notifyDataSetChanged();
        } else {
            rl_recommend_service_view.setVisibility(View.GONE);
        }
        // 推荐课程
        List<TrainPlanBean.CourseItemBean> courses = bean.getCourseList();
        if (courses.size() > 0) {
            rl_recommend_course_view.setVisibility(View.VISIBLE);
            courseList.clear();
            courseList.addAll(courses);
            recommendCourseAdapter.notifyDataSetChanged();
        } else {
            rl_recommend_course_view.setVisibility(View.GONE);
        }

    }

    /**
     * Any of the three tags triggers a reload, guarded by loading. The string payload is not used.
     */
    @Subscribe(
            tags = {
                    @Tag("main_refresh_item_status"),
                    @Tag("main_refresh_clock_time"),
                    @Tag("hybrid_refresh_train")
            }
    )
    public void onRefrCurrView(String str) {
        if (loading) return;
        loading = true;
        presenter.loadTrainPlan();
    }

    /**
     * Reloads the avatar from the "loginbean" entry stored in Hawk, using ccrc_app_user_default
     * for placeholder, fallback and error alike.
     */
    @Subscribe(
            tags = {
                    @Tag("user_refresh_data")
            }
    )
    public void onRefreshAvatar(String str) {
        if (getActivity() == null) return;
        ResultLoginBean bean = Hawk.get("loginbean");
        Glide.with(getActivity())
                .asBitmap()
                .load(bean.getUserInfo().getPortrait())
                .placeholder(R.drawable.ccrc_app_user_default)
                .fallback(R.drawable.ccrc_app_user_default)
                .error(R.drawable.ccrc_app_user_default)
                .circleCrop()
                .into(iv_user_avatar);
    }

    @Subscribe(
            tags = {
                    @Tag("email_refresh")
            }
    )
    public void onRefreshMsgNum(Integer num) {
        if (num > 0) {
            tv_email_num.setVisibility(View.VISIBLE);
            tv_email_num.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            tv_email_num.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R2.id.iv_user_email,
            R2.id.tv_access_more,
            R2.id.iv_training_remind_close,
            R2.id.iv_training_remind_arrow
    })
    public void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_user_email) {
            ARouter.getInstance().build("/user/RemindMessageActivity")
                    .navigation();
        } else if (i == R.id.iv_training_remind_close) {
            presenter.submitTip(tipId, tipType);
        } else if (i == R.id.iv_training_remind_arrow) {
            presenter.submitTip(tipId, tipType);
            if (url.equals("")) return;
            Intent intent = new Intent(getActivity(), HybridPageActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            intent.putExtra("source", HybridRefreshType.HYBRID_OTHER);
            startActivity(intent);
        } else if (i == R.id.tv_access_more) {
            startActivity(new Intent(getActivity(), CourseActivity.class));
        }
    }

    @Override
    public void showTipResult(String err) {
        if (getActivity() == null) return;
        fl_training_remind_msg.setVisibility(View.GONE);
        if (loading) return;
        loading = true;
        presenter.loadTrainPlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs under the class's simple name, in onResume and
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service adapter's timers. This relies on onActivityCreated having created
        // serviceAdapter.
        serviceAdapter.cancelTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
