/*
 * Checks what the application's onCreate leaves behind: the application is HealthApplication and
 * is registered as CommonApplication's instance, toasts work, broadcast receivers are registered,
 * the router answers, a port is set, the image loader is initialised, the chat extension modules
 * are replaced, the Hawk values are written and the live engine exists. The second test navigates
 * an ARouter path and checks which activity starts.
 */
package com.telsanix.health.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.im.ChatExtensionModule;
import com.telsanix.net.toast.ToastUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The application's start: every step CommonApplication and HealthApplication list has run. */
@RunWith(RobolectricTestRunner.class)
public class HealthApplicationTest {

    @Test
    public void startRunsEveryStep() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HealthApplication);
        assertEquals(app, CommonApplication.getInstance());

        ToastUtil.show("ready");
        assertEquals("ready", ShadowToast.getTextOfLatestToast());
        // Receivers have been registered for connectivity changes and for the close-system-dialogs
        // broadcast.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
        // A non-null result shows that the router was initialised with its route tables during
        // start.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        assertTrue(CommonApplication.getPort() > 0);

        assertTrue(ImageLoader.getInstance().isInited());
        boolean chatModule = false;
        // No module may be exactly DefaultExtensionModule (subclasses pass), and at least one must
        // be a ChatExtensionModule.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            assertFalse(module.getClass() == DefaultExtensionModule.class);
            chatModule |= module instanceof ChatExtensionModule;
        }
        assertTrue(chatModule);
        // These are the same values InitialServiceTest shows the launcher action writing.
        assertEquals(1, (int) Hawk.get("version"));
        assertEquals("1.0", Hawk.get("versionName"));
        assertNotNull(Hawk.get("net"));
        assertNotNull(DWLiveEngine.getInstance());
    }

    @Test
    public void routesOfTheAppRootOpenTheirScreens() {
        ARouter.getInstance().build("/common/HybridPageActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridPageActivity.class.getName(), started.getComponent().getClassName());
    }
}
