/*
 * Scans for a Bluetooth LE wearable and connects to the first new address found, then runs a setup
 * exchange and sends the user's profile to the device. Everything goes through the protocol client
 * `client`, which onStartCommand must assign before initBluetooth starts the scan and registers
 * the Bluetooth state listener. Once the device's notification channel is open, readDeviceInfo
 * calls confirmPassword; its password callback then starts syncUserProfile. Connection changes go
 * out on RxBus under "DeviceConnectStatus" as the string "true" or "false". The static flags
 * `connected` and `bluetoothEnabled` share state with other code.
 */
package com.telsanix.health.common.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.bean.HealthInfoBean;
import com.telsanix.net.bean.module_user.DeviceListBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;
import com.evmero.protocol.connect.callback.AbstractConnectCallback;
import com.evmero.protocol.connect.callback.AbstractNotifyCallback;
import com.evmero.protocol.connect.callback.GattResponseCallback;
import com.evmero.protocol.connect.callback.ServiceDiscoverCallback;
import com.evmero.protocol.connect.callback.IntStatusCallback;
import com.evmero.protocol.listener.WristDataListener;
import com.evmero.protocol.listener.PwdDataListener;
import com.evmero.protocol.listener.ReportListener;
import com.evmero.protocol.listener.DeviceInfoListener;
import com.evmero.protocol.listener.ConfigListener;
import com.evmero.protocol.model.data.PersonInfoData;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.data.FunctionSupport;
import com.evmero.protocol.model.data.SocialMsgData;
import com.evmero.protocol.model.state.Gender;
import com.evmero.protocol.model.state.OperateState;
import com.evmero.protocol.setting.CustomSettingData;

import java.util.ArrayList;
import java.util.List;

public class DeviceService extends Service {

    /**
     * deviceName and deviceAddress are set only after the notification channel opens in
     * connectDevice; syncUserProfile later puts them into the HealthInfoBean it posts.
     */
    public String deviceName;
    public String deviceAddress;
    /**
     * Cleared at each startScan, so a device seen in an earlier scan can start a connection again.
     */
    List<String> scannedAddresses = new ArrayList<>();
    List<DeviceListBean> deviceList = new ArrayList<>();
    com.evmero.protocol.DeviceManager client;
    /**
     * One instance is shared by confirmPassword and syncPersonInfo, and it only logs the write
     * status it receives.
     */
    CmdWriteCallback cmdWriteCallback = new CmdWriteCallback();
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private int originDataDay;
    /**
     * Reset in startScan and set by the first new address; b() checks it when the search stops so
     * it can tell the user no device was found.
     */
    private boolean deviceFound = false;
    /**
     * When Bluetooth turns on, a fresh scan starts, which also clears the addresses recorded
     * earlier.
     */
    private final AbstractNotifyCallback bluetoothStateListener = new AbstractNotifyCallback() {
        @Override
        public void a(boolean b) {
            Log.i("qq", "蓝牙状态=" + b);
            bluetoothEnabled = b;
            if (b) {
                startScan();
            }
        }
    };
    private final com.inuker.bluetooth.library.search.c.b_2 searchListener = new com.inuker.bluetooth.library.search.c.b_2() {
        @Override
        public void a() {
            Log.i("qq", "onSearchStarted");
        }

        @Override
        public void a(SearchResult bleDevice) {
            Log.i("qq", "device for " + bleDevice.a()
                    + "address::" + bleDevice.b()
                    + "rssi:" + bleDevice.b);

            // Any address already in scannedAddresses is skipped. Each new address is recorded,
            // sets deviceFound and starts a connection.
            if (!scannedAddresses.contains(bleDevice.b())) {
                scannedAddresses.add(bleDevice.b());
                Log.i("qq", "扫描到设备：" + bleDevice.a() + "==" + bleDevice.b());
                deviceFound = true;
                // The search is stopped and any current link is dropped before connecting to the
                // new address; the disconnect result code is ignored.
                client.stopSearch();
                client.disconnect(new GattResponseCallback() {
                    @Override
                    public void a(int i) {

                    }
                });
                connectDevice(bleDevice.b(), bleDevice.a());
            }
        }

        @Override
        public void b() {
            // The "no device" toast appears only if no new address was recorded since the last
            // startScan.
            if (!deviceFound) {
                ToastUtil.show("未找到可用设备");
            }
            Log.i("qq", "onSearchStopped");
        }

        @Override
        public void c() {
            Log.i("qq", "onSearchCanceled");
        }
    };
    private final AbstractConnectCallback connectStatusListener = new AbstractConnectCallback() {
        @Override
        public void a(String address, int status) {
            String log;
            // 32: disconnected, 16: connected; other states are ignored
            switch (status) {
                case 32:
                    log = "设备连接断开";
                    Log.i("qq", "STATUS_DISCONNECTED");
                    // The disconnect is broadcast as the string "false"; status 16 does not set
                    // connected, which happens only after notifications open in connectDevice.
                    connected = false;
                    RxBus.get().post("DeviceConnectStatus", "" + connected);
                    ToastUtil.show(log);
                    break;
                case 16:
                    log = "设备连接成功";
                    Log.i("qq", "STATUS_CONNECTED");
                    ToastUtil.show(log);
                    break;
            }

        }
    };

    /**
     * onStartCommand reads this flag to skip the Bluetooth setup and scan while a device is
     * connected.
     */
    public static boolean connected;
    public static boolean bluetoothEnabled;

    /**
     * Requires client to be set already. leScanner is fetched only when an adapter exists on API
     * 21 or later, otherwise it stays null. The scan starts before the state listener is
     * registered.
     */
    private void initBluetooth() {
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bluetoothAdapter != null) {
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        isSupported();
        startScan();
        registerBluetoothListener();
    }

    private void connectDevice(final String address, final String name) {
        // The status listener is registered for this address before connecting, so its disconnect
        // events reach connectStatusListener.
        client.registerConnectStatusListener(address, connectStatusListener);
        client.connect(address, new ServiceDiscoverCallback() {

            @Override
            public void onServicesDiscovered(int code, BleGattProfile data, boolean isOAD) {

                // 0 means the connection succeeded
                if (code == 0) {

                    Log.i("qq", "连接成功");

                    Log.i("qq", "是否是固件升级模式=" + (isOAD));

                } else {
                    Log.i("qq", "连接失败");

                }

            }

        }, new IntStatusCallback() {
            @Override
            public void onStatus(int status) {

                // 0 means the notification was opened successfully
                if (status == 0) {

                    // This is the only place connected becomes true; it is published, and address
                    // and name are stored before readDeviceInfo, because the later profile post
                    // reads them.
                    connected = true;
                    RxBus.get().post("DeviceConnectStatus", "" + connected);
                    Log.i("qq", "成功连接设备：：" + address);
                    deviceAddress = address;
                    deviceName = name;
                    readDeviceInfo();

                }
                else {
                    // On failure the false state is published and no device fields change.
                    Log.i("qq", "监听失败，重新连接");
                    connected = false;
                    RxBus.get().post("DeviceConnectStatus", "" + connected);
                }

            }

        });
    }


    private void registerBluetoothListener() {
        client.registerBluetoothStateListener(bluetoothStateListener);
    }

    /**
     * Clears the scan state. If the library reports Bluetooth is off, it shows a toast and returns
     * true; otherwise it starts the search and returns false. No caller reads the result.
     */
    private boolean startScan() {
        if (!scannedAddresses.isEmpty()) {
            scannedAddresses.clear();
        }
        deviceFound = false;

        if (!com.inuker.bluetooth.library.a.b_2.c()) {
            Toast.makeText(this, "蓝牙没有开启", Toast.LENGTH_SHORT).show();
        } else {
            client.startSearch(searchListener);
            return false;
        }

        return true;
    }

    private boolean isSupported() {
        return false;
    }


    /**
     * Sends confirmPassword with fixed arguments and four listeners. Only the password listener
     * continues the flow by calling syncUserProfile, so the profile sync waits for the password
     * data.
     */
    private void readDeviceInfo() {

        com.evmero.protocol.DeviceManager.getInstance(this).confirmPassword(cmdWriteCallback,

                new PwdDataListener() {
                    @Override
                    public void onPwdData(PwdData pwdData) {
                        String s = "PwdData:\n" + pwdData.toString();

                        Log.i("qq", "message::" + s);

                        pwdData.getDeviceNumber();
                        pwdData.getDeviceVersion();
                        pwdData.getDeviceTestVersion();
                        syncUserProfile();
                    }

                },
                new ConfigListener() {
                    @Override
                    public void onConfig(FunctionSupport functionSupport) {
                        String s = "FunctionDeviceSupportData:\n" + functionSupport.toString();

                        Log.i("qq", "message::" + s);

                        functionSupport.getBloodPressureDetect();

                        // The device's data-day count is kept in a field, and only the log line
                        // below reads it here.
                        originDataDay = functionSupport.getDataDays();

                        functionSupport.getHeartRateFunction();
                        functionSupport.getBloodOxygenDetect();
                        functionSupport.getSleepDays();

                        Log.i("qq", "数据读取处理，ORIGIN_DATA_DAY:" + originDataDay);
                    }

                },
                new ReportListener() {
                    @Override
                    public void onReport(SocialMsgData socialMsgData) {
                        String s = "FunctionSocailMsgData:\n" + socialMsgData.toString();

                        Log.i("qq", "message::" + s);

                    }

                },
                new DeviceInfoListener() {
                    @Override
                    public void onDeviceInfo(CustomSettingData customSettingData) {
                        String s = "FunctionCustomSettingData:\n" + customSettingData.toString();

                        Log.i("qq", "message::" + s);

                    }
                }, "0000", false

        );


    }

    /**
     * Starts from built-in defaults and overwrites them from the stored login bean. Any exception,
     * such as a missing bean or an unparsable number, is caught, and values assigned before it are
     * kept. Example: with sex 2 and height "abc", gender becomes WOMEN, but parseInt throws, so
     * height, weight, age and steps stay 178, 60, 20 and 10000.
     */
    private void syncUserProfile() {
        //设置用户信息
        Gender gender = Gender.MAN;
        ResultLoginBean loginBean;
        int height = 178;
        int weight = 60;
        int age = 20;
        int stepsPurpose = 10000;
        try {
            loginBean = Hawk.get("loginbean");
            if (loginBean.getUserInfo().getSex() == 2) {
                gender = Gender.WOMEN;
            }
            height = Integer.parseInt(loginBean.getUserInfo().getHeight());
            weight = Integer.parseInt(loginBean.getUserInfo().getWeight());
            age = loginBean.getUserInfo().getAge();
            stepsPurpose = loginBean.getUserInfo().getStepsPurpose();

        } catch (Exception e) {
            e.printStackTrace();
        }

        PersonInfoData mPersonInfoData = new PersonInfoData(gender, height, weight, age, stepsPurpose);
        com.evmero.protocol.DeviceManager.getInstance(this).syncPersonInfo(cmdWriteCallback, new WristDataListener() {
            @Override
            public void onWristData(OperateState operateState) {
                String s = "同步个人信息:\n" + operateState.toString();
                Log.i("qq", "message::" + s);
                // Posts the connected device's address and name once the device answers the
                // profile sync; this is the last step of the connect flow.
                RxBus.get().post(new HealthInfoBean(deviceAddress, deviceName));
            }

        }, mPersonInfoData);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service; it is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched on every start command, before initBluetooth and the callbacks use it.
        client = com.evmero.protocol.DeviceManager.getInstance(this);
        if (!connected) {
            initBluetooth();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Used only to log write results; it takes no other action on failure.
     */
    class CmdWriteCallback implements GattResponseCallback {
        @Override
        public void a(int status) {
            Log.i("qq", "write cmd status:" + status);
        }
    }

}
