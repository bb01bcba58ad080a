/*
 * Hosts the older MineFragment in a bare FragmentActivity and checks what it shows for the phone
 * given to the TestBackend rule and where its menu and entries lead. setUp commits the fragment
 * with commitNow, so its view exists before any test reads it, and started activities are read
 * from the host's shadow. The phone test grants CALL_PHONE, confirms the dialog and expects the
 * dialled number to be the rule's phone. The video entry instead shows a toast.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import static com.telsanix.TestBackend.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.telsanix.TestBackend;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.activity.EvaluationResultActivity;
import com.telsanix.module_user.mvp.ui.activity.HardwareManageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older user centre: the logged-in user, its menu and entries, and the consultation calls. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");
    private FragmentActivity host;
    private MineFragment mine;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = new MineFragment();
        // commitNow runs the transaction synchronously; with a plain commit the fragment's view
        // could still be null when the tests look up views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    }

    /**
     * Looks the id up inside the fragment's own view rather than the activity, then hands the view
     * to TestBackend.click.
     */
    private void click(int id) {
        TestBackend.click(mine.getView().findViewById(id));
    }

    @Test
    public void showsTheUserAndOpensTheMenuEntries() {
        assertEquals("李明", ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString());
        ListView menu = mine.getView().findViewById(R.id.lv_other_setting);
        // A ListView creates its row views only during layout; without this, getChildAt(2) would
        // return null.
        layOut(menu);
        assertEquals(5, menu.getCount());
        assertEquals("评估结果与目标", ((TextView) menu.getChildAt(2).findViewById(R.id.tv_item_desc)).getText().toString());
        // Row 2 is passed as view, position and id, the way a real tap on the third row reports
        // it; it leads to the evaluation results screen.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertEquals(EvaluationResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_my_hardware);
        assertEquals(HardwareManageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneConsultationCallsTheNumberOfTheLogin() {
        // CALL_PHONE is granted before the tap, so the permission is present when the confirmation
        // starts the ACTION_CALL intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.ll_call_interrogation);
        // The dialog's right button confirms the call; the dial intent is only looked for after
        // this press.
        ShadowDialog.getLatestDialog().findViewById(com.telsanix.health.common.R.id.dialog_common_rightButton).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the one the TestBackend rule was built with.
        assertEquals("tel:13800000001", call.getDataString());

        // no video consultation is opened for this account
        click(R.id.ll_video_interrogation);
        assertEquals("服务尚未开通，请联系管理员", ShadowToast.getTextOfLatestToast());
    }
}
