/*
 * Robolectric tests for four helpers: map routing, image sharing, the location-enabled check and
 * voice playback. Each test builds its own Android state (an activity, package manager entries,
 * location providers or fake media info), calls one helper and checks what Android recorded: the
 * toast shown, the intent started, the boolean returned, or the animation state after the main
 * looper moves forward. The voice test configures the AudioPlayer singleton before calling play on
 * it.
 */
package com.telsanix.health.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.telsanix.net.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelpersTest {

    @Test
    public void mapRouteOpensTheChosenAppOrAsksToInstallIt() {
        // ToastUtil gets the application before the router is used, because the first check reads
        // back the toast that the router raises.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.init(activity.getApplication());
        MapRouterUtils router = new MapRouterUtils(activity);
        // No Baidu map package is registered in the shadow package manager, so the router is
        // expected to show an install prompt instead of starting an activity.
        router.openBaiduMap(39.9, 116.3, "康复中心");
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());

        // Both the Gaode activity and an ACTION_VIEW filter with the default category and the
        // amapuri scheme are registered, so that an amapuri view intent aimed at that package can
        // resolve.
        ComponentName gaode = new ComponentName("com.autonavi.minimap", "com.autonavi.map.Route");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gaode);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("amapuri");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gaode, filter);
        router.openGaodeMap(39.9, 116.3, "康复中心");
        // The started intent must target the Gaode package, and its data Uri must carry the
        // destination in dlat and dname. getQueryParameter decodes its result, so 39.9 reads back
        // as "39.9" and the Chinese name compares equal to the input.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        assertEquals("39.9", started.getData().getQueryParameter("dlat"));
        assertEquals("康复中心", started.getData().getQueryParameter("dname"));
    }

    @Test
    public void shareHandsTheImageToAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // shareImage is expected to start a chooser, so the real ACTION_SEND intent is read from
        // the chooser's EXTRA_INTENT and must carry the same content Uri as its EXTRA_STREAM.
        ShareUtils.shareImage(activity, "分享", "专栏", image);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void locationCountsAsOnWhenAnyProviderIs() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off the check must return false. Turning on only the network
        // provider, while GPS stays off, must be enough to make it true.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(LocationUtils.isLocationEnabled(context));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(LocationUtils.isLocationEnabled(context));
    }

    @Test
    public void voiceMessagePlaysAndItsAnimationStopsAtTheEnd() {
        String url = "http://127.0.0.1/voice/1.mp3";
        // The media info gives the shadow player a 1000 ms clip with no preparation delay, so
        // playback completes once the main looper passes one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(1), 100);
        animation.addFrame(new ColorDrawable(2), 100);
        // The animation is started and moved to frame 1, so the last assertion can tell a reset to
        // frame 0 apart from the starting state.
        animation.start();
        animation.selectDrawable(1);
        AudioPlayer.getInstance().setAnimation(animation);
        AudioPlayer.getInstance().play(url);
        // At 500 ms the 1000 ms clip is still playing and the animation must still run. After
        // another 1000 ms (1500 ms in total) the clip has ended, and the player is expected to
        // have stopped the animation on its first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(animation.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(animation.isRunning());
        assertEquals(animation.getFrame(0), animation.getCurrent());
    }
}
