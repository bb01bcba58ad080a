/*
 * Round-trips values through the two storage singletons: what the writer saves for the application
 * context, the reader returns. The reader's fallbacks cover a zero height and an update date never
 * saved. Each test writes first and then reads on the same context.
 */
package com.evmero.protocol.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmero.protocol.model.data.FunctionSupport;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.state.SupportState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band's device and feature cache: what SdkInfoWriter stores, SdkInfoReader reads back. */
@RunWith(RobolectricTestRunner.class)
public class SdkInfoStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SdkInfoWriter writer = SdkInfoWriter.getInstance(context);
    /**
     * Both singletons come from the same context, so the reader sees what the writer saved.
     */
    private final SdkInfoReader reader = SdkInfoReader.getInstance(context);

    @Test
    public void deviceInfoAndFeaturesAreReadBack() {
        PwdData pwd = new PwdData();
        pwd.setDeviceNumber(1234);
        writer.saveDeviceInfo(pwd);
        FunctionSupport features = new FunctionSupport();
        features.setSportModeFunction(SupportState.SUPPORT);
        features.setDistanceCalorieAlgorithm(SupportState.UNSUPPORT);
        writer.saveFunctionSupport(features);

        // The device number is saved as an int and read back as a string.
        assertEquals("1234", reader.getDeviceNumber());
        // The sport-mode flag answers isSportModelSupported, and the distance-and-calorie
        // algorithm flag answers isCalcStepNewSupported.
        assertTrue(reader.isSportModelSupported());
        assertFalse(reader.isCalcStepNewSupported());
    }

    @Test
    public void heightFallsBackTo175() {
        writer.saveHeight(181);
        assertEquals(181, reader.getPersonHeight());
        writer.saveHeight(0);
        // A stored height of 0 is not returned; the reader gives 175 instead.
        assertEquals(175, reader.getPersonHeight());
    }

    @Test
    public void detectingFlagsAreClearedTogether() {
        writer.saveDetectingBp(true);
        assertTrue(reader.isDetectingBp());
        // One reset clears the blood-pressure flag set above, and the rate flag reads false too.
        writer.resetDetectingStates();
        assertFalse(reader.isDetectingBp());
        assertFalse(reader.isDetectingRate());
    }

    @Test
    public void updateDateIsKeptPerVersionCode() {
        writer.saveUpdateDateInfo("12", "2024-01-02");
        assertEquals("2024-01-02", reader.getUpdateDateInfo("12"));
        // A version code with nothing saved reads as an empty string.
        assertEquals("", reader.getUpdateDateInfo("13"));
    }
}
