/*
 * Stand-in for RongCloud IMKit (not served by any registry here): a module of the input bar.
 */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();
}
