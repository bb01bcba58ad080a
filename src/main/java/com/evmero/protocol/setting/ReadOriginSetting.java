/*
 * An immutable read setting made of day, position, a one-day flag and a read length, all fixed by
 * the constructor and returned by getters.
 */
package com.evmero.protocol.setting;

public class ReadOriginSetting {

    private int readLength;
    private int position;
    private int day;
    private boolean onlyReadOneDay;


    /**
     * The argument order is day, position, onlyReadOneDay, readLength. readLength is stored but
     * left out of toString.
     */
    public ReadOriginSetting(int day, int position, boolean onlyReadOneDay, int readLength) {
        this.readLength = readLength;
        this.position = position;
        this.onlyReadOneDay = onlyReadOneDay;
        this.day = day;
    }

    public int getReadLength() {
        return readLength;
    }

    public int getDay() {
        return day;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOnlyReadOneDay() {
        return onlyReadOneDay;
    }

    @Override
    public String toString() {
        return "ReadOriginSetting{" +
                "day=" + day +
                ", position=" + position +
                ", onlyReadOneDay=" + onlyReadOneDay +
                '}';
    }
}
