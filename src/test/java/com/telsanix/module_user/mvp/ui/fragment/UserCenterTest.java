/*
 * Logs a phone into the TestBackend rule, adds UserCenterFragment to a small themed AppCompat
 * host, and waits for the user's name to load before checking anything. One test taps the avatar,
 * the QR code, the unpaid-orders entry and several grid cells, checking the intent or route each
 * produces, including a call confirmed through a dialog. The other seeds a message count in Hawk,
 * updates it through RxBus, and checks the package list that appears once the backend answers.
 * Each test calls open itself, so anything stored in Hawk beforehand is in place when the fragment
 * first loads.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.model.StatusItem;
import com.telsanix.module_user.mvp.ui.activity.AssessmentReportActivity;
import com.telsanix.module_user.mvp.ui.activity.UserInfoEditActivity;
import com.telsanix.module_user.mvp.ui.activity.UserOrdersActivity;
import com.telsanix.module_user.mvp.ui.activity.UserQRCodeActivity;
import com.telsanix.module_user.mvp.ui.activity.UserSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user centre tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Built without a phone, so no account is logged in until open calls logIn.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private Host host;
    private View view;

    /**
     * The theme is applied before super.onCreate, so it is in effect when the AppCompat activity
     * sets itself up and when the fragment's views are inflated.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.telsanix.health.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Logs in before the host and fragment are created, so the fragment's first load sees the
     * account. commitNow makes the view available at once, but the name arrives later, so this
     * waits for non-empty name text and every test can read views straight after.
     */
    private void open(String phone) {
        backend.logIn(phone);
        host = Robolectric.buildActivity(Host.class).setup().get();
        UserCenterFragment fragment = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
        await(() -> ((TextView) view.findViewById(R.id.tv_user_name)).getText().length() > 0);
    }

    /**
     * Takes and removes the next intent the host started; if nothing was started, the intent is
     * null and reading its component throws.
     */
    private String next() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * performItemClick accepts a null view, so the grid is tapped by position alone without being
     * laid out; the grid's listener must act on the position only.
     */
    private void tapMenu(int position) {
        GridView menu = view.findViewById(R.id.gv_other_setting);
        menu.performItemClick(null, position, position);
    }

    @Test
    public void showsTheUserAndOpensEachScreen() {
        open("13800000001");
        assertEquals("李明", ((TextView) view.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(10, ((GridView) view.findViewById(R.id.gv_other_setting)).getAdapter().getCount());
        click(view.findViewById(R.id.iv_user_hp));
        assertEquals(UserInfoEditActivity.class.getName(), next());
        click(view.findViewById(R.id.iv_qrcode));
        assertEquals(UserQRCodeActivity.class.getName(), next());
        // The unpaid-orders entry opens the orders screen with type extra 1; the default -1 would
        // show the extra was missing.
        click(view.findViewById(R.id.tv_order_unpay));
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(UserOrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", -1));

        tapMenu(0);
        assertEquals(AssessmentReportActivity.class.getName(), next());
        tapMenu(5);
        Intent coupons = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), coupons.getComponent().getClassName());
        // Cell 5 opens coupons in the web view, with a URL built on the backend's base URL and the
        // isShowCoupon flag set.
        assertEquals(backend.api.baseUrl() + "h5/couponList?page=1&status=1", coupons.getStringExtra("url"));
        assertTrue(coupons.getBooleanExtra("isShowCoupon", false));
        tapMenu(9);
        assertEquals(UserSettingActivity.class.getName(), next());
        tapMenu(7);
        // Cell 7 goes through the router rather than an explicit intent, so it is checked through
        // routed().
        assertTrue(routed().contains("MySubjectActivity"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapMenu(6);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_rightButton));
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Unlike the phone consultation in MineFragment, the number dialled here is not the
        // logged-in phone.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void packagesAndTheMessageCountFollowTheBackend() {
        // Stored before open, so the message cell at position 4 starts with status 3 read from
        // Hawk.
        Hawk.put("sp_msg_num", 3);
        open("13800000001");
        GridView menu = view.findViewById(R.id.gv_other_setting);
        assertEquals(3, ((StatusItem) menu.getAdapter().getItem(4)).getStatus());
        // An "email_refresh" post of 7 replaces that count; idling the main looper runs whatever
        // the post queued there before the cell is read again.
        RxBus.get().post("email_refresh", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, ((StatusItem) menu.getAdapter().getItem(4)).getStatus());

        // The package container becomes visible only after the package list arrives, so the test
        // waits for it.
        await(() -> view.findViewById(R.id.ll_pkg_container).getVisibility() == View.VISIBLE);
        RecyclerView packages = view.findViewById(R.id.rv_pkg_service_list);
        assertEquals(2, packages.getAdapter().getItemCount());
        // A RecyclerView creates its rows during layout; measuring it and laying it out at 1000 by
        // 200 gives getChildAt(0) a row to read and click.
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 200);
        View row = packages.getChildAt(0);
        assertEquals("腰椎康复套餐", ((TextView) row.findViewById(R.id.pgk_service_name)).getText().toString());
        assertEquals("进行中", ((TextView) row.findViewById(R.id.pgk_service_status)).getText().toString());
        row.performClick();
        Intent order = shadowOf(host).getNextStartedActivity();
        assertEquals(HybridPageActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "h5/package/1", order.getStringExtra("url"));
        // The first package opens the hybrid page at h5/package/1 with HYBRID_REFRESH_ORDER as its
        // source.
        assertEquals(HybridRefreshType.HYBRID_REFRESH_ORDER, order.getSerializableExtra("source"));
    }
}
