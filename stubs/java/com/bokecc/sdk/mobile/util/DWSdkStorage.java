/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the key-value
 * storage the app hands the SDK.
 */
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    String get(String key);

    void put(String key, String value);
}
