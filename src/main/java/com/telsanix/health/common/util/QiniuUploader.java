/*
 * Uploads images and videos to Qiniu storage and reports their keys joined to a prefix the server
 * supplies. Each upload first gets a token through fetchToken, which reuses the token cached in
 * SpUtil if it was fetched today and otherwise requests a new one; a failed upload clears that
 * cache. Images go through Luban compression before upload, videos are uploaded as they are, and
 * every file gets a newly generated key. All uploads share one UploadManager, whose zone and
 * resume recorder are set in initUploader, and one cancel flag that each upload's cancellation
 * signal reads.
 */
package com.telsanix.health.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.QiniuBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QiniuUploader {
    private static final String tempPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    /**
     * Luban writes compressed copies here. After an image upload, only files under this path are
     * deleted, so an original that Luban hands back unchanged is kept.
     */
    public static final String compressDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/telsanix/images/compress/";
    private static QiniuUploader instance = null;
    //上传管理器，不需要重复创建，可以保存在全局，多次复用
    UploadManager uploadManager;
    private int maxWidth = 720;
    private int maxHeight = 1280;

    private String cacheKey = "";

    /**
     * Shared by every upload in progress and read by each upload's cancellation signal, so one
     * cancel stops them all. Volatile makes a write from the caller's thread visible to the
     * threads that check it.
     */
    private volatile boolean cancelled = false;

    /**
     * The upload host; null: the one the SDK finds for the token's bucket. Set it with
     * setUploadHost before the first upload.
     */
    private static Zone zone;

    /**
     * Dropping the cached instance makes the next getInstance build a new UploadManager with this
     * host. An instance that a caller already holds keeps the old zone.
     */
    public static synchronized void setUploadHost(String host) {
        zone = new FixedZone(new String[]{host});
        instance = null;
    }

    public QiniuUploader() {
        initUploader();
    }

    /**
     * The cached token counts as valid only when its fetch time, stored under qtokenEnd, falls on
     * today's local calendar date. For example, a token fetched at 23:50 expires ten minutes later
     * at midnight, and the 0 written after a failed upload formats to the epoch's day, which never
     * matches today. An empty token counts as expired whatever the date.
     */
    public static boolean isTokenExpired() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String etoday = simpleDateFormat.format(new Date(SpUtil.getLong2("qtokenEnd", 0)));
        return TextUtils.isEmpty(SpUtil.getString2("qtoken", "")) || !today.equals(etoday);
    }

    /**
     * Creates the shared uploader on first use, and again after setUploadHost has cleared it.
     */
    public static QiniuUploader getInstance() {
        if (instance == null) instance = new QiniuUploader();
        return instance;
    }

    /**
     * Builds a key from the logged-in user's id, kept in Hawk under loginbean. If that id string
     * is empty it uses the device model without spaces, and if that is also empty it uses a fixed
     * word. It then appends the current time in milliseconds and a random number from 0 to 9999,
     * and turns every dot into 0. For example, id 57, time 1234 and random 42 give "57_1234_42".
     */
    private String generateFileName() {
        String rand = "";
        ResultLoginBean userBean1 = Hawk.get("loginbean");

        if (!TextUtils.isEmpty(userBean1.getUserInfo().getId().toString())) {
            rand = userBean1.getUserInfo().getId().toString();

        } else {
            try {
                rand = Build.MODEL.replace(" ", "").trim();
            } catch (Exception e) {
            }
        }
        return ((TextUtils.isEmpty(rand) ? "telsanix" : rand) + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(10_000)).replace(".", "0");
    }

    /**
     * onProgress receives one file's fraction times 1000, so it runs from 0 to 1000 per file and
     * is not an overall percent. onSuccess3 receives the prefixed keys once every path is
     * uploaded. onFailure receives the keys finished so far, or null when no token was available.
     */
    public interface UploadCallback {
        void onProgress(int percent);

        void onSuccess3(List<String> path);

        void onFailure(List<String> paths, int code, String msg);
    }

    public interface TokenCallback {
        void onToken(String token);
    }

    /**
     * mkdirs returns false both when the directory already exists and when it cannot be made, so
     * the result is ignored and the path is returned either way.
     */
    private String ensureCompressDir() {
        if (new File(compressDir).mkdirs()) { // ensure dir
        }
        return compressDir;
    }

    /**
     * Cancels the uploads under way; the next upload starts uncancelled.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * The flag is reset before the token request, so a cancel issued before this call does not
     * affect the new batch.
     */
    public void compressAndUpload(final Context context, final List<String> paths, final UploadCallback callback) {
        cancelled = false;
        fetchToken(new TokenCallback() {
            @Override
            public void onToken(final String token) {
                // Both lists are shared by the callbacks of every file in the batch. names holds
                // keys in the order Luban reported each compressed file, and the success list
                // keeps that order.
                final List<String> uploaded = new ArrayList<>(paths.size());
                final List<String> names = new ArrayList<String>(paths.size());
                if (TextUtils.isEmpty(token)) {
                    if (callback != null)
                        callback.onFailure(null, -1, "token is null");
                    return;
                }
                // Luban passes files of 100 KB or less through uncompressed, handing back the
                // original file, and writes the rest into the compress directory.
                Luban.with(context)
                        .load(paths)
                        .ignoreBy(100)
                        .setTargetDir(ensureCompressDir())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // 压缩成功后调用，上传压缩后的图片文件
                                final String name = generateFileName() + ".jpg";
                                names.add(name);
                                uploadManager.put(file, name, token,
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                                try {
                                                    // The compressed copy made by Luban is deleted after
                                                    // the attempt, whether or not the upload succeeded.
                                                    if (file.getAbsolutePath().startsWith(compressDir)) {
                                                        file.delete();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Success is reported once the number of finished
                                                // uploads reaches the number of input paths. For
                                                // example, with three paths the third success builds
                                                // the list, putting the stored prefix in front of
                                                // each key.
                                                if (info.isOK()) {
                                                    uploaded.add(name);
                                                    if (callback != null && uploaded.size() >= paths.size()) {
                                                        List<String> paths3 = new ArrayList<String>(paths.size());
                                                        for (String n : names) {
                                                            if (uploaded.contains(n)) {
                                                                paths3.add(SpUtil.getString2("prefix", "") + n);
                                                            }
                                                        }
                                                        callback.onSuccess3(paths3);
                                                    }
                                                } else {
                                                    // A failed file clears the cached token so the next
                                                    // call fetches a fresh one, then reports the keys
                                                    // uploaded so far. The other files keep going, so
                                                    // several failures can be reported, and once one
                                                    // file has failed the success count cannot reach
                                                    // paths.size().
                                                    if (callback != null) {
                                                        SpUtil.putString2("qtoken", "");
                                                        SpUtil.putLong2("qtokenEnd", 0);
                                                        callback.onFailure(uploaded, info.statusCode, info.error);
                                                    }
                                                }
                                            }
                                        }, new UploadOptions(null, "image/jpeg", false,
                                                new UpProgressHandler() {
                                                    public void progress(String key, double percent) {
                                                        Log.i("qiniu", key + ": " + percent);
                                                        // The SDK reports a fraction from 0 to 1, so 0.25,
                                                        // for example, becomes 250.
                                                        int per = (int) (percent * 1000);
                                                        if (callback != null) {
                                                            callback.onProgress(per);
                                                        }
                                                    }
                                                }, new UpCancellationSignal() {
                                            // The SDK checks this during the transfer, so
                                            // returning true after cancel stops this file's
                                            // upload.
                                            public boolean isCancelled() {
                                                return cancelled;
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 压缩过程出现问题时调用
                                e.printStackTrace();
                                // A compression error reports failure together with the keys
                                // uploaded so far.
                                if (callback != null) {
                                    callback.onFailure(uploaded, -1, e.getMessage());
                                }
                            }
                        }).launch();    //启动压缩
            }
        });
    }

    /**
     * Hands over the cached token while it is valid (fetched today); otherwise it asks the server
     * for a new one.
     */
    public void fetchToken(final TokenCallback callback) {
        if (!isTokenExpired()) {
            callback.onToken(SpUtil.getString2("qtoken", ""));
        } else {
            Map<String, String> params = new LinkedHashMap<>();

            // The token, the current time (used by isTokenExpired as the fetch time) and the key
            // prefix for result paths are all stored before the token is handed on.
            ApiRequests.loadQiniuToken(new SimpleCallback<BaseResBean<QiniuBean>>() {
                @Override
                public void onResult(BaseResBean<QiniuBean> si) {
                    QiniuBean qiniuBean = si.getResult();
                    SpUtil.putString2("qtoken", qiniuBean.getToken());
                    SpUtil.putLong2("qtokenEnd", System.currentTimeMillis());
                    SpUtil.putString2("prefix", qiniuBean.getPrefix());
                    callback.onToken(qiniuBean.getToken());
                }
            });
        }
    }

    /**
     * Follows the same flow as compressAndUpload but for videos and without compression: every
     * path is queued at once under a new .mp4 key.
     */
    public void uploadVideos(final List<String> paths, final UploadCallback callback) {
        cancelled = false;
        fetchToken(new TokenCallback() {
            @Override
            public void onToken(final String token) {
                final List<String> uploaded = new ArrayList<>(paths.size());
                final List<String> names = new ArrayList<String>(paths.size());
                if (TextUtils.isEmpty(token)) {
                    if (callback != null)
                        callback.onFailure(null, -1, "token is null");
                    return;
                }
                for (String path : paths) {
                    final String name = generateFileName() + ".mp4";
                    names.add(name);
                    final File file = new File(path);
                    uploadManager.put(file, name, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    try {
                                        // Unlike image uploads, the file at the given path itself
                                        // is deleted after each attempt, whether or not it
                                        // succeeded.
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (info.isOK()) {
                                        uploaded.add(name);
                                        if (callback != null && uploaded.size() >= paths.size()) {
                                            List<String> paths3 = new ArrayList<String>(paths.size());
                                            for (String n : names) {
                                                if (uploaded.contains(n)) {
                                                    paths3.add(SpUtil.getString2("prefix", "") + n);
                                                }
                                            }
                                            callback.onSuccess3(paths3);
                                        }
                                    } else {
                                        if (callback != null) {
                                            SpUtil.putString2("qtoken", "");
                                            SpUtil.putLong2("qtokenEnd", 0);
                                            callback.onFailure(uploaded, info.statusCode, info.error);
                                        }
                                    }
                                }
                            }, new UploadOptions(null, "video/mp4", false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            Log.i("qiniu", key + ": " + percent);
                                            int per = (int) (percent * 1000);
                                            if (callback != null) {
                                                callback.onProgress(per);
                                            }
                                        }
                                    }, new UpCancellationSignal() {
                                public boolean isCancelled() {
                                    return cancelled;
                                }
                            }));
                }
            }
        });
    }

    /**
     * Sets up resumable uploads. A temp file is created only to learn the temp directory, where
     * FileRecorder keeps progress records. If creating that temp file fails, the recorder stays
     * null and the key generator falls back to a fixed download directory.
     */
    public void initUploader() {
        FileRecorder fileRecorder = null;
        String tempRecord = "/storage/emulated/0/Download";
        try {
            File f = File.createTempFile("qiniu_telsanix", ".tmp");
            Log.d("qiniu", f.getAbsolutePath().toString());
            tempRecord = f.getParent();
            fileRecorder = new FileRecorder(tempRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String recorderDir = tempRecord;
        KeyGenerator keyGen = new KeyGenerator() {
            public String gen(String key, File file) {
                // A record is named by the upload key plus the reversed absolute file path, so the
                // same key and file resume from the same record. For example, key "a.jpg" and file
                // /x/b give "a.jpg_._b/x/".
                String backupKey = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                Log.d("qiniu", backupKey);
                // 读取并打印该文件对应的上传记录
                File sharedFile = new File(recorderDir, UrlSafeBase64.encodeToString(backupKey));
                // The record is looked up under the URL-safe Base64 of that name and logged line
                // by line. A missing record only logs the exception.
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new FileReader(sharedFile));
                    String tempString = null;
                    int line = 1;
                    try {
                        while ((tempString = bufferedReader.readLine()) != null) {
                            Log.d("qiniu", "line " + line + ": " + tempString);
                            line++;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return backupKey;
            }
        };
        // A null zone leaves the choice of host to the SDK, as the field describes.
        Configuration config = new Configuration.Builder()
                .zone(zone)
                .recorder(fileRecorder, keyGen)
                .build();
        uploadManager = new UploadManager(config);
    }
}
