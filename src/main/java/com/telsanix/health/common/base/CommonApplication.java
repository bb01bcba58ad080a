/*
 * Sets up process-wide services when the app starts and tears them down when it terminates.
 * onCreate records the instance and then, only in the process whose name equals the package name,
 * does the rest of the setup: it registers the network and home-key receivers, initialises push,
 * analytics, key-value storage and routing, installs a SharedPreferences-backed storage for the
 * video SDK, and starts the DRM server, whose port is kept in a static field. A static connection
 * callback writes the device's connected state to preferences, and the receiver sets
 * systemDialogClosed when system dialogs close.
 */
package com.telsanix.health.common.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.receiver.NetStateReceiver;
import com.telsanix.health.common.util.RouterSetup;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.net.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class CommonApplication extends Application {

    private static CommonApplication instance;

    /**
     * Handles device connection changes. Status 16 logs connected and stores true under
     * device_status, and 32 logs disconnected and stores false. Any other status returns early, so
     * the stored value stays as it was.
     */
    public static com.evmero.protocol.connect.callback.AbstractConnectCallback statusListener = new com.evmero.protocol.connect.callback.AbstractConnectCallback() {
        @Override
        public void a(String mac, int status) {
            boolean is_connected = false;
            switch (status) {
                // 已连接
                case 16:
                    Log.i("qq", "STATUS_CONNECTED");
                    is_connected = true;
                    ToastUtil.show("");
                    break;
                // 已断开
                case 32:
                    Log.i("qq", "STATUS_DISCONNECTED");
                    ToastUtil.show("");
                    break;
                default:
                    return;
            }
            SpUtil.putBoolean2("device_status", is_connected);
        }
    };

    /**
     * 收到关闭系统对话框的广播后置为 true
     */
    public boolean systemDialogClosed = false;
    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS; the reason extra says why the dialogs closed, and
     * the value homekey marks a Home press that sent the app to the background.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {


        final String reasonKey = "reason";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                System.out.println("reason : " + reason);
                Log.i("xx", "reason:::" + reason);

                // The flag is set for every close-dialogs broadcast, not only for Home presses.
                systemDialogClosed = true;
                if (reason != null && reason.equals(homeKeyValue)) {
                    // To home
                    System.out.println("按HOME键使应用进入了后台");
                    Log.i("xx", "按HOME键使应用进入了后台");
                }
            }
        }
    };

    private static int port;
    private static DRMServer drmServer;

    //DW SDK存储设置接口，实现类似于SharedPreference
    private void initStorage() {
        //初始化DW SDK存储实现
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {

            // Values go to a private preferences file; get returns an empty string for a missing
            // key, and put writes synchronously with commit.
            SharedPreferences prefs = getApplicationContext().
                    getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            @Override
            public String get(String key) {
                return prefs.getString(key, "");
            }

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                editor.commit();
            }
        });
    }

    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    public static String getProcessName(Context context) {
        // Finds the running process whose pid matches this one and returns null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static CommonApplication getInstance() {
        if (instance == null) {
            instance = new CommonApplication();
        }
        return instance;
    }

    public static int getPort() {
        return port;
    }

    public static DRMServer getDrmServer() {
        return drmServer;
    }

    private void registerHomeKeyReceiver() {
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every process of the app creates this Application, so the other processes stop here and
        // the services below start only in the main process.
        if (!getPackageName().equals(getProcessName(this))) {
            return;
        }

        Log.i("", "初始化CommonApplication");

        ToastUtil.init(this);
        NetStateReceiver.register(this);


        registerHomeKeyReceiver();

        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());

        //友盟统计
        UMConfigure.init(this, 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //关闭友盟调试日志
        UMConfigure.setLogEnabled(false);


        //初始化Hawk库
        Hawk.init(this).build();

        RouterSetup.initRouter(this);

        c_2.a(this);

        initStorage();
        startDrmServer();
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Creates the server once with 20 request retries; later calls reuse it, start it again and
     * refresh the stored port. A failed start is shown as a long toast instead of being thrown.
     */
    public void startDrmServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setPort(drmServer.getPort());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTerminate() {
        // Stops the DRM server, destroys the router and unregisters both receivers; unregister
        // errors are caught and printed so that super.onTerminate still runs.
        if (drmServer != null)
            drmServer.stop();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        try {
            NetStateReceiver.unregister(this);
            unregisterReceiver(homeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }

}
