/*
 * Drives HardwareManageActivity with Bluetooth enabled, the GPS provider on and coarse location
 * granted, so that opening the screen leads to an enable request and to DeviceService being
 * started. connect answers that request, builds the service from the Intent the app started, and
 * feeds band notifications through BluetoothClient. The tests then read toasts and the device
 * list's rows. BluetoothClient.bandAddress and DeviceService.connected are static, so setUp and
 * tearDown reset them to keep one test from leaking into the next.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmero.protocol.constant.GattConstants;
import com.inuker.bluetooth.library.BluetoothClient;
import com.telsanix.TestBackend;
import com.telsanix.health.common.service.DeviceService;
import com.telsanix.module_user.R;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Band management: the account's devices, and the first connection of the band in range binding it. */
@RunWith(RobolectricTestRunner.class)
public class HardwareManageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller is kept so that tearDown can destroy each screen, including the second one
     * a test opens while the first is still alive.
     */
    private final List<ActivityController<HardwareManageActivity>> opened = new ArrayList<>();
    @Rule
    public final TestBackend backend = new TestBackend();

    private HardwareManageActivity open() {
        opened.add(Robolectric.buildActivity(HardwareManageActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    @Before
    public void setUp() {
        ToastUtil.init(app);
        BluetoothClient.reset();
        // A static flag, so a connection from an earlier test would otherwise carry over.
        DeviceService.connected = false;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        for (ActivityController<HardwareManageActivity> screen : opened) {
            screen.destroy();
        }
        // Restored because the refusal test points the band at a different address.
        BluetoothClient.bandAddress = "C4:7C:8D:6A:10:01";
        DeviceService.connected = false;
    }

    /**
     * Waits until the adapter holds exactly count items, then lays the list out, since
     * RecyclerView only creates view holders during layout. It always returns the first row.
     */
    private static View row(HardwareManageActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.lv_hardware_list);
        await(() -> list.getAdapter().getItemCount() == count);
        layOut(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Answers the Bluetooth request, starts the service the screen asked for, and lets the band reply. */
    private void connect(HardwareManageActivity screen) {
        // The request starts asynchronously, so the test waits for it. It is then answered with
        // RESULT_OK, as if the user had agreed.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Other services may be started before DeviceService, so they are skipped in the order
        // they were started.
        Intent service = shadowOf(app).getNextStartedService();
        while (!DeviceService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        // Built from the app's own Intent so the service receives the extras the screen put on it.
        // The idle call then runs the work the service posted to the main looper.
        Robolectric.buildService(DeviceService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the band passes the password check, then acknowledges the user profile
        byte[] check = new byte[20];
        check[0] = (byte) 0xA1;
        check[3] = 1;
        BluetoothClient.notifyFromBand(GattConstants.CHAR_NOTIFY_F008_2, check);
        BluetoothClient.notifyFromBand(GattConstants.CHAR_NOTIFY_F008_2, new byte[]{(byte) 0xA3, 1});
    }

    @Test
    public void theBandInRangeIsConnectedAndBoundOnItsFirstConnection() {
        backend.logIn("13800000001");
        HardwareManageActivity screen = open();
        connect(screen);
        // The toast marks the end of binding, which happens after the profile acknowledgement.
        await(() -> "设备绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = row(screen, 1);
        assertEquals("智能腕表", ((TextView) row.findViewById(R.id.tv_item_desc)).getText().toString());
        assertEquals("已连接", ((TextView) row.findViewById(R.id.tv_hardware_connect_status)).getText().toString());
        // the band's next acknowledgement, a new connection event, refreshes the row but binds
        // nothing again: no binding dialog once the event is handled (before any reply could hide it)
        boolean[] handled = new boolean[1];
        ((RecyclerView) screen.findViewById(R.id.lv_hardware_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                handled[0] = true;
            }
        });
        BluetoothClient.notifyFromBand(GattConstants.CHAR_NOTIFY_F008_2, new byte[]{(byte) 0xA3, 1});
        // Tasks run one at a time and stop as soon as the row update is handled, so the loading
        // check below sees the state at that moment. The limit of 20 keeps the loop finite.
        for (int i = 0; i < 20 && !handled[0]; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(handled[0]);
        // The loading view stays hidden, which shows no binding request was raised.
        assertFalse(screen.findViewById(com.telsanix.health.common.R.id.loading_text).isShown());

        // the next visit lists the bound band from the account and starts no new search
        HardwareManageActivity again = open();
        assertEquals("已连接", ((TextView) row(again, 1).findViewById(R.id.tv_hardware_connect_status)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.add_device).getVisibility());
        assertNull(shadowOf(again).peekNextStartedActivityForResult());
    }

    @Test
    public void anAccountWithABandListsItWithoutSearching() {
        backend.logIn("13800000002");
        HardwareManageActivity screen = open();
        assertEquals("已绑定", ((TextView) row(screen, 1).findViewById(R.id.tv_hardware_connect_status)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.add_device).getVisibility());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    @Test
    public void aBandBoundToAnotherAccountIsRefused() {
        backend.logIn("13800000001");
        // An address that the backend holds as bound to another account.
        BluetoothClient.bandAddress = "C4:7C:8D:6A:10:02";
        HardwareManageActivity screen = open();
        connect(screen);
        await(() -> "该设备已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));

        HardwareManageActivity again = open();
        await(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
        // The refused band is never listed, and the new screen starts its search again.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.lv_hardware_list)).getAdapter().getItemCount());
    }
}
