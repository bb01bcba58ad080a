/*
 * Holds the summary header of one recorded workout: start and stop times, duration, step and sport
 * counts, distance, calories, record and pause counts, a crc value, a pace in seconds, and two
 * further ints. compareTo sorts headers newest first by start time, and formatPeisuTime renders
 * the pace as minutes and seconds for toString.
 */
package com.evmero.protocol.model.data;

public class SportModelOriginHeadData implements Comparable {
    String date;
    private TimeData startTime;
    private TimeData stopTime;
    private int sportTime;
    private int stepCount;
    private int sportCount;

    private double distance;
    private double kcals;
    private int recordCount;
    private int pauseCount;
    private int pauseTime;

    private int crc;
    private int peisu;

    private int oxsporttimes;
    private int averRate;
    public SportModelOriginHeadData() {
        super();
    }


    /**
     * stepCount comes before sportTime in the parameter list, the reverse of the field order, so
     * callers must pass steps first.
     */
    public SportModelOriginHeadData(String date,TimeData startTime, TimeData stopTime, int stepCount, int sportTime,
                              int sportCount,  double distance, double kcals, int recordCount, int pauseCount,int pauseTime,int crc

            ,int peisu,int oxsporttimes,int averRate) {
        super();
        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.sportTime = sportTime;
        this.stepCount = stepCount;
        this.sportCount = sportCount;
        this.distance = distance;
        this.kcals = kcals;
        this.recordCount = recordCount;
        this.pauseCount = pauseCount;
        this.pauseTime = pauseTime;
        this.crc = crc;

        this.peisu = peisu;

        this.oxsporttimes = oxsporttimes;
        this.averRate = averRate;

    }

    public TimeData getStartTime() {
        return startTime;
    }

    public void setOxsportTimes(int oxsporttimes) {
        this.oxsporttimes = oxsporttimes;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public int getCrc() {
        return crc;
    }


    // 按开始时间倒序排列
    public int compareTo(Object obj) {
        // obj must be another SportModelOriginHeadData or the cast throws ClassCastException;
        // starts equal down to the second compare as 0.
        SportModelOriginHeadData other = (SportModelOriginHeadData) obj;
        int flag = startTime.formatDateTime().compareTo(
                other.getStartTime().formatDateTime());
        return -flag;
    }

    /**
     * Splits peisu seconds into whole minutes and leftover seconds, each padded to two digits: 345
     * gives 5 and 45, printed as 05'45''.
     */
    public String formatPeisuTime() {
        return TimeData.formatTwoDigits(peisu / 60) + "\'" + TimeData.formatTwoDigits(peisu % 60) + "''";
    }

    @Override
    public String toString() {
        return "SportModelOriginHeadData{" +
                " crc" + "=" + crc +
                ",date" + "='" + date + '\''  +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", sportTime=" + sportTime + "(秒)" +
                ", stepCount=" + stepCount +
                ", distance=" + distance + "(km)" +
                ", kcals=" + kcals + "(kcal)" +
                ", sportCount=" + sportCount +
                ", recordCount=" + recordCount +
                ", pauseCount=" + pauseCount + "or pauseCount=" + formatPeisuTime() +
                ", pauseTime=" + pauseTime +
                ", peisu=" + peisu + ", oxsporttimes" + "=" + oxsporttimes + ", averRate" + "=" + averRate +
                '}';
    }


}
