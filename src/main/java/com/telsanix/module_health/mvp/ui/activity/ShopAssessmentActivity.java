/*
 * Shows a paged list of shops near the device's current position. onCreate sets up the list and
 * the refresh and load-more callbacks, then initLocation builds a one-shot location client and
 * requestLocation starts it. A successful fix stores latitude and longitude as strings and asks
 * the presenter for page pageIndex; the result comes back through showNearbyShops, which fills
 * records and advances pageIndex. latitude, longitude, pageIndex and records are shared by the
 * location listener, both refresh callbacks and showNearbyShops. The coordinates stay null until
 * the first fix, and refresh or load-more before then passes those nulls to the presenter.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.LocationUtils;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DiseaseContract;
import com.telsanix.module_health.mvp.presenter.AppointmentPresenter;
import com.telsanix.module_health.mvp.ui.adapter.ShopListRvAdapter;
import com.telsanix.net.bean.module_health.ResultShopBeans;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 弃用此页面
 */
@Deprecated
public class ShopAssessmentActivity extends BaseActivity implements DiseaseContract.AssessmentView {
    @BindView(R2.id.rv_assessment_list)
    RecyclerView contentRecycleView;
    @BindView(R2.id.assessment_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    private AppointmentPresenter presenter;
    private ShopListRvAdapter adapter;
    private int pageIndex = 1;
    private List<ResultShopBeans.RecordsBean> records = new ArrayList<>();
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String latitude,longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields are used straight after it,
        // so they must already be bound from this layout when super.onCreate returns.
        setContentView(R.layout.activity_shop_assessment);
        super.onCreate(savedInstanceState);
        smartRefreshLayout.setEnableRefresh(true);//开启刷新
        smartRefreshLayout.setEnableLoadMore(true);
        presenter = new AppointmentPresenter(this);
        contentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the records list itself. showNearbyShops changes that list in place
        // and then calls notifyDataSetChanged, so records must never be replaced with a new list.
        adapter = new ShopListRvAdapter(this,records);
        contentRecycleView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes showNearbyShops clear the list and add the header row
                // again.
                pageIndex = 1;
                presenter.loadNearbyShops(latitude,longitude,pageIndex);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex only moves forward in showNearbyShops after a non-empty page, so a failed or
                // empty response asks for the same page again.
                presenter.loadNearbyShops(latitude,longitude,pageIndex);
            }
        });
        // Location starts last, once the list and the callbacks exist, because the first
        // successful fix loads page one into them.
        initLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is null only if onCreate never reached initLocation. Otherwise it is
        // stopped, destroyed and then dropped, so it cannot be used after the activity is gone.
        if(locationClient != null){
            //停止定位
            stopLocation();
            //销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this);
        // The option object is kept in a field because both start paths in requestLocation apply
        // it to the client again before starting.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        requestLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Builds a single high-accuracy fix that includes an address, with a 30000 ms network
        // timeout, cached results allowed and Wi-Fi scanning on.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is a static call, so it sets the protocol on the option class as a
        // whole, not on mOption alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void requestLocation(){
        // With location services off, the method returns before starting the client or showing the
        // loading indicator, so the list stays empty.
        if (!LocationUtils.isLocationEnabled(this)) {
            ToastUtil.show("请打开定位服务按钮");
            return;
        }
        // 判断当前系统的版本是否达到 6.0 的版本，如果达到了 6.0 才需要去请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 up, the client is started only inside the a callback, which receives the
            // granted permissions. The b callback only shows a toast, so no fix is taken and no
            // shops are loaded in that case.
            c_2.a().a(com.qw.soul.permission.a.b_2.a(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new com.qw.soul.permission.b.b_2() {
                @Override
                public void a(com.qw.soul.permission.a.a_2[] grantedPermissions) {
                    // The stored option is applied again right before the start, the same as on
                    // the pre-23 path.
                    locationClient.setLocationOption(locationOption);
                    //启动定位
                    locationClient.startLocation();
                    // The loading indicator is hidden in showNearbyShops or in the listener's failure
                    // branches.
                    showDefaultLoading();
                }

                @Override
                public void b(com.qw.soul.permission.a.a_2[] refusedPermissions) {
                    ToastUtil.show("请开启位置权限");
                }
            });
        }else{
            // Below API 23 the client starts at once, with no callback step.
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
            showDefaultLoading();
        }
    }
    /**
     * 停止定位
     */
    private void stopLocation(){
        //停止定位
        locationClient.stopLocation();
    }

    @OnClick(R2.id.iv_back)
    public void OnClick(View view){
        // The id check repeats what the binding already limits, since only iv_back is wired to
        // this method.
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    public void showNearbyShops(ResultShopBeans shopBeans) {
        // The indicator is hidden first, so every path below clears it, including the early
        // returns.
        hideLoading();
        List<ResultShopBeans.RecordsBean> rd = shopBeans.getRecords();
        if (ll_empty_view == null || contentRecycleView == null)
            return;
        // A null record list shows the empty view and hides the whole refresh layout, which also
        // removes the pull gestures. pageIndex is left as it was.
        if (rd == null){
            ll_empty_view.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            return;
        }
        if (rd.size() > 0){
            ll_empty_view.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            contentRecycleView.setVisibility(View.VISIBLE);
            // Load-more is turned back on here because an earlier empty page may have turned it
            // off, so a successful refresh makes paging work again.
            smartRefreshLayout.setEnableLoadMore(true);
            if (pageIndex == 1) {
                smartRefreshLayout.finishRefresh();
                records.clear();
                // Page one begins with an extra row whose id is "head". Its address is the
                // response's static map string plus ";longitude,latitude&size=750*300". For
                // example, latitude "30.5" and longitude "114.3" give staticMap +
                // ";114.3,30.5&size=750*300", with longitude first.
                ResultShopBeans.RecordsBean recordsBean = new ResultShopBeans.RecordsBean();
                recordsBean.setId("head");
                recordsBean.setAddress(shopBeans.getStaticMap() + ";"+longitude + "," + latitude + "&size=750*300");
                records.add(recordsBean);
            } else
                smartRefreshLayout.finishLoadMore();
            records.addAll(rd);
            adapter.notifyDataSetChanged();
            // For example, a first page of 10 shops leaves 11 rows (the head row plus 10) and
            // pageIndex at 2. A second page of 10 then gives 21 rows and pageIndex 3.
            pageIndex ++;
            return;
        }
        // An empty page after the first ends paging. Load-more is turned off and pageIndex stays
        // where it is, so a later refresh starts again from page one only because onRefresh resets
        // it.
        if (pageIndex > 1) {//没有更多了
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
            ToastUtil.show("没有更多数据了");
        }else{
            smartRefreshLayout.finishRefresh();
            ll_empty_view.setVisibility(View.VISIBLE);
            contentRecycleView.setVisibility(View.GONE);
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 counts as a usable fix. The coordinates are saved for later
            // refresh and load-more calls, and the current pageIndex (1 on the first fix) is
            // requested. Any other code, or a null location, hides the indicator and shows the
            // same toast; only the non-null error case logs the code, info and detail.
            if (aMapLocation != null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (aMapLocation.getErrorCode() == 0){
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    presenter.loadNearbyShops(latitude,longitude,pageIndex);
                }else{
                    hideLoading();
                    ToastUtil.show("定位失败，请检查定位服务是否开启");
                    stringBuilder.append("错误码:").append(aMapLocation.getErrorCode()).append("\n");
                    stringBuilder.append("错误信息:").append(aMapLocation.getErrorInfo()).append("\n");
                    stringBuilder.append("错误描述:").append(aMapLocation.getLocationDetail()).append("\n");
                    Log.i("Location",stringBuilder.toString());
                }
            }else{
                hideLoading();
                ToastUtil.show("定位失败，请检查定位服务是否开启");
            }
        }
    };
}
