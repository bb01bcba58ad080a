/*
 * Runs the phone-change and account-deletion screens against the TestBackend rule, logged in as
 * 13800000002. Each outcome is checked in three ways. The screen's own views, the login record
 * that Hawk keeps under "loginbean", and the route taken by routed() are read directly. The
 * backend's view of a number comes from isNew, which asks for a verification code and reads the
 * reply's isIsNew flag.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.routed;
import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.module_user.R;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.callback.SimpleCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the bound phone and deleting the account, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A number that no account holds at the start, as the isTrue check on isNew in the second test
     * confirms.
     */
    private static final String NEW_PHONE = "13900000009";
    @Rule
    public final TestBackend backend = new TestBackend("13800000002");

    /**
     * The reply arrives through a callback, so it is kept in a one-element array (the anonymous
     * class can only capture effectively final locals) and then polled for. Calling this asks the
     * backend for a code, so it also changes what sentCode returns for that phone.
     */
    private boolean isNew(String phone) {
        final MobileCodeBean[] bean = new MobileCodeBean[1];
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> reply) {
                bean[0] = reply.getResult();
            }
        });
        await(() -> bean[0] != null);
        return bean[0].isIsNew();
    }

    private static void type(ChangePhoneNumberActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void newPhoneIsBoundWithItsCodeAndTheUserLogsInAgain() {
        ChangePhoneNumberActivity screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        // The current phone is shown with its middle four digits masked.
        assertEquals("138****0002", ((TextView) screen.findViewById(R.id.tv_old_phone_number)).getText().toString());
        type(screen, R.id.tv_new_phone_number, NEW_PHONE);
        click(screen.findViewById(R.id.tv_get_code));
        // sentCode stays null until the backend has sent a code to that phone.
        await(() -> backend.api.sentCode(NEW_PHONE) != null);
        // After the code is sent, the button shows a 60-second countdown, and submit stays
        // unclickable until a code is typed in.
        assertEquals("60秒后重新获取", ((TextView) screen.findViewById(R.id.tv_get_code)).getText().toString());
        assertFalse(screen.findViewById(R.id.btn_submit).isClickable());
        type(screen, R.id.tv_ver_code, backend.api.sentCode(NEW_PHONE));
        assertTrue(screen.findViewById(R.id.btn_submit).isClickable());

        click(screen.findViewById(R.id.btn_submit));
        // Success clears the stored login and routes to the login screen, so the test waits on the
        // Hawk entry being removed.
        await(() -> Hawk.get("loginbean") == null);
        assertTrue(routed().contains("LoginActivityNew"));
        // The new number now belongs to an account, and the old one is free again.
        assertFalse(isNew(NEW_PHONE));
        assertTrue(isNew("13800000002"));
    }

    @Test
    public void wrongCodeOrTheSamePhoneChangesNothing() {
        ChangePhoneNumberActivity screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        type(screen, R.id.tv_new_phone_number, "13800000002");
        click(screen.findViewById(R.id.tv_get_code));
        // Asking for a code on the current number sends nothing.
        assertNull(backend.api.sentCode("13800000002"));

        type(screen, R.id.tv_new_phone_number, NEW_PHONE);
        click(screen.findViewById(R.id.tv_get_code));
        await(() -> backend.api.sentCode(NEW_PHONE) != null);
        // Picks whichever of two fixed codes differs from the one sent, so the submitted code is
        // always wrong.
        type(screen, R.id.tv_ver_code, "000000".equals(backend.api.sentCode(NEW_PHONE)) ? "000001" : "000000");
        click(screen.findViewById(R.id.btn_submit));
        // The loading text hiding is the sign that the failed submit has finished.
        await(() -> !screen.findViewById(com.telsanix.health.common.R.id.loading_text).isShown());
        assertNotNull(Hawk.get("loginbean"));
        assertNull(routed());
        assertTrue(isNew(NEW_PHONE));

        // the countdown ends with the failed attempt, so a new code can be asked for at once
        String first = backend.api.sentCode(NEW_PHONE);
        click(screen.findViewById(R.id.tv_get_code));
        await(() -> !first.equals(backend.api.sentCode(NEW_PHONE)));
    }

    @Test
    public void deletedAccountIsGoneAndTheUserLogsInAgain() {
        LoginOutActivity screen = Robolectric.buildActivity(LoginOutActivity.class).setup().get();
        assertEquals(0xFFF9F9F9, ((ColorDrawable) screen.findViewById(R.id.top_bar_root).getBackground()).getColor());
        // Calls the screen's click handler directly, with a null View, instead of clicking a view.
        screen.loginOut(null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_rightButton));
        await(() -> Hawk.get("loginbean") == null);
        // After deletion, the phone counts as unused again.
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(routed().contains("LoginActivityNew"));
        assertTrue(isNew("13800000002"));
    }
}
