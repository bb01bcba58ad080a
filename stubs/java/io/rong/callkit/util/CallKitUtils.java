/*
 * Stand-in for RongCloud CallKit (not served by any registry here): the permissions a video call
 * needs.
 */
package io.rong.callkit.util;

import android.Manifest;

public class CallKitUtils {
    public static String[] getCallpermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }
}
