/*
 * Runs on an IntentService worker thread and acts only when started with the action
 * "action.app.launcher", which HealthApplication.onCreate sends. It then saves the version code,
 * version name and network type into Hawk. A null intent or any other action does nothing.
 */
package com.telsanix.health.base;

import android.app.IntentService;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.telsanix.health.transfer.AppUtils;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitialService extends IntentService {

    private final String encodedValueA = "sgsmcHC6lbaTQzvqB7pTZfjVVKoNOQswc0hT8KHvFwvFGuDi4ENU7L0YggEJbfbS3a9pPcv/qlFBFTmGmHPkWA==";
    private final String encodedValueB = "GflTEFkll1okRoLmlDNAM/jVVKoNOQswc0hT8KHvFwvFGuDi4ENU7HOavct7NJuif4RDBVxldqlBFTmGmHPkWA==";

    public InitialService() {
        super("InitialService");
    }

    public void saveVersionInfo() {
        try {
            Hawk.put("version", AppUtils.getVersionCode());
            Hawk.put("versionName", AppUtils.getVersionName(this));
            Hawk.put("net", AppUtils.getNetworkType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("action.app.launcher".equals(action)) {
                saveVersionInfo();
            }
        }
    }
}
