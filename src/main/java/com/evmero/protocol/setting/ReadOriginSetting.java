package com.evmero.protocol.setting;

public class ReadOriginSetting {

    private int readLength;
    private int position;
    private int day;
    private boolean onlyReadOneDay;


    public ReadOriginSetting(int readLength, int position, boolean onlyReadOneDay, int day) {
        this.readLength = readLength;
        this.position = position;
        this.onlyReadOneDay = onlyReadOneDay;
        this.day = day;
    }

    public int getReadLength() {
        return day;
    }

    public int getDay() {
        return readLength;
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
                "day=" + readLength +
                ", position=" + position +
                ", onlyReadOneDay=" + onlyReadOneDay +
                '}';
    }
}
