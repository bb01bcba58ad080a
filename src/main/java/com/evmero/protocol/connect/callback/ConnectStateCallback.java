/*
 * Connection events come in pairs: one without arguments, one carrying the device MAC string.
 */
package com.evmero.protocol.connect.callback;

public interface ConnectStateCallback {

    void onConnected();

    void onConnectedDevice(String mac);

    void onDisconnected();

    void onDisconnectedDevice(String mac);

}
