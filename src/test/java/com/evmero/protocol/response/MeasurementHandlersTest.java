/*
 * Feeds hand-built frames to the live-measurement handlers and checks what each one reports
 * through its listener, mostly by the report's toString text, collected in arrival order in one
 * list. Handlers that read or write stored values get the Robolectric application as their context
 * through an anonymous subclass that sets their inherited context field. The blood-pressure tests
 * also depend on the stored detecting flag, which must be set before the frame arrives.
 */
package com.evmero.protocol.response;

import static com.evmero.protocol.Frames.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.listener.HeartRateDataListener;
import com.evmero.protocol.listener.OxygenListener;
import com.evmero.protocol.listener.ProfileListener;
import com.evmero.protocol.listener.SportDataListener;
import com.evmero.protocol.listener.SportRecordListener;
import com.evmero.protocol.listener.StepDataListener;
import com.evmero.protocol.storage.SdkInfoReader;
import com.evmero.protocol.storage.SdkInfoWriter;
import com.evmero.protocol.storage.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Current steps (0xA8, both layouts), the live measurements (0x90, 0xD0, 0x80, 0x81) and BP mode (0x91). */
@RunWith(RobolectricTestRunner.class)
public class MeasurementHandlersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list and reads its reports by index in arrival order.
     */
    private final List<String> got = new ArrayList<>();

    @Test
    public void currentStepsInBothLayouts() {
        // A body height is stored before the first frame; the distance of this layout is then
        // checked only by its leading digits.
        SdkInfoWriter.getInstance(app).saveHeight(170);
        ProfileListener listener = data -> got.add(data.toString());
        // The double braces make an anonymous subclass whose initializer sets the handler's
        // context field, so it can reach stored values.
        new ActivityDataHandler() {{ context = app; }}
                .bindListener(frame(0xA8, 0, 0, 0x03, 0xE8, 0, 1, 2, 3, 0, 0, 0, 0, 0), listener);
        // In this layout the fields are little-endian: 0x10, 0x27 is 0x2710 = 10000 steps, 0x39,
        // 0x30 is 0x3039 = 12345 read as 12.345, and 0xD2, 0x04 is 0x04D2 = 1234 read as 123.4.
        new BodyDataHandler().bindListener(frame(0xA8, 0, 0x10, 0x27, 0, 0, 0x39, 0x30, 0, 0, 0xD2, 0x04), listener);

        // In the first layout the step count is big-endian: 0x03, 0xE8 gives 0x03E8 = 1000.
        assertTrue(got.get(0), got.get(0).startsWith("SportData{step=1000, dis=0.7"));
        assertTrue(got.get(0), got.get(0).endsWith("triaxialX=1, triaxialY=2, triaxialZ=3}"));
        assertEquals("SportData{step=10000, dis=12.345, kcal=123.4, calcType=2, triaxialX=0, triaxialY=0, triaxialZ=0}", got.get(1));
    }

    @Test
    public void axisLowBytesFrom0x80StayUnsigned() {
        new ActivityDataHandler() {{ context = app; }}.bindListener(
                frame(0xA8, 0, 0, 0, 0, 0, 0x80, 0xFF, 0x34, 0, 0, 0, 1, 0x12), (ProfileListener) data -> got.add(data.toString()));

        // Each axis joins a low byte with a high byte later in the frame. X is 0x80 with high byte
        // 0, giving 128 and not -128. Y is 0xFF with high byte 1, giving 511. Z is 0x34 with high
        // byte 0x12, giving 4660.
        assertTrue(got.get(0), got.get(0).endsWith("triaxialX=128, triaxialY=511, triaxialZ=4660}"));
    }

    @Test
    public void bloodPressureIsTakenOnlyWhileDetecting() {
        BloodPressureHandler handler = new BloodPressureHandler() {{ context = app; }};
        HeartRateDataListener listener = data -> got.add(data.getHighPressure() + "/" + data.getLowPressure() + " " + data.getProgress());
        // The handler reports a reading only while this stored flag is set.
        SdkInfoWriter.getInstance(app).saveDetectingBp(true);
        handler.bindListener(frame(0x90, 120, 80, 100, 0, 1), listener);
        assertEquals("120/80 100", got.get(0));
        // A finished reading (progress 100) clears the flag, so the second frame below goes
        // unreported and the list keeps one entry.
        assertFalse(SdkInfoReader.getInstance(app).isDetectingBp());

        handler.bindListener(frame(0x90, 130, 85, 100, 0, 1), listener);
        assertEquals(1, got.size());
    }

    @Test
    public void theFinishedBloodPressureEndsTheMeasuringProgress() throws Exception {
        BloodPressureHandler handler = new BloodPressureHandler() {{ context = app; }};
        // The list is synchronized because the listener can be called off the test thread while
        // the test sleeps.
        List<String> heard = java.util.Collections.synchronizedList(new ArrayList<>());
        HeartRateDataListener listener = data -> heard.add(data.getHighPressure() + "/" + data.getLowPressure() + " " + data.getProgress());
        SdkInfoWriter.getInstance(app).saveDetectingBp(true);
        handler.bindListener(frame(0x90, 0, 0, 10, 0, 0), listener);
        Thread.sleep(300);
        handler.bindListener(frame(0x90, 120, 80, 100, 0, 1), listener);
        Thread.sleep(2500);
        // The last report heard must be the finished reading, so no progress report may arrive
        // after it and replace it.
        assertEquals("120/80 100", heard.get(heard.size() - 1));
    }

    @Test
    public void heartRateSpo2AndFatigueWhileDetecting() {
        // The three detecting flags are written straight to shared preferences under their stored
        // keys before any frame arrives.
        SharedPrefs.putBoolean3(app, "is_detecting_rate", true);
        SharedPrefs.putBoolean3(app, "is_detecting_spo2h", true);
        SharedPrefs.putBoolean3(app, "is_detecting_ftg", true);
        new HeartStateHandler() {{ context = app; }}
                .bindListener(frame(0xD0, 72), (SportDataListener) data -> got.add(data.toString()));
        new DetectModeHandler() {{ context = app; }}
                .bindListener(frame(0x80, 1, 4, 97, 0), (SportRecordListener) data -> got.add(data.toString()));
        new DetectStateParser() {{ context = app; }}
                .bindListener(frame(0x81, 1, 5, 100, 2), (OxygenListener) data -> got.add(data.toString()));

        assertEquals("HeartData{heartStatus=STATE_HEART_NORMAL, data=72}", got.get(0));
        assertTrue(got.get(1), got.get(1).startsWith("Spo2hData{spState=OPEN, deviceState=DETECT_SP, spo2hValue=97"));
        assertEquals("FatigueData{fatigueState=OPEN, deviceState=DETECT_FTG, progress=100, value=2}", got.get(2));
    }

    @Test
    public void bloodPressureModeReplies() {
        StepDataListener listener = data -> got.add(data.toString());
        DetectModelHandler handler = new DetectModelHandler();
        // There are three 0x91 replies: a private-mode setting with pressures 125/82, an angio
        // adjuster reply at progress 100, and a frame with status byte 7 that comes back as
        // UNKONW.
        handler.bindListener(frame(0x91, 1, 125, 82, 1, 1), listener);
        handler.bindListener(frame(0x91, 8, 0, 0, 0, 2, 100, 1), listener);
        handler.bindListener(frame(0x91, 1, 0, 0, 0, 7), listener);

        assertTrue(got.get(0), got.get(0).startsWith("BpSettingData{status=SETTING_PRIVATE_SUCCESS, model=DETECT_MODEL_PRIVATE, highPressure=125, lowPressure=82"));
        assertTrue(got.get(1), got.get(1).contains("status=ANGIO_ADJUSTER_SUCCESS") && got.get(1).contains("angioAdjusterProgress=100, isAngioAdjuster=true"));
        assertTrue(got.get(2), got.get(2).startsWith("BpSettingData{status=UNKONW"));
    }
}
