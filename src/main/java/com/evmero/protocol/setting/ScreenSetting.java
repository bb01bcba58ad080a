/*
 * A screen setting that holds a start time and an end time as hour and minute, a level and an
 * otherLevel, plus auto and maxLevel. auto and maxLevel default to 0 and 4 and change only through
 * their setters, and toString reports all eight fields.
 */
package com.evmero.protocol.setting;

public class ScreenSetting {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int level;
    private int otherLevel;
    private int auto = 0;
    private int maxLevel = 4;


    /**
     * The sixth argument is stored in otherLevel, and the constructor leaves auto and maxLevel at
     * their defaults.
     */
    public ScreenSetting(int startHour, int startMinute, int endHour, int endMinute, int level, int otherLeverl) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.level = level;
        this.otherLevel = otherLeverl;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public String toString() {
        return "ScreenSetting{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", level=" + level +
                ", otherLeverl=" + otherLevel +
                ", auto=" + auto +
                ", maxLevel=" + maxLevel +
                '}';
    }

}
