/*
 * Stand-in for RongCloud IMLib (not served by any registry here): reads and writes a message's
 * string fields (null included) in a Parcel.
 */
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
