/*
 * Robolectric tests for utility classes: text validation, countdown formatting, cache sizing and
 * clearing, status bar styling and photo cropping through uCrop. Each test sets up real files or
 * an activity, calls one static or singleton helper, and checks its return value or the Android
 * state it changed. The crop tests run in two steps: the helper is expected to start UCropActivity
 * for a result, then the test builds that activity from the recorded intent so that uCrop itself
 * does the crop and reports back.
 */
package com.telsanix.health.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void textChecks() {
        // A valid number here is 11 digits starting with 1. Ten digits fail, a leading 2 fails,
        // and null must return false rather than throw.
        assertTrue(StringUtils.isPhoneNumber("13800138000"));
        assertFalse(StringUtils.isPhoneNumber("1380013800"));
        assertFalse(StringUtils.isPhoneNumber("23800138000"));
        assertFalse(StringUtils.isPhoneNumber(null));
        // The value 0 counts as not empty, while the empty string and null do not.
        assertTrue(StringUtils.isNotEmpty(0));
        assertFalse(StringUtils.isNotEmpty(""));
        assertFalse(StringUtils.isNotEmpty(null));
    }

    @Test
    public void countdownTextKeepsHoursPastADay() {
        // The value is 26 h 5 min 9 s plus 999 ms. The extra milliseconds must be dropped, not
        // rounded up, so the seconds stay at 09.
        long millis = ((26 * 60 + 5) * 60 + 9) * 1000L + 999;
        // Without days, the hours run past 24 and show as 26. With days, 26 hours split into 1 day
        // and 2 hours. 999 ms on its own truncates to zero seconds.
        assertEquals("26:05:09", DateFormatUtil.formatTime(millis, false));
        assertEquals("1:02:05:09", DateFormatUtil.formatTime(millis, true));
        assertEquals("00:00:00", DateFormatUtil.formatTime(999, false));
    }

    @Test
    public void cacheSizeCountsTheCacheFoldersAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "img");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            // 3 * 512 * 1024 bytes is exactly 1.5 MiB. The file is written one folder below the
            // cache directory, so the total must include subfolders, and it is shown with one
            // decimal and an MB unit.
            out.write(new byte[3 * 512 * 1024]);
        }
        assertEquals("1.5 MB", CacheUtil.getInstance().getCacheSize(context));
        // Clearing must remove the contents, so the size reads 0.0 MB, but it must leave the cache
        // directory itself in place.
        CacheUtil.getInstance().clearCache(context);
        assertEquals("0.0 MB", CacheUtil.getInstance().getCacheSize(context));
        assertTrue(context.getCacheDir().exists());
    }

    @Test
    public void darkModeSwitchesTheStatusBarIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Dark mode must set SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view (dark icons on a
        // light bar) and return true. Switching it off must clear that flag again.
        assertTrue(StatusBarUtil.setDarkMode(activity, true));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        StatusBarUtil.setDarkMode(activity, false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setColor is expected to write the colour directly as the window's status bar colour,
        // with the full 0xFF alpha kept.
        StatusBarUtil.setColor(activity, 0xFFF6F6F6);
        assertEquals(0xFFF6F6F6, activity.getWindow().getStatusBarColor());
    }

    /**
     * Native graphics mode lets BitmapFactory and uCrop actually encode and decode the JPEG, so
     * the output file's pixel size can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoIsCroppedToASmallSquare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(activity.getCacheDir(), "photo.jpg");
        File target = new File(activity.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The source is a 400x300 JPEG. The expected 180x180 output shows the helper asks for
            // a square crop scaled to 180 pixels.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoHelper.cropImage(activity, source.getPath(), target.getPath(), UCrop.REQUEST_CROP);

        // The helper only starts UCropActivity for a result. Creating that activity from the
        // recorded intent runs the crop, and its result intent carries either an error, which is
        // rethrown so its cause shows, or the output Uri.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        Throwable error = UCrop.getError(shadowOf(crop).getResultIntent());
        if (error != null) throw new AssertionError(error);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(target.getPath(), UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
        Bitmap avatar = BitmapFactory.decodeFile(target.getPath());
        assertEquals(180, avatar.getWidth());
        assertEquals(180, avatar.getHeight());
    }

    @Test
    public void aPictureFromDownloadsIsCropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // A provider with the downloads authority is registered under the DocumentsContract
        // provider interface, so the picked Uri is treated as a document that this provider owns.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        File source = new File(activity.getCacheDir(), "download.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A raw: document id holds a plain file path. The helper is expected to take the path from
        // the id and pass that file on to cropping.
        Uri picked = DocumentsContract.buildDocumentUri(downloads, "raw:" + source.getPath());
        PhotoHelper.handleImageResult(activity, new Intent().setData(picked),
                new File(activity.getCacheDir(), "avatar.jpg").getPath(), UCrop.REQUEST_CROP);

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }
}
