/*
 * An immutable read request holding a day, a position and whether to read only that day.
 */
package com.evmero.protocol.setting;

public class ReadOriginOption {

    private int day;
    private int position;
    private boolean onlyReadOneDay;


    /**
     * The argument order is day, onlyReadOneDay, position, whereas ReadOriginSetting takes
     * position before the flag.
     */
    public ReadOriginOption(int day, boolean onlyReadOneDay,int position) {
        this.day = day;

        this.position = position;
        this.onlyReadOneDay = onlyReadOneDay;
    }

    public int getPosition() {
        return position;
    }

    public int getDay() {
        return day;
    }

    public boolean isOnlyReadOneDay() {
        return onlyReadOneDay;
    }

    @Override
    public String toString() {
        // The output is labelled ReadOriginSetting and shows only onlyReadOneDay.
        return "ReadOriginSetting{" +

                ", onlyReadOneDay=" + onlyReadOneDay +
                '}';
    }
}
