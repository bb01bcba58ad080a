/*
 * Marker-tagged listener handing an int array to its single callback.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;

public interface IntArrayListener extends MarkerCallback {

    void onIntArray(int[] value);
}
