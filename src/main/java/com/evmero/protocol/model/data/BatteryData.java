/*
 * Holds a battery level that defaults to 0 until setBatteryLevel runs, and shows it through
 * toString.
 */
package com.evmero.protocol.model.data;

public class BatteryData {
    int batteryLevel;

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryData{" +
                "batteryLevel=" + batteryLevel +
                '}';
    }


}
