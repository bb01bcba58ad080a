/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): keeps the storage
 * the app hands the SDK.
 */
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
