/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): a plain stand-in
 * for the live engine, which only remembers that the app set it up.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static DWLiveEngine instance;

    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static void init(Context context, boolean debug) {
        instance = new DWLiveEngine();
    }
}
