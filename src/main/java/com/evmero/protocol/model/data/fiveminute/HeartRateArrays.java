/*
 * Holds the six per-minute groups of one B9 frame. The constructor keeps the arrays it is given
 * and each getter returns that same array, so a change made by the caller or a reader also shows
 * in this object. Nothing checks that each group holds five values.
 */
package com.evmero.protocol.model.data.fiveminute;

/**
 * B9 帧: 六组, 每组 5 个每分钟的值
 */
public class HeartRateArrays {
    int[] oxygens;
    int[] apneaResults;
    int[] hypoxiaTimes;
    int[] isHypoxias;
    int[] cardiacLoads;
    int[] corrects;

    public HeartRateArrays(int[] oxygens, int[] apneaResults, int[] hypoxiaTimes, int[] isHypoxias, int[] cardiacLoads, int[] corrects) {
        this.oxygens = oxygens;
        this.apneaResults = apneaResults;
        this.hypoxiaTimes = hypoxiaTimes;
        this.isHypoxias = isHypoxias;
        this.cardiacLoads = cardiacLoads;
        this.corrects = corrects;
    }

    public int[] getOxygens() {
        return oxygens;
    }

    public int[] getApneaResults() {
        return apneaResults;
    }

    public int[] getHypoxiaTimes() {
        return hypoxiaTimes;
    }

    public int[] getIsHypoxias() {
        return isHypoxias;
    }

    public int[] getCardiacLoads() {
        return cardiacLoads;
    }

    public int[] getCorrects() {
        return corrects;
    }
}
