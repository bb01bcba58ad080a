/*
 * Stand-in for RongCloud IMLib (not served by any registry here): the conversation types.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, SYSTEM;

        public int getValue() {
            return ordinal();
        }

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** The type a getName() stands for. */
        public static ConversationType fromName(String name) {
            return valueOf(name.toUpperCase(Locale.ROOT));
        }
    }
}
