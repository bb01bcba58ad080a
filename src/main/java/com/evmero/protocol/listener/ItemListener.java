/*
 * Has an argument-free onStart and an onItem callback that pairs an int progress with one
 * DrinkData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.DrinkData;

public interface ItemListener extends MarkerCallback {

    void onStart();

    void onItem(int progress, DrinkData data);
}
