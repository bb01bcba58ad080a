/*
 * Shows the details of one offline service record and lets the user open its location in a map
 * app. onCreate posts the intent's id and type to the health-detail endpoint. A result that
 * carries a service detail is stored in serviceDetail and written to the views. Tapping the
 * address picture opens a popup of map choices; picking one parses the stored coordinates and
 * hands them, with the location name, to MapRouterUtils.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.MapRouterUtils;
import com.telsanix.health.common.widget.MapChooserPopup;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下服务（上门、到店）详情：时间、医生、内容和地址，地址可用地图导航
 */
@Route(path = "/health/ServiceDetailActivity")
public class ServiceDetailActivity extends BaseActivity {
    @BindView(R2.id.iv_service_pic)
    ImageView iv_service_pic;
    @BindView(R2.id.tv_service_title)
    TextView tv_service_title;
    @BindView(R2.id.tv_service_sub_title)
    TextView tv_service_sub_title;
    @BindView(R2.id.tv_service_date)
    TextView tv_service_date;
    @BindView(R2.id.tv_service_duration)
    TextView tv_service_duration;
    @BindView(R2.id.tv_service_doctor)
    TextView tv_service_doctor;
    @BindView(R2.id.tv_service_content)
    TextView tv_service_content;
    @BindView(R2.id.tv_service_topic)
    TextView tv_service_topic;
    @BindView(R2.id.tv_address_name)
    TextView tv_address_name;

    /**
     * Null until the request returns a service detail. Both the popup and the map listener depend
     * on it being set.
     */
    private HealthDetailBean.ServiceDetailBean serviceDetail;
    /**
     * Created anew on each address tap. mapClickListener reads it to dismiss the popup, so it is
     * set whenever the popup's buttons can be tapped.
     */
    private MapChooserPopup mapDialog;

    @OnClick({R2.id.iv_back, R2.id.iv_address_pic})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (serviceDetail != null) {
            mapDialog = new MapChooserPopup(this, mapClickListener);
            mapDialog.showAtLocation((View) findViewById(R.id.iv_address_pic), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //选择导航地图
    private View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mapDialog.dismiss();
            MapRouterUtils mapRouter = new MapRouterUtils(ServiceDetailActivity.this);
            // Coordinates arrive as strings. A null or non-numeric string throws here, before any
            // map opens.
            double lat = Double.parseDouble(serviceDetail.getLatitude());
            double lng = Double.parseDouble(serviceDetail.getLongitude());
            // The tapped button's id picks the map app; any other id only closes the popup.
            int id = v.getId();
            if (id == R.id.tv_gaode_map) {
                mapRouter.openGaodeMap(lat, lng, serviceDetail.getLocation());
            } else if (id == R.id.tv_baidu_map) {
                mapRouter.openBaiduMap(lat, lng, serviceDetail.getLocation());
            } else if (id == R.id.tv_tencent_map) {
                mapRouter.openTencentMap(lat, lng, serviceDetail.getLocation());
            }
        }
    };

    private void showServiceDetail(HealthDetailBean.ServiceDetailBean detail) {
        serviceDetail = detail;
        Glide.with(this).load(detail.getPicture()).into(iv_service_pic);
        tv_service_title.setText(detail.getTitle());
        tv_service_sub_title.setText(detail.getSubTitle());
        tv_service_date.setText(detail.getDate());
        tv_service_duration.setText(detail.getDuration());
        tv_service_doctor.setText(detail.getDoctor());
        tv_service_content.setText(detail.getService());
        tv_service_topic.setText(detail.getTopic());
        tv_address_name.setText(detail.getAddress());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        JSONObject obj = new JSONObject();
        try {
            // Missing extras default to 0 for both id and type.
            obj.put("id", getIntent().getIntExtra("id", 0));
            obj.put("type", getIntent().getIntExtra("type", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postHealthDetail(obj.toString(), new SimpleCallback<BaseResBean<HealthDetailBean>>() {
            @Override
            public void onResult(BaseResBean<HealthDetailBean> bean) {
                // A reply without a service detail, or one that comes after the title view is
                // gone, leaves the screen unfilled and serviceDetail null.
                if (tv_service_title != null && bean.getResult().getServiceDetail() != null) {
                    showServiceDetail(bean.getResult().getServiceDetail());
                }
            }
        });
    }
}
