/*
 * Collects the parts of one precise-sleep record as its frames are parsed, on top of the fields
 * inherited from SleepData, and derives the totals from the sleep line. The setters only store
 * values. computeStats must run after the sleep line, the sample interval and the deep-sleep
 * duration are in place, because it reads all three.
 */
package com.evmero.protocol.model.data;

import java.util.List;

/**
 * 精准睡眠的一条记录: 头部(A3), 作息(A4), 采样(A5)和采样参数(A6)
 */
public class SleepDetail extends SleepData {

    /**
     * Indexed as the setter names say: byte setters at 8 to 16 and at 35, and word setters at the
     * odd slots 17 to 33. Slots 0 to 7 and the even slots 18 to 34 are not written here.
     */
    int[] header = new int[36];
    int[] schedule = new int[4];
    List<InsomniaTimeData> insomniaList;
    String sampleHex;
    int sampleCount;
    /**
     * Minutes per sample; one until the A6 frame says otherwise.
     */
    int sampleInterval = 1;
    int computedTotal;

    /**
     * 入睡和起床时间, 日期按入睡时间算
     */
    public void setSleepRange(TimeData down, TimeData up) {
        this.sleepDown = down;
        this.sleepUp = up;
        this.date = formatSleepTime(down);
    }

    /**
     * The sleep line holds one sample per interval, so its length gives the total in minutes; what
     * is not deep sleep counts as light.
     */
    public void computeStats() {
        // With interval 1, a 480-character line gives 480 × 60 / 60 = 480 minutes, and with
        // interval 2 a 240-character line gives the same 480. Light sleep is what the total leaves
        // after deepSleepTime, so setDeepSleepDuration has to come first.
        computedTotal = sleepLine == null ? 0 : sleepLine.length() * getSampleDuration() / 60;
        allSleepTime = computedTotal;
        lowSleepTime = computedTotal - deepSleepTime;
    }

    public int getComputedTotal() {
        return computedTotal;
    }

    /**
     * Seconds per sample.
     */
    public int getSampleDuration() {
        // An interval of 0 gives 0 seconds, and computeStats then reports a zero total.
        return sampleInterval * 60;
    }

    public void setDeepSleepDuration(int minutes) {
        this.deepSleepTime = minutes;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public void setSampleHex(String sampleHex) {
        this.sampleHex = sampleHex;
    }

    public void setInsomniaList(List<InsomniaTimeData> insomniaList) {
        this.insomniaList = insomniaList;
    }

    @Override
    public String toString() {
        return super.toString() + ", insomnia=" + insomniaList + ", sampleCount=" + sampleCount
                + ", sampleInterval=" + sampleInterval;
    }

    public void setScheduleByte0(int v) { schedule[0] = v; }
    public void setScheduleByte1(int v) { schedule[1] = v; }
    public void setScheduleByte2(int v) { schedule[2] = v; }
    public void setScheduleByte3(int v) { schedule[3] = v; }

    public void setHeaderByte8(int v) { header[8] = v; }
    public void setHeaderByte9(int v) { header[9] = v; }
    public void setHeaderByte10(int v) { header[10] = v; }
    public void setHeaderByte11(int v) { header[11] = v; }
    public void setHeaderByte12(int v) { header[12] = v; }
    public void setHeaderByte13(int v) { header[13] = v; }
    public void setHeaderByte14(int v) { header[14] = v; }
    public void setHeaderByte15(int v) { header[15] = v; }
    public void setHeaderByte16(int v) { header[16] = v; }
    public void setHeaderByte35(int v) { header[35] = v; }

    public void setHeaderWord17(int v) { header[17] = v; }
    public void setHeaderWord19(int v) { header[19] = v; }
    public void setHeaderWord21(int v) { header[21] = v; }
    public void setHeaderWord23(int v) { header[23] = v; }
    public void setHeaderWord25(int v) { header[25] = v; }
    public void setHeaderWord27(int v) { header[27] = v; }
    public void setHeaderWord29(int v) { header[29] = v; }
    public void setHeaderWord31(int v) { header[31] = v; }
    public void setHeaderWord33(int v) { header[33] = v; }
}
