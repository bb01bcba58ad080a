/*
 * Drives the phone-and-SMS login screen under Robolectric with the TestBackend rule. setUp builds
 * a fresh LoginActivityNew before every test. Tests fill fields through type and ask for a code
 * through requestCode, which reads back the code the rule's api recorded for that phone. They then
 * check where a login routes (home or the guide video), that bad phones and codes are refused,
 * that the countdown ends, and that the agreement links open web pages. The stored session is
 * checked under the Hawk key "loginbean", and the last route through routed().
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.module_health.mvp.ui.activity.UserGuideVideoActivity;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with the phone and the SMS code the backend stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Phone used by the new-user and refusal tests, both of which request a code for it before
     * logging in.
     */
    private static final String PHONE = "13900000007";
    /**
     * The rule wraps every test; its api field is where the tests read the codes it sent.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private LoginActivityNew login;

    /**
     * setup() takes the activity through create, start and resume, so its views exist before any
     * test touches them.
     */
    @Before
    public void setUp() {
        login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
    }

    /**
     * setText fires the EditText's text watchers, which is how the login button can turn clickable
     * once a code is typed.
     */
    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /**
     * The loading view comes from the common module's layout, so a null lookup counts as not
     * loading; isShown also needs every ancestor visible.
     */
    private boolean loading() {
        View text = login.findViewById(com.telsanix.health.common.R.id.loading_text);
        return text != null && text.isShown();
    }

    /**
     * Only works for a phone the screen accepts: for a rejected phone no code is ever recorded and
     * the wait would not end, so the refusal test clicks get-code itself for the short phone.
     */
    private String requestCode(String phone) {
        type(R.id.et_login_phone, phone);
        click(login.findViewById(R.id.tv_get_code));
        await(() -> backend.api.sentCode(phone) != null);
        return backend.api.sentCode(phone);
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // With no session stored, building TransparentActivity must route to the login screen and
        // finish itself.
        TransparentActivity trans = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        assertEquals(LoginActivityNew.class.getName(), routed());
        assertTrue(trans.isFinishing());
    }

    @Test
    public void newUserLogsInWithTheSentCodeAndGoesHome() {
        // The button starts unclickable while both fields are empty.
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
        String code = requestCode(PHONE);
        // Once a code is requested the get-code label becomes the 60-second countdown text.
        assertEquals("60秒后重新获取", ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString());
        type(R.id.et_codes, code);
        assertTrue(login.findViewById(R.id.btn_login).isClickable());

        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        // A successful login stores the login bean in Hawk, and its telephone is the phone typed.
        assertEquals(PHONE, ((ResultLoginBean) Hawk.get("loginbean")).getTelephone());
        assertTrue(routed().contains("HomeActivity"));
    }

    @Test
    public void userWithAGuideGoesToTheGuideVideo() {
        // A second account whose login routes to the guide video rather than home.
        type(R.id.et_codes, requestCode("13800000002"));
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        assertEquals(UserGuideVideoActivity.class.getName(), routed());
    }

    @Test
    public void badPhoneShortOrWrongCodeIsRefused() {
        // A seven-digit phone is refused before any request, so sentCode is null at once and no
        // wait is needed.
        type(R.id.et_login_phone, "1390000");
        click(login.findViewById(R.id.tv_get_code));
        assertNull(backend.api.sentCode("1390000"));

        String code = requestCode(PHONE);
        // One character shorter than the sent code, so onLogin returns before the loading view is
        // shown.
        type(R.id.et_codes, code.substring(1));
        login.onLogin(null);
        assertFalse(loading());
        // Builds a code that cannot match the sent one: a sent "000000" gets "000001", any other
        // gets "000000".
        type(R.id.et_codes, code.equals("000000") ? "000001" : "000000");
        login.onLogin(null);
        // The wrong code does reach the backend, whose refusal arrives as this toast.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());
        assertFalse(login.isFinishing());
        // A refused login leaves no session stored.
        assertNull(Hawk.get("loginbean"));

        // once the countdown is over a new code can be asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // idleFor moves the paused main looper 61 seconds ahead, one past the countdown, so its
        // last tick has run and the label is empty.
        assertEquals("", ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString());
        click(login.findViewById(R.id.tv_get_code));
        // Waits for a recorded code that differs from the first, proving a second request was
        // sent.
        await(() -> backend.api.sentCode(PHONE) != null && !backend.api.sentCode(PHONE).equals(code));
        assertNotEquals(code, backend.api.sentCode(PHONE));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        click(login.findViewById(R.id.tv_user_protocol));
        // getNextStartedActivity hands back started intents in order and consumes them, so the
        // later call sees the privacy page.
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://health-app.example/aggreement", agreement.getStringExtra("url"));
        click(login.findViewById(R.id.tv_privacy_policy));
        assertEquals("https://health-app.example/privacy", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }
}
