/*
 * Checks that registering ChatExtensionModule in place of the first registered extension module
 * removes the plugin buttons from the conversation input bar. pluginButtons builds a fresh
 * conversation screen on each call and counts the buttons in the extension bar's second child. The
 * count therefore reflects whichever modules are registered at that moment.
 */
package com.telsanix.health.im;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.telsanix.health.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatExtensionModuleTest {

    private static int pluginButtons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment fragment = new ConversationFragment();
        // commitNow attaches the fragment synchronously, so its view exists before setUri and the
        // lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUri(Uri.parse("rong://com.telsanix.health/conversation/private?targetId=admin_4"));
        RongExtension bar = fragment.getView().findViewById(R.id.rc_extension);
        return ((ViewGroup) bar.getChildAt(1)).getChildCount();
    }

    @Test
    public void swappedInModuleTakesTheCallPluginsOffTheInputBar() {
        RongIM.init(RuntimeEnvironment.getApplication(), "key");
        // With the default modules the bar shows two plugin buttons; after the swap it must show
        // none.
        assertEquals(2, pluginButtons());

        RongExtensionManager manager = RongExtensionManager.getInstance();
        manager.unregisterExtensionModule(manager.getExtensionModules().get(0));
        manager.registerExtensionModule(new ChatExtensionModule());
        assertEquals(0, pluginButtons());
    }
}
