/*
 * Sets up the app process at startup. onCreate first records the instance, then stops early in any
 * process whose name differs from the package name. In the main process it then configures, in
 * order, the image loader, the RongIM chat client, cached version and network values in Hawk, the
 * InitialService launch, the live-video engine and the VM policy. Chat setup runs init, then
 * message and call registration, then swaps the default extension module for ChatExtensionModule.
 * initImageLoader is static and needs only a Context, so it can be called on its own.
 */
package com.telsanix.health.base;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.im.CallSignalSender;
import com.telsanix.health.im.ChatExtensionModule;
import com.telsanix.health.im.RedPackageMessage;
import com.telsanix.health.transfer.AppUtils;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 自定义Application
 */
public class HealthApplication extends CommonApplication {

    /**
     * Set in onCreate, so after startup it holds the Application that Android created; initStorage
     * returns it.
     */
    private static HealthApplication instance;

    /**
     * 确保在整个生命周期中只有一个实例
     */
    public static HealthApplication initStorage() {
        // Only when onCreate has not stored an instance yet is a new object built here, and that
        // object has no base Context attached, unlike the one Android creates.
        if (instance == null) {
            instance = new HealthApplication();
        }
        return instance;
    }


    /**
     * 初始化ImageLoader
     */
    public static void initImageLoader(Context context) {
        // The configuration below loads with four threads, keeps bitmaps in a weakly referenced
        // memory cache holding one size per image, names disk cache files by an MD5 of the image
        // URI, and serves the newest request first; it is applied globally, so this must run
        // before any ImageLoader display call.
        StorageUtils.getOwnCacheDirectory(context, "bmobim/Cache");// 获取到缓存的目录地址
        // 创建配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(4)//线程池内加载的数量
                .threadPriority(3)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)//内部使用队列，管理请求图片请求的线程，FIFO试先进先出，LIFO是后进先出
                .build();
        //全局初始化此配置
        ImageLoader.getInstance().init(config);
    }

    /**
     * 使用空的VM策略，避免传递file:// Uri时抛出异常
     */
    private void initVmPolicy() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the process check so that every process has an instance, including the
        // non-main ones that return early.
        instance = this;
        //在此做判断，如果不是主进程，则直接return;
        String packageName = getPackageName();
        String currentProcessName = getProcessName(this);
        // Other processes of the app run this same onCreate; returning here keeps them from
        // repeating the SDK and service setup below.
        if (!packageName.equals(currentProcessName)) {
            return;
        }
        android.support.multidex.MultiDex.install(this);
        Log.i("qq", "初始化第一次");
        HealthApplication.initImageLoader(getApplicationContext());
        initRongCloud();
        // The same three values are written again by InitialService when it handles the launcher
        // action started below.
        Hawk.put("version", AppUtils.getVersionCode());
        Hawk.put("versionName", AppUtils.getVersionName(this));
        Hawk.put("net", AppUtils.getNetworkType());
        // The action string must equal the one InitialService.onHandleIntent checks, or the
        // service does nothing.
        startService(new Intent(this, InitialService.class).setAction("action.app.launcher"));
        // The engine is initialised only when no instance exists yet, so a second onCreate in the
        // same process does not re-init it.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(this, true);
        } else {
            Log.i("HealthApplication", "DWLiveEngine has init");
        }
        initVmPolicy();
    }

    /**
     * 初始化融云
     */
    private void initRongCloud() {
        String appKey = "YOUR_RONG_APP_KEY";
        Log.i("rongyun >>>", "初始化--开始----");
        RongIM.init(this,appKey);
        RongIM.registerMessageType(RedPackageMessage.class);
        RongCallClient.setCallSignalSender(new CallSignalSender());
        // Runs after RongIM.init, and searches the extension modules registered by that point for
        // the default one.
        replaceDefaultExtensionModule();
        Log.i("rongyun >>>", "初始化--结束----");
    }


    /**
     * 替换DefaultExtensionModule
     */
    private void replaceDefaultExtensionModule() {
        // Only the first module that is a DefaultExtensionModule or a subclass is replaced; if the
        // list is null or holds none, ChatExtensionModule is never registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // The old module is unregistered before the replacement is registered, so the list
                // never holds both.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }

}
