/*
 * Shows the user's device list and runs the permission, Bluetooth and location steps that end in
 * starting DeviceService, then binds a newly seen device through DevicePresenter. onCreate injects
 * isFirstBind, sets up the RecyclerView and asks the presenter for the list. onDeviceList either
 * fills deviceList or, when empty, starts the chain checkLocationPermission → initBluetooth →
 * enableBluetooth → onActivityResult, which starts the service once b_2.c() is true and location
 * is on. onConnect, received over RxBus, adds or updates the first list entry and calls
 * presenter.bindDevice while hasDevices is false; onDevice then marks the bind done. deviceList is
 * handed to the adapter once, so it is changed in place and each change is followed by a notify
 * call.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.inuker.bluetooth.library.a.b_2;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.bean.HealthInfoBean;
import com.telsanix.health.common.contract.DeviceCallbacks;
import com.telsanix.health.common.presenter.DevicePresenter;
import com.telsanix.health.common.service.DeviceService;
import com.telsanix.health.common.util.LocationUtils;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.adapter.DeviceListAdapter;
import com.telsanix.module_user.mvp.ui.adapter.ItemActionListener;
import com.telsanix.net.bean.module_user.DeviceListBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 硬件管理
 */
@Route(path = "/user/HardwareManageActivity")
public class HardwareManageActivity extends BaseActivity implements DeviceCallbacks.DeviceCallback, ItemActionListener {

    private static final String TAG = "HardwareManageActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.add_device)
    TextView add_device;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.lv_hardware_list)
    RecyclerView mRecyclerView;

    DeviceListAdapter adapter;
    DevicePresenter presenter;
    Context context = this;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private BluetoothManager bluetoothManager;

    /**
     * Request codes that onActivityResult uses to tell the Bluetooth-enable round trip (1) from
     * the location round trip (10).
     */
    private final int enableRequestCode = 1;
    private int locationRequestCode = 10;
    public final int requestCode = 111;


    /**
     * Set from the "isFirstBind" intent extra when ARouter injects in onCreate, and set to true by
     * onDevice.
     */
    @Autowired
    public boolean isFirstBind;

    /**
     * Registers this activity as the adapter's item listener, so row taps reach onItemAction.
     */
    private void setupRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(this, deviceList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    /**
     * 检测位置权限
     */
    private void checkLocationPermission() {
        // API 22 and below grant permissions at install time, so Bluetooth setup starts without a
        // runtime check.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            initBluetooth();
        } else {
            //校验是否已具有模糊定位权限
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result == PackageManager.PERMISSION_GRANTED) {
                initBluetooth();
            } else if (result == PackageManager.PERMISSION_DENIED) {
                requestLocationPermission();
            }
        }
    }

    //初始化蓝牙相应对象
    private void initBluetooth(){
        // bluetoothAdapter and bluetoothLeScanner stay null when the system service or adapter is
        // missing; enableBluetooth still runs in that case.
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);// 初始化 Bluetooth adapter
        if(bluetoothManager != null)
            bluetoothAdapter = bluetoothManager.getAdapter();

        // 获取蓝牙扫描对象
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && bluetoothAdapter != null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        //开启蓝牙
        enableBluetooth();
    }

    /**
     * When b_2.c() is false it launches the enable intent with enableRequestCode and returns
     * false. Otherwise it still launches the same intent, tagged locationRequestCode if location
     * is off and enableRequestCode if on, so the flow always continues in onActivityResult.
     */
    private boolean enableBluetooth() {
        // 检测蓝牙是否已开启
        if (!b_2.c()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), enableRequestCode);
            return false;
        }else {

            if (!LocationUtils.isLocationEnabled(this)) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), locationRequestCode);
            }else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), enableRequestCode);
            }
            return true;
        }
    }

    // 请求定位权限
    private void requestLocationPermission() {
        // Both branches make the same request with code 85, which onRequestPermissionsResult
        // matches; the rationale branch only shows a toast first.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            //此处需用户给予相应权限
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtil.show("shouldShowRequestPermissionRationale");
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        85);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        85);
            }
        }
    }

    /**
     * Setting hasDevices here keeps later onConnect events from calling bindDevice again.
     */
    @Override
    public void onDevice(DeviceListBean bean) {
        hideLoading();
        isFirstBind = true;
        hasDevices = true;
        ToastUtil.show("设备绑定成功");

    }

    //设备列表
    List<DeviceListBean> deviceList = new ArrayList<>();
    /**
     * True once the loaded list has entries or a bind succeeds; onConnect binds only while it is
     * false.
     */
    private boolean hasDevices = false;

    /**
     * A null or empty list starts the search chain and leaves hasDevices false, so the first
     * onConnect will bind. A non-empty list replaces deviceList's contents and hides the
     * add-device view.
     */
    @Override
    public void onDeviceList(List<DeviceListBean> list) {
        hideLoading();
        Intent intent = new Intent();
        if (list == null || list.size() == 0) {
            checkLocationPermission(); // 搜索设备
            hasDevices = false;
            //暂无数据
        } else {
            hasDevices = true;
            //有数据
            //有就跳过搜索
            add_device.setVisibility(View.GONE);
            deviceList.clear();

            // Only entry 0 is marked connected, matching onConnect, which also treats index 0 as
            // the connected device.
            try {
                if (DeviceService.connected) {
                    list.get(0).setStatus("已连接");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            deviceList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }


    // 设备列表点击
    @Override
    public void onItemAction(int position) {
        if (!DeviceService.connected) {
            ToastUtil.show("正在连接，请稍等...");
            checkLocationPermission(); // 搜索设备
        }
    }

    public void goBack(){
        finish();
        BaseActivity.overrideSlideRight(this);
    }

    // 启动connect service
    public void startDeviceService(){
        if (!DeviceService.connected) {
            Intent deviceService = new Intent(HardwareManageActivity.this, DeviceService.class); // 启动连接设备服务
            startService(deviceService);
        }

    }

    // 地址检测
    public void showLocationDialog() {
        if (!LocationUtils.isLocationEnabled(this)) {
            ToastUtil.show("扫描设备需要开启位置信息");
            new AlertDialog.Builder(this)
                    .setTitle("系统提示")
                    .setMessage("扫描设备需要开启位置信息")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, locationRequestCode);
                        }
                    }).setCancelable(false).show();
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), enableRequestCode);
        }
    }

    //结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isLocEnable = LocationUtils.isLocationEnabled(this);
        if (requestCode == enableRequestCode) { // 开启蓝牙
            if (b_2.c()) {
                if (isLocEnable) {
                    hideLoading();
                    startDeviceService();
                } else {
                    // 开启定位服务
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), locationRequestCode);
                }
            }
        } else if (requestCode == locationRequestCode) {
                showLocationDialog();
        }

    }

    /**
     * 监听点击事件
     */
    @Override
    @OnClick({R.id.tv_refresh})
    public void onClick(View v) {

        // When already connected it only shows a toast; otherwise it shows a loading indicator and
        // reruns the search chain.
        if (v.getId() == R.id.tv_refresh) {
            if (DeviceService.connected) {
                ToastUtil.show("设备已经连接成功了");
            } else {
                showLoading("正在连接，请稍等...");
                // 开启蓝牙，搜索并连接设备
                checkLocationPermission(); // 搜索设备
            }
        }
    }

    /**
     * On first contact (empty list) it builds an entry from healthInfoBean. Otherwise it reuses
     * entry 0 and only changes its status, so mac and type come from the stored entry and not from
     * the event.
     */
    @Subscribe()
    public void onConnect(HealthInfoBean healthInfoBean) {

        String mac, type;
        //说明是第一次通讯了
        if(deviceList.size() ==0){
            DeviceListBean deviceListBean = new DeviceListBean();
            deviceListBean.setMac(healthInfoBean.getMac());
            deviceListBean.setType(healthInfoBean.getType());
            deviceListBean.setTitle("智能腕表");
            deviceListBean.setStatus("已连接");

            mac = deviceListBean.getMac();
            type = deviceListBean.getType();

            deviceList.add(deviceListBean);
            adapter.notifyDataSetChanged();
        }else{
            DeviceListBean deviceListBean = deviceList.get(0);
            deviceListBean.setStatus("已连接");
            deviceList.set(0,deviceListBean);

            mac = deviceListBean.getMac();
            type = deviceListBean.getType();

            // The "refresh" payload lets the adapter rebind row 0 partially instead of fully.
            adapter.notifyItemChanged(0,"refresh");
        }
        // hasDevices is false only when the loaded list was empty and no bind has succeeded yet.
        if(!hasDevices){
            // 尚无已绑定设备时绑定当前设备
            showLoading("正在绑定设备");
            presenter.bindDevice(mac, type);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hardware_manage);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        presenter = new DevicePresenter(this);
        // Runs before loadDeviceList because onDeviceList and onConnect call the adapter's
        // notify methods.
        setupRecyclerView();
        // The loading indicator is hidden again by hideLoading in onDeviceList or onDevice.
        showDefaultLoading();
        presenter.loadDeviceList(); // 加载设备列表

    }

    /**
     * Back runs goBack (finish with a slide-right transition) and still passes the event on to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only code 85 from requestLocationPermission is handled. On denial nothing more happens, so
     * the search stops until the user taps refresh or a row.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 85:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBluetooth();
                }
                break;
        }
    }
}
