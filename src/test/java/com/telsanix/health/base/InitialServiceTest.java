/*
 * Takes the service intent the application queued during its start and checks its target and
 * action. It then clears Hawk and runs the service's handler directly, so the version values and
 * network entry it checks afterwards can only have come from this run.
 */
package com.telsanix.health.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start hands InitialService the launcher action, and the service writes the app's version and network. */
@RunWith(RobolectricTestRunner.class)
public class InitialServiceTest {

    @Test
    public void startRunsTheLauncherAction() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InitialService.class.getName(), started.getComponent().getClassName());
        assertEquals("action.app.launcher", started.getAction());

        // Without this, the checks below could pass on values already written by the service
        // during start.
        Hawk.deleteAll();
        // handleIntent runs the service's handler on the test thread, so its writes are done
        // before the next line.
        Robolectric.buildIntentService(InitialService.class, started).create().handleIntent();
        assertEquals(1, (int) Hawk.get("version"));
        assertEquals("1.0", Hawk.get("versionName"));
        assertNotNull(Hawk.get("net"));
    }
}
