/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.search.c;

import com.inuker.bluetooth.library.search.SearchResult;

/** SearchResponse: started, device found, stopped, canceled */
public interface b_2 {
    void a();

    void a(SearchResult device);

    void b();

    void c();
}
