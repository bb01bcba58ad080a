/*
 * Covers the operator one-tap screens LoginActivity and LoginResultActivity. LoginResultActivity
 * is built from intents carrying loginCode and loginResult extras, the form a one-tap result
 * takes, so both its failure and success branches run without the operator. Each test reads its
 * outcome from the loading dialog through ShadowDialog.getLatestDialog, from toasts through
 * ShadowToast.showedToast, and from what was stored in Hawk, SpUtil or LoginActivity.activityRef.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older one-tap (operator) login screens: no one-tap login here, so their fallbacks run. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginScreensTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void unavailableOneTapLoginIsToldAndThePhoneLoginIsSent() {
        // A session exists before the screen is built, unlike the permission test below.
        backend.logIn("13800000001");
        // Granting READ_PHONE_STATE sends onLogin down the one-tap attempt; the next test leaves
        // it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.title)).getText().toString());
        // INVISIBLE rather than GONE, so the hidden back button still keeps its place in the title
        // bar.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btn_left_back_view).getVisibility());

        login.onLogin(null);
        // The dialog is captured right after onLogin so the wait below watches this loading dialog
        // and not a later one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertTrue(ShadowToast.showedToast("本机号码一键登录不可用"));
        // the phone login it then sends has no phone: refused, and the screen stores that answer
        await(() -> ShadowToast.showedToast("缺少参数：phone"));
        assertNull(Hawk.get("loginbean"));
        // assertSame checks identity: the static reference holds this very activity after the
        // refusal.
        assertSame(login, LoginActivity.activityRef.get());
    }

    @Test
    public void withoutThePhoneStatePermissionTheLoadingIsClosed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the permission the button still ends in the same refusal, and the loading dialog
        // must not be left open.
        click(login.findViewById(R.id.btn_login));
        await(() -> ShadowToast.showedToast("缺少参数：phone"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedOneTapResultIsShownAndItsButtonLeaves() {
        // Any code other than the success code shown below is treated as a failure; 1011 drives
        // the failure panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginResultActivity.class)
                .putExtra("loginCode", 1011).putExtra("loginResult", "取号失败");
        LoginResultActivity result = Robolectric.buildActivity(LoginResultActivity.class, intent).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.authentication_scrollview).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.authenticationresult_failured).getVisibility());
        // The error line is the code and the message joined with no separator, so 1011 and its
        // message give one string.
        assertEquals("1011取号失败", ((TextView) result.findViewById(R.id.authentication_errorText)).getText().toString());
        // The restart button on the failure panel leaves the screen.
        click(result.findViewById(R.id.authentication_restart02));
        assertTrue(result.isFinishing());
    }

    @Test
    public void oneTapTokenIsExchangedForTheUserToken() {
        // Code 1000 with a JSON body carrying a token is the success case; the screen trades that
        // token for a user token.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginResultActivity.class)
                .putExtra("loginCode", 1000).putExtra("loginResult", "{\"token\":\"flash-13800000001\"}");
        LoginResultActivity result = Robolectric.buildActivity(LoginResultActivity.class, intent).setup().get();
        // The user token is null until the exchange answers, so the wait ends only once it is
        // stored.
        await(() -> SpUtil.getString2("user_token", null) != null);
        // The stored user token is 32 characters, not the one-tap token from the intent.
        assertEquals(32, SpUtil.getString2("user_token", null).length());
        // On success neither the form nor the failure panel shows, and the loading dialog is
        // closed.
        assertEquals(View.GONE, result.findViewById(R.id.authentication_scrollview).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.authenticationresult_failured).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
