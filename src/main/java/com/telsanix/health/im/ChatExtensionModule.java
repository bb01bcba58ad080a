/*
 * Extends the IM kit's default input extension so its plugin panel offers no video or audio call
 * entries. It also keeps the input field of the extension it is attached to.
 */
package com.telsanix.health.im;

import android.widget.EditText;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class ChatExtensionModule extends DefaultExtensionModule {

    /**
     * Set on attach and cleared on detach, so it is null whenever no extension is attached.
     */
    private EditText inputEditText;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        // Removal goes through the iterator so the list can shrink while it is walked; the list
        // returned by the superclass is edited in place and returned.
        ListIterator<IPluginModule> iter = pluginModules.listIterator();
        while (iter.hasNext()){
            IPluginModule module = iter.next();
            if (module instanceof VideoPlugin){
                iter.remove();
            }
            if (module instanceof AudioPlugin){
                iter.remove();
            }
        }
        return pluginModules;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        inputEditText = extension.getInputEditText();
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
        // Dropping the reference on detach keeps the extension's input view from being held after
        // the module leaves it.
        inputEditText = null;
    }
}
