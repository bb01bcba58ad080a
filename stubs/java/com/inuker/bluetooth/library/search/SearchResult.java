/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.search;

public class SearchResult {
    private final String name;
    private final String address;
    /** rssi */
    public int b;

    public SearchResult(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.b = rssi;
    }

    /** getName */
    public String a() {
        return name;
    }

    /** getAddress */
    public String b() {
        return address;
    }
}
