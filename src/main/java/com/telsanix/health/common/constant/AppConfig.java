/*
 * Holds app-wide constants plus an image directory path that is computed once, when the class
 * loads, from the external storage root. The path falls back to the data directory when external
 * storage is not mounted.
 */
package com.telsanix.health.common.constant;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    //外部存储跟路径
    private final static String externalPath = getExternalStorageDir() + File.separator + "rc_external_path";
    public final static String imageDir = externalPath + File.separator + "image";

    public static String appKey = "YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static final int MAX_COUNT = 9;
    public static int maxVoiceCount = 60;

    /**
     * 获取外存目录
     */
    private static String getExternalStorageDir() {
        // Only the fully mounted state uses external storage, so a read-only mount or a missing
        // card falls back to the data directory.
        String state = android.os.Environment.getExternalStorageState();
        File sdcardDir;
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory();
        } else {
            sdcardDir = Environment.getDataDirectory();
        }
        return sdcardDir.getPath();
    }
}
