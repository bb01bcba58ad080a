/*
 * Drives the settings activity under Robolectric. One test fills the cache directory, clears it
 * from its row, then taps each remaining row and checks the intent each tap starts. The other
 * confirms log-out, then checks that the stored login is gone and that the login route was taken.
 * setUp writes the cache file before building the activity, so each test works on a fresh activity
 * that already sees that file. The TestBackend rule is built with a phone number and supplies the
 * click and routed helpers.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.widget.AnnouncementDetailActivity;
import com.telsanix.module_user.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: cache, pages, account and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");
    private UserSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // The file is written before the activity is built, so the size label the activity shows
        // at start already counts it. 300 * 1024 = 307,200 zero bytes is enough that the label is
        // not "0.0 MB".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached"))) {
            out.write(new byte[300 * 1024]);
        }
        settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    /**
     * Clicks a row and returns the intent it started. getNextStartedActivity removes that intent
     * from the shadow's queue, so successive taps each see their own intent, and a row that starts
     * nothing yields null.
     */
    private Intent tap(int id) {
        click(settings.findViewById(id));
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void cacheIsClearedAndEachRowOpensItsScreen() {
        TextView cache = settings.findViewById(R.id.tv_cache_number);
        assertNotEquals("0.0 MB", cache.getText().toString());
        // Clearing must both reset the label and make CacheUtil itself report "0.0 MB", so the
        // files have to go, not just the text.
        click(settings.findViewById(R.id.rl_clear_cache));
        assertEquals("0.0 MB", cache.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0 MB", com.telsanix.health.common.util.CacheUtil.getInstance().getCacheSize(settings));

        Intent agreement = tap(R.id.rl_agreemnts);
        assertEquals(AnnouncementDetailActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://health-app.example/aggreement", agreement.getStringExtra("url"));
        assertEquals("https://health-app.example/privacy", tap(R.id.rl_privacy_policy).getStringExtra("url"));
        assertEquals(ChangePhoneNumberActivity.class.getName(), tap(R.id.ll_account_security).getComponent().getClassName());
        assertEquals(LoginOutActivity.class.getName(), tap(R.id.destroy_account).getComponent().getClassName());

        Intent about = tap(R.id.rl_about_us);
        // Robolectric records started intents without launching them, so the about screen is built
        // from the captured intent to check what it shows.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutUs.findViewById(R.id.title)).getText().toString());
        assertEquals("V1.0", ((TextView) aboutUs.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void loggingOutForgetsTheLoginAndOpensLogin() {
        click(settings.findViewById(R.id.btn_exit_login));
        // Log-out goes through a confirmation dialog; pressing its right button is what this test
        // expects to drop the "loginbean" entry and route to the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_rightButton));
        assertNull(Hawk.get("loginbean"));
        assertTrue(routed().contains("LoginActivityNew"));
    }
}
