/*
 * Stand-in for RongCloud IMLib (not served by any registry here): the base of every message type;
 * a type is tagged with @MessageTag and has a (byte[]) constructor that reads what encode() wrote.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
