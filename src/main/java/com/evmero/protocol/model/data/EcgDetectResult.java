/*
 * Collects the outcome of an ECG measurement: a success flag, data source, timestamp, sampling and
 * drawing frequencies, duration, lead sign, waveform arrays, averaged readings and progress.
 * Fields are filled one by one through setters and have no getters, so the object acts as a
 * write-then-log carrier whose contents are read through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DataFormSource;
import java.util.Arrays;

public class EcgDetectResult {

    /**
     * Stays false until setSuccess(true) is called; numeric fields likewise read 0 until set.
     */
    private boolean success;
    private DataFormSource type;
    private TimeData timeBean;
    private int frequency;
    private int duration;
    private int leadSign;

    /**
     * Array setters store the caller's array reference, so later changes the caller makes to that
     * array show up here.
     */
    private int[] originSign;
    private int[] filterSignals;
    private int[] result8;

    private int aveHeart;
    private int aveResRate;
    private int aveHrv;
    private int aveQT;

    private int progress;

    private int drawFrequency;

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public void setType(DataFormSource type) {
        this.type = type;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setResult8(int[] result8) {
        this.result8 = result8;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        // The two signal arrays are reduced to their lengths, printing 0 when null, so long
        // waveforms do not flood the log. result8 is printed element by element through
        // Arrays.toString, which gives "null" for a null array. drawFrequency is printed under the
        // label drawfrequency.
        return "EcgDetectResult{" +
                "isSuccess=" + success +
                ", type=" + type +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", drawfrequency=" + drawFrequency +
                ", duration=" + duration +
                ", leadSign=" + leadSign +
                ", originSign=" + (originSign == null ? 0 : originSign.length) +
                ", filterSignals=" + (filterSignals != null ? filterSignals.length : 0) +
                ", result8=" + Arrays.toString(result8) +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQT +
                ", progress=" + progress +
                '}';
    }
}
