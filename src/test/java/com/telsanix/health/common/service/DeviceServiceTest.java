/*
 * Starts DeviceService and drives the band through static hooks on BluetoothClient. bandAddress
 * and bandServices decide what a scan finds and which services it offers. notifyFromBand feeds
 * band replies in, and written() returns the frames the service sent. An RxBus subscriber appends
 * connection status strings and HealthInfoBean posts to events, in arrival order. Because those
 * statics and DeviceService.connected outlive a test, setUp resets them and enables the adapter,
 * and tearDown restores the address and first service that the last test changes.
 */
package com.telsanix.health.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.evmero.protocol.constant.GattConstants;
import com.evmero.protocol.storage.SdkInfoReader;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.inuker.bluetooth.library.BluetoothClient;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.bean.HealthInfoBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.bean.module_user.UserEntity;
import com.telsanix.net.toast.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** DeviceService against the band stand-in: scan, connect, notifications, password check, profile. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();
    private final Object subscriber = new Object() {
        @Subscribe(tags = {@Tag("DeviceConnectStatus")})
        public void onStatus(String connected) {
            events.add(connected);
        }

        // No tag is given, so this receives HealthInfoBean posts made with the bus's default tag.
        @Subscribe
        public void onInfo(HealthInfoBean info) {
            events.add(info);
        }
    };

    @Before
    public void setUp() {
        ToastUtil.init(app);
        Hawk.init(app).build();
        BluetoothClient.reset();
        // Static, so a value from an earlier test would otherwise carry into this one.
        DeviceService.connected = false;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RxBus.get().register(subscriber);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(subscriber);
        BluetoothClient.bandAddress = "C4:7C:8D:6A:10:01";
        BluetoothClient.bandServices.set(0, GattConstants.SERVICE_F008);
    }

    private void start() {
        // create and then startCommand with flags 0 and start id 1 runs the service's start path.
        // Idling lets the work it posts to the main looper finish before the test checks.
        Robolectric.buildService(DeviceService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void band(byte[] reply) {
        // Every reply enters on the F008_2 notify characteristic, as a band notification would.
        BluetoothClient.notifyFromBand(GattConstants.CHAR_NOTIFY_F008_2, reply);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pads to 20 bytes with zeros; for example frame(0xC1, 1, 1, 1, 1) is those five bytes
     * followed by 15 zeros.
     */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    @Test
    public void connectsChecksThePasswordAndWritesTheProfile() {
        UserEntity user = new UserEntity();
        user.setSex(2);
        user.setHeight("165");
        user.setWeight("55");
        user.setAge(30);
        user.setStepsPurpose(8000);
        ResultLoginBean login = new ResultLoginBean();
        login.setUserInfo(user);
        Hawk.put("loginbean", login);

        start();

        assertTrue(DeviceService.connected);
        assertEquals("true", events.get(0));
        // The first write is the 13-byte password check, expected to start A1 00 00 00 and end
        // with 1.
        byte[] check = BluetoothClient.written().get(0);
        assertEquals(13, check.length);
        assertArrayEquals(new byte[]{(byte) 0xA1, 0, 0, 0}, java.util.Arrays.copyOf(check, 4));
        assertEquals(1, check[12]);

        // the band answers: check passed (byte 3), device number 0x012C, version 01.02.10.05
        band(frame(0xA1, 0, 0, 1, 0x01, 0x2C, 0x01, 0x02, 0x10, 0x05));
        // Bytes 0x01 0x2C give the device number 1 × 256 + 44 = 300.
        assertEquals("300", SdkInfoReader.getInstance(app).getDeviceNumber());
        // The profile frame holds height 165, weight 55 and age 30, then 0. The step goal 8000
        // follows as 0x1F 0x40, high byte first (31 × 256 + 64 = 8000).
        assertArrayEquals(new byte[]{(byte) 0xA3, (byte) 165, 55, 30, 0, 0x1F, 0x40}, BluetoothClient.written().get(1));
        assertEquals(165, SdkInfoReader.getInstance(app).getPersonHeight());

        // the function table (two pages), the message switches and the custom settings follow
        band(frame(0xA7, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1));
        band(frame(0xA7, 0, 3, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2));
        band(frame(0xC1, 1, 1, 1, 1));
        band(frame(0xB8, 1, 2, 1, 1, 1));
        // The parsed results of these replies are checked in the text logged under tag "qq".
        String log = ShadowLog.getLogsForTag("qq").toString();
        assertTrue(log.contains("ORIGIN_DATA_DAY:3"));
        assertTrue(SdkInfoReader.getInstance(app).isSportModelSupported());
        assertTrue(log.contains("FunctionSocailMsgData") && log.contains("FunctionCustomSettingData"));

        // After this short A3 reply the second event must be a HealthInfoBean carrying the band's
        // address and the type "Wristband".
        band(new byte[]{(byte) 0xA3, 1});
        HealthInfoBean info = (HealthInfoBean) events.get(1);
        assertEquals("C4:7C:8D:6A:10:01", info.getMac());
        assertEquals("Wristband", info.getType());
    }

    @Test
    public void aDroppedBandIsReportedAndFoundAgain() {
        start();
        // the band drops the link
        new BluetoothClient(app).disconnect(BluetoothClient.bandAddress);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceService.connected);

        start();
        // Status events in order: the first connect, the drop, the second connect.
        assertEquals(Arrays.asList("true", "false", "true"), events);
    }

    @Test
    public void reportsBluetoothOffNoBandAndNoNotifications() {
        // With Bluetooth off, the start must only end in the "蓝牙没有开启" toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        start();
        assertEquals("蓝牙没有开启", ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A null address means the scan finds no band, which must end in the "未找到可用设备" toast.
        BluetoothClient.bandAddress = null;
        start();
        assertEquals("未找到可用设备", ShadowToast.getTextOfLatestToast());

        // a band in firmware-upgrade mode offers no F008 service, so notifications cannot open
        BluetoothClient.bandAddress = "C4:7C:8D:6A:10:02";
        BluetoothClient.bandServices.set(0, GattConstants.SERVICE_1530);
        start();
        // The two earlier starts posted no status, so this attempt's "false" is the first event.
        // No frame is written because the password check is never sent.
        assertEquals("false", events.get(0));
        assertEquals(false, DeviceService.connected);
        assertTrue(BluetoothClient.written().isEmpty());
    }
}
