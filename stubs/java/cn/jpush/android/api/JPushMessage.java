/*
 * Stand-in for the JPush Android SDK (not served by any registry here): a plain stand-in for the
 * push service. Nothing reaches a push server; alias and tag operations are answered to the app's
 * own JPushMessageReceiver by a local broadcast, as the SDK answers them.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/** The result of an alias or tag operation. */
public class JPushMessage implements Serializable {
    private final int sequence;
    private final String alias;
    private final Set<String> tags;

    public JPushMessage(int sequence, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    /** 0: the operation succeeded. */
    public int getErrorCode() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
