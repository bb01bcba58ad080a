/*
 * Feeds one reply frame at a time to each settings handler and checks the listener's report,
 * mostly by its whole toString text. Each call builds its own handler and casts a lambda to the
 * listener type that handler reports through. Results land in one list in call order, so each
 * assertion reads its report by index. Drink records take several frames and end on an empty one.
 * The custom-setting reply is also checked for the flags it writes to shared preferences.
 */
package com.evmero.protocol.response;

import static com.evmero.protocol.Frames.frame;
import static com.evmero.protocol.Frames.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.listener.AlarmDataListener;
import com.evmero.protocol.listener.BloodPressureListener;
import com.evmero.protocol.listener.DeviceInfoListener;
import com.evmero.protocol.listener.GeneralDataListener;
import com.evmero.protocol.listener.ItemListener;
import com.evmero.protocol.listener.NightTurnListener;
import com.evmero.protocol.listener.NightTurnWristListener;
import com.evmero.protocol.listener.OriginDataListener;
import com.evmero.protocol.listener.PressureListener;
import com.evmero.protocol.listener.ScreenLightListener;
import com.evmero.protocol.listener.ScreenStyleListener;
import com.evmero.protocol.listener.SleepDataListener;
import com.evmero.protocol.listener.SleepListener;
import com.evmero.protocol.listener.TemperatureListener;
import com.evmero.protocol.model.data.DrinkData;
import com.evmero.protocol.model.state.SettingReadFlag;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.setting.CustomSettingData;
import com.evmero.protocol.storage.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The replies to the band's settings: each handler decodes its frame and tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class SettingRepliesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit gives each test method a fresh list, so indexes count from that test's first report.
     */
    private final List<String> got = new ArrayList<>();

    @Test
    public void switchReplies() {
        // This frame reads back as open, with limits 150 and 50.
        new SwitchStateHandler().bindListener(frame(0xAC, 150, 50, 1, 2, 1), (AlarmDataListener) d -> got.add(d.toString()));
        // With 0x10 where the first frame had 1, the same handler reports UNSUPPORT.
        new SwitchStateHandler().bindListener(frame(0xAC, 0, 0, 0x10, 2), (AlarmDataListener) d -> got.add(d.toString()));
        // Start 9, 0, end 18, 0 and threshold 60 come back as the long-seat window and threshold.
        new StatusResponse().bindListener(of(0xE1, 1, 9, 0, 18, 0, 60, 1, 2), (NightTurnListener) d -> got.add(d.toString()));
        // 22, 0 and 8, 0 become the wrist-turn window, and 5 and 4 the level and default level.
        new ResultResponse().bindListener(frame(0xAA, 1, 0, 22, 0, 8, 0, 1, 5, 4), (NightTurnWristListener) d -> got.add(d.toString()));
        new SwitchResultParser().bindListener(frame(0xAE, 1, 1), (PressureListener) d -> got.add(d.toString()));
        new DeviceStatusHandler().bindListener(frame(0xD5, 1, 1, 2, 3), (SleepListener) d -> got.add(d.toString()));

        assertEquals("HeartWaringData{status=READ_SUCCESS, isOpen=true, heartHigh=150, heartLow=50}", got.get(0));
        assertTrue(got.get(1), got.get(1).startsWith("HeartWaringData{status=UNSUPPORT"));
        assertEquals("LongSeatData{status=READ_SUCCESS, startHour=9, startMinute=0, endHour=18, endMinute=0, threshold=60, isOpen=true}", got.get(2));
        assertEquals("NightTurnWristeData{OprateStauts=SUCCESS, nightTureWirsteStatusOpen=true, startTime=22:0, endTime=8:0, level=5, defaultLevel=4}", got.get(3));
        assertEquals("FindDeviceData{status=OPEN_SUCCESS}", got.get(4));
        assertEquals("SportModelStateData{,oprateStauts=OPEN_SUCCESS, deviceStauts=DEVICE_BUSY}", got.get(5));
    }

    @Test
    public void valueReplies() {
        // The data byte 3 comes back as the battery level.
        new ModeHandler().bindListener(frame(0xA0, 0, 0, 0, 3), (TemperatureListener) d -> got.add(d.toString()));
        // 22, 0 to 7, 0 becomes the screen window, and 3 and 2 the level and the other level.
        new SettingResultCommand().bindListener(of(0xB1, 1, 2, 22, 0, 7, 0, 3, 2), (ScreenLightListener) d -> got.add(d.toString()));
        new StatusResponseHandler().bindListener(frame(0xC7, 1, 1, 3), (ScreenStyleListener) d -> got.add(d.toString()));
        new FemaleDataHandler().bindListener(frame(0x85, 1, 5), (SleepDataListener) d -> got.add(d.toString()));
        new Spo2hHandler().bindListener(frame(0xB3, 1, 0, 1, 22, 0, 7, 0, 1), (BloodPressureListener) d -> got.add(d.toString()));
        // The window is 22:00 to 7:00; of the bytes after it, 10 comes back as remindTime and 90
        // as minOxygen.
        new ConfigResponseHandler().bindListener(frame(0x86, 1, 2, 22, 0, 7, 0, 30, 10, 90, 40, 1), (GeneralDataListener) d -> got.add(d.toString()));
        // The direction is 1, followed by the codes 10, 20 and 30.
        new ParamResponseHandler().bindListener(frame(0x8A, 1, 2, 1, 10, 20, 30), (OriginDataListener) d -> got.add(d.toString()));

        assertEquals("BatteryData{batteryLevel=3}", got.get(0));
        assertTrue(got.get(1), got.get(1).startsWith("ScreenLightData{status=READ_SUCCESS, screenSetting=ScreenSetting{startHour=22, startMinute=0, endHour=7, endMinute=0, level=3, otherLeverl=2"));
        assertEquals("ScreenLightData{status=SETTING_SUCCESS, screenStyle=3}", got.get(2));
        assertEquals("WomenData{oprateStatus=READ_SUCCESS}", got.get(3));
        assertTrue(got.get(4), got.get(4).contains("startHour=22, startMinute=0, endHour=7, endMinute=0") && got.get(4).contains("READ_SUCCESS"));
        assertTrue(got.get(5), got.get(5).contains("ESBBRStatus=READ_SUCCESSstartHour=22") && got.get(5).contains("remindTime=10") && got.get(5).contains("minOxygen=90, openStatus=1"));
        assertEquals("ParamData{status=READ_SUCCESS, direction=1, code0=10, code1=20, code2=30}", got.get(6));
    }

    @Test
    public void drinkRecordsEndWithAnEmptyFrame() {
        MeasureResultResponse handler = new MeasureResultResponse();
        ItemListener listener = new ItemListener() {
            public void onStart() { got.add("done"); }
            public void onItem(int index, DrinkData data) { got.add(index + " " + data); }
        };
        // One record, reported as index 1; its trailing 2, 1 come back as drinkLevel=2 and
        // isDrinkAllergy=true.
        handler.bindListener(frame(0xD7, 1, 2, 3, 3, 5, 8, 30, 0, 0, 3, 5, 9, 0, 2, 1), listener);
        // A frame with an all-zero body ends the run, and onStart marks that end.
        handler.bindListener(frame(0xD7, 0, 0, 0), listener);

        assertTrue(got.get(0), got.get(0).startsWith("1 DrinkData{") && got.get(0).endsWith("drinkLevel=2, isDrinkAllergy=true}"));
        assertEquals("done", got.get(1));
    }

    @Test
    public void customSettingsAreReportedAndStored() {
        List<CustomSettingData> settings = new ArrayList<>();
        // The handler is given the context because its reply also lands in shared preferences;
        // settings::add keeps the decoded setting.
        new CustomSettingHandler() {{ context = app; }}
                .bindListener(frame(0xB8, 1, 2, 1, 1, 1, 2, 0, 0, 0, 0, 0, 0, 30), (DeviceInfoListener) settings::add);

        CustomSettingData data = settings.get(0);
        assertEquals(SupportState.SUPPORT_OPEN, data.getWearMode());
        assertTrue(data.isOpenStatus());
        assertEquals(SupportState.SUPPORT_OPEN, data.getAutoHeartRate());
        assertEquals(SupportState.SUPPORT_CLOSE, data.getAutoBloodPressure());
        assertEquals(SupportState.UNSUPPORT, data.getExerciseOverload());
        // The frame's last byte, 30, is the auto-detect interval.
        assertEquals(30, data.getAutoDetectInterval());
        assertTrue(data.toString(), data.toString().contains(SettingReadFlag.READ_SUCCESS.name()));
        // Each default below is the opposite of the expected value, so a key that was never
        // written fails the check.
        assertTrue(SharedPrefs.getBoolean(app, "is_open_fivemiute_heart", false));
        assertEquals(true, SharedPrefs.getBoolean(app, "is_have_fuction_fivemiute_bp", false));
        assertEquals(false, SharedPrefs.getBoolean(app, "is_open_fiveminute_bp", true));
    }
}
