/*
 * Shows the details of one department shop, chosen by the departmentId extra. The presenter
 * delivers the shop to showDepartmentShop, which fills the text and image views, adds the doctors
 * to a horizontal list, and keeps the title and coordinates. Tapping the address picture opens a
 * map chooser whose listener passes those saved values to MapRouterUtils for one of three map
 * apps. The next-step button opens ShopAppointmentActivity with the same departmentId and closes
 * this screen. Scrolling passes the scroll height to applyScrollAlpha along with the title bar,
 * back button and title.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.MapRouterUtils;
import com.telsanix.health.common.widget.MapChooserPopup;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DiseaseContract;
import com.telsanix.module_health.mvp.presenter.AppointmentPresenter;
import com.telsanix.module_health.mvp.ui.adapter.ShopDoctorsRvAdapter;
import com.telsanix.net.bean.module_health.ResultShopBeans;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 取消使用此页面
 */
@Deprecated
public class ShopDetailActivity extends BaseActivity implements DiseaseContract.ShopDetailView {
    @BindView(R2.id.iv_shop_img)
    ImageView iv_shop_img;//科室细图
    @BindView(R2.id.tv_project_name)
    TextView tv_project_name;//科室标题
    @BindView(R2.id.tv_address_name)
    TextView tv_address_name;//科室地址
    @BindView(R2.id.tv_booking_num)
    TextView tv_booking_num;//预约量
    @BindView(R2.id.tv_cases_num)
    TextView tv_cases_num;//案例量
    @BindView(R2.id.tv_shop_open_time)
    TextView tv_shop_open_time;//营业时间
    @BindView(R2.id.tv_service_team_name)
    TextView tv_service_team_name;//服务团队
    @BindView(R2.id.rv_doctor_list)
    RecyclerView recyclerView;//医生列表
    @BindView(R2.id.iv_shop_pic)
    SubsamplingScaleImageView iv_shop_pic;//科室介绍图片
    @BindView(R2.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R2.id.layout_top_title)
    RelativeLayout mTopTitleLayout;
    @BindView(R2.id.btn_left_view)
    ImageView btn_left_view;
    @BindView(R2.id.vod_top_title)
    TextView title;
    private String departmentId;
    private List<ResultShopBeans.RecordsBean.DoctorListBean> doctors = new ArrayList<>();
    ShopDoctorsRvAdapter doctorAdapter;
    private String shopTitle;
    private double latitude,longitude;
    private MapChooserPopup mapDialog;
    private MapRouterUtils mapRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // getStringExtra returns null when the extra is missing. That null is passed to the
        // presenter and to the next screen without any check.
        departmentId = getIntent().getStringExtra("departmentId");
        AppointmentPresenter appointmentPresenter = new AppointmentPresenter(this);
        // showDepartmentShop uses doctorAdapter, so its result must not be delivered before the
        // adapter below is created.
        appointmentPresenter.loadDepartmentShops(departmentId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The doctor list scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        doctorAdapter = new ShopDoctorsRvAdapter(this,doctors);
        recyclerView.setAdapter(doctorAdapter);
        // Each scroll passes the current top scroll height to applyScrollAlpha, which also
        // receives the title bar layout, back button and title text.
        mScrollView.setOnScrollListener((topScrollHeight) -> applyScrollAlpha(topScrollHeight,mTopTitleLayout,btn_left_view,title));
        // mapRouter must exist before the map chooser's listener can run, because every branch of
        // that listener uses it.
        mapRouter = new MapRouterUtils(this);
    }

    @OnClick({R2.id.btn_left_view,R2.id.iv_address_pic,R2.id.btn_next_step})
    public void OnClick(View view){
        int id = view.getId();
        if (id == R.id.btn_left_view)
            finish();
        else if (id == R.id.iv_address_pic) {
            // Each tap makes a new popup. mapDialog holds only the newest one, and that is the one
            // mapClickListener dismisses.
            mapDialog = new MapChooserPopup(this,mapClickListener);
            mapDialog.showAtLocation((View) findViewById(R.id.activity_shop_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.btn_next_step){
            // The departmentId is passed on, and this screen is finished, so going back from the
            // appointment screen skips the details.
            Intent mIntent = new Intent(this,ShopAppointmentActivity.class);
            mIntent.putExtra("departmentId",departmentId);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showDepartmentShop(ResultShopBeans.RecordsBean shops) {
        // The department picture is loaded straight into the top image view.
        Glide.with(this).asDrawable().load(shops.getDepartmentPic()).into(iv_shop_img);
        tv_project_name.setText(shops.getTitle());
        tv_address_name.setText(shops.getAddress());
        // The counts are joined directly to a suffix, so a booking number of 12 shows as "12次预约".
        tv_booking_num.setText(shops.getBookingNum() + "次预约");
        tv_cases_num.setText(shops.getCasesNum() + "案例");
        tv_shop_open_time.setText(shops.getBusinessHours());
        // The introduction image is downloaded to a file and not decoded by Glide. onResourceReady
        // casts the result to File and hands its file URI to the subsampling view, which shows
        // large images in tiles.
        Glide.with(this).load(shops.getIntroduce()).downloadOnly(new SimpleTarget() {
            public void showPic(File resource, Transition<? super File> transition) {
                Uri imageUri = Uri.fromFile(resource);
                iv_shop_pic.setImage(ImageSource.uri(imageUri));
            }

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showPic((File) resource,transition);
            }
        });
        List<ResultShopBeans.RecordsBean.DoctorListBean> doctorList = shops.getDoctorList();
        // A non-null doctor list makes the team title and the list visible even when the list is
        // empty. Doctors are appended to doctors, which is never cleared, so each delivery adds to
        // what is already there.
        if (doctorList != null) {
            tv_service_team_name.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            if (doctorList.size() > 0) {
                doctors.addAll(shops.getDoctorList());
                doctorAdapter.notifyDataSetChanged();
            }

        }
        // These values are set last. If Double.parseDouble throws on a null or non-numeric lat or
        // lng, the texts and images above are already in place.
        shopTitle = shops.getTitle();
        latitude = Double.parseDouble(shops.getLat());
        longitude = Double.parseDouble(shops.getLng());
    }

    //选择导航地图
    private View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mapDialog.dismiss();
            int id = v.getId();
            if (id == R.id.tv_gaode_map) {
                mapRouter.openGaodeMap(latitude, longitude, shopTitle);
            } else if (id == R.id.tv_baidu_map) {
                mapRouter.openBaiduMap(latitude, longitude, shopTitle);
            } else if (id == R.id.tv_tencent_map) {
                mapRouter.openTencentMap(latitude, longitude, shopTitle);
            }
        }
    };
}
