/*
 * Runs QiniuUploader against the server of the TestBackend rule, whose base URL setUp turns into
 * the upload host. Some tests go through TestUploadImg: its first button picks from a gallery
 * provider registered for MediaStore's authority, its second uploads and its third cancels, and
 * the resulting URL is read from an INFO log under "qq >>>". Others call the uploader directly
 * with a Result callback and poll with await until urls or a failure code arrives. Token reuse and
 * refusal are checked through the "qtoken" value kept by SpUtil.
 */
package com.telsanix.health.common.util;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.R;
import com.telsanix.health.TestUploadImg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

/**
 * Uploads to the storage, here the backend stand-in: the demo screen's picked picture, the token
 * the uploader keeps for the day, videos under keys of their own, and a refused token.
 */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule supplies the server as backend.api and a logged-in user as backend.login, whose id
     * appears in stored file names.
     */
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /** What an upload called back with. */
    static class Result implements QiniuUploader.UploadCallback {
        /**
         * Filled from the uploader's callbacks while the test polls: urls stays null until success
         * and code stays 0 until failure.
         */
        List<String> urls;
        int code;

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onSuccess3(List<String> path) {
            urls = path;
        }

        @Override
        public void onFailure(List<String> paths, int code, String msg) {
            this.code = code;
        }
    }

    /** The system gallery: every picture it is asked for is the one given (none for null). */
    static class Gallery extends ContentProvider {
        /**
         * query ignores the URI and selection and returns one row with this path, or no row for
         * null. The row has a single value, so the projection asked for must have exactly one
         * column.
         */
        private final File picture;

        Gallery(File picture) {
            this.picture = picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            if (picture != null) row.addRow(new Object[]{picture.getPath()});
            return row;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Stripping the scheme and every slash leaves only host and port, so this works only while
        // the base URL has no path.
        QiniuUploader.setUploadHost(backend.api.baseUrl().replace("http://", "").replace("/", ""));
        // SpUtil keeps the first application's preferences for the whole run: drop an earlier server's token
        SpUtil.putString2("qtoken", "");
    }

    @After
    public void tearDown() {
        Hawk.deleteAll();
    }

    /** The upload test screen with the picture picked from the gallery. */
    private TestUploadImg screenWithPicked(File picture) {
        // Granted before the screen starts, so the first button goes on to start the picker the
        // test then expects.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestUploadImg activity = Robolectric.buildActivity(TestUploadImg.class).setup().get();
        activity.findViewById(R.id.bt1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // Registered after the picker starts but before the result is delivered, which is when the
        // screen queries the gallery for the picked row.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(picture));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Cleared so uploadedUrl sees only log lines written after the pick.
        ShadowLog.clear();
        return activity;
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        File picture = picture("picked.jpg");
        byte[] bytes = Files.readAllBytes(picture.toPath());
        TestUploadImg activity = screenWithPicked(picture);
        activity.findViewById(R.id.bt2).performClick();

        await(() -> uploadedUrl() != null);
        String url = uploadedUrl();
        // The expected URL is the base URL, "files/", the user id and an underscore, followed by
        // any name ending in ".jpg".
        String prefix = backend.api.baseUrl() + "files/" + backend.login.getUserInfo().getId() + "_";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(".jpg"));
        // The downloaded bytes must equal the file's, so the stored file is the picture as picked.
        assertArrayEquals(bytes, fetch(url));
        // a picture this small is uploaded as it is, and stays the user's
        assertTrue(picture.exists());
    }

    @Test
    public void aPickTheGalleryHasNoRowForLeavesTheScreenAsItWas() {
        TestUploadImg activity = screenWithPicked(null);
        // With no row for the picked URI, the image view must stay not visible.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.iv).getVisibility());
    }

    @Test
    public void cancelStopsTheUploadUnderWay() throws Exception {
        TestUploadImg activity = screenWithPicked(picture("cancelled.jpg"));
        activity.findViewById(R.id.bt2).performClick();
        // Cancel is clicked right after upload. The test waits for a "status:" line under "qiniu",
        // then expects no uploaded URL to be logged.
        activity.findViewById(R.id.bt3).performClick();
        await(() -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(item -> item.msg.contains("status:")));
        assertNull(uploadedUrl());
    }

    @Test
    public void theDaysTokenIsUsedAgain() throws Exception {
        upload(picture("one.jpg"));
        // The token saved by the first upload must still be the stored one after the second.
        String token = SpUtil.getString2("qtoken", "");
        upload(picture("two.jpg"));
        assertEquals(token, SpUtil.getString2("qtoken", ""));
    }

    @Test
    public void eachVideoGetsItsOwnKey() throws Exception {
        File first = picture("first.mp4");
        File second = picture("second.mp4");
        byte[] one = Files.readAllBytes(first.toPath());
        // Overwriting the second file makes the two contents differ, so each stored file can be
        // matched to its source.
        Files.write(second.toPath(), new byte[]{1, 2, 3});
        Result result = new Result();
        QiniuUploader.getInstance().uploadVideos(Arrays.asList(first.getPath(), second.getPath()), result);
        // Waits for either outcome; on failure urls stays null and the size check below cannot
        // pass.
        await(() -> result.urls != null || result.code != 0);

        assertEquals(2, result.urls.size());
        assertNotEquals(result.urls.get(0), result.urls.get(1));
        List<byte[]> stored = new ArrayList<>();
        for (String url : result.urls) stored.add(fetch(url));
        // Exactly one stored file must match the first video's bytes; the XOR makes the order of
        // the returned URLs irrelevant.
        assertTrue(Arrays.equals(one, stored.get(0)) ^ Arrays.equals(one, stored.get(1)));
    }

    @Test
    public void aRefusedTokenFailsAndIsDropped() throws Exception {
        // A token the server refuses is stored with qtokenEnd set to now. The upload must fail
        // with 401 and leave the stored token empty.
        SpUtil.putString2("qtoken", "stand-in:forged:" + Base64.getUrlEncoder().encodeToString(
                "{\"scope\":\"telsanix\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8)));
        SpUtil.putLong2("qtokenEnd", System.currentTimeMillis());
        Result result = new Result();
        QiniuUploader.getInstance().compressAndUpload(app, new ArrayList<>(Arrays.asList(picture("x.jpg").getPath())), result);
        await(() -> result.code != 0);

        assertEquals(401, result.code);
        assertEquals("", SpUtil.getString2("qtoken", ""));
    }

    /**
     * Uploads one file, waits for either outcome and requires exactly one URL back.
     */
    private Result upload(File file) throws Exception {
        Result result = new Result();
        QiniuUploader.getInstance().compressAndUpload(app, new ArrayList<>(Arrays.asList(file.getPath())), result);
        await(() -> result.urls != null || result.code != 0);
        assertEquals(1, result.urls.size());
        return result;
    }

    /**
     * Returns the message of the first INFO line under "qq >>>", or null when none has been logged
     * yet.
     */
    private static String uploadedUrl() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("qq >>>") && item.type == Log.INFO) return item.msg;
        }
        return null;
    }

    /**
     * Writes a 64 × 48 single-colour JPEG at quality 90 to external storage, replacing any earlier
     * file of that name.
     */
    private static File picture(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Reads the whole body the URL returns, so the test can compare it byte for byte with the
     * source file.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
