/*
 * Holds one alarm's settings as public fields with accessors, and toString prints them for logs.
 * The six-argument constructor fills the time, repeat status, scene, one-off date and open state;
 * alarmId, maFlag and bluetoothAddress keep their defaults until their setters run.
 */
package com.evmero.protocol.setting;

public class AlarmData {

    /**
     * The fields are public, so they can be set directly as well as through the setters.
     */
    public String maFlag;
    public String bluetoothAddress;
    public int alarmId;
    public int alarmHour;
    public int alarmMinute;
    public String repeatStatus;

    public String unRepeatDate;

    public int scene;
    public boolean open;


    /**
     * Leaves strings null, numbers 0 and open false.
     */
    public AlarmData() {
    }

    /**
     * The argument order is hour, minute, repeatStatus, scene, unRepeatDate, open, so scene and
     * unRepeatDate come in a different order from the field declarations.
     */
    public AlarmData(int alarmHour, int alarmMinute, String repeatStatus, int scene, String unRepeatDate, boolean open) {
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.open = open;
    }


    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setMaFlag(String maFlag) {
        this.maFlag = maFlag;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    public int getScene() {
        return scene;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        // The leading newline puts each alarm on its own line when several are concatenated, and
        // the output is labelled MultiAlarmData.
        return "\n" +
                "MultiAlarmData{" +
                "MAFlag='" + maFlag + '\'' +
                ", BluetoothAddress='" + bluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", scene=" + scene +
                ", isOpen=" + open +
                '}';
    }
}
