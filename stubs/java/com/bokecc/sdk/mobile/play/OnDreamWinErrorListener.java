/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): gets the SDK's own
 * play errors.
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {
    void onPlayError(HuodeException e);
}
