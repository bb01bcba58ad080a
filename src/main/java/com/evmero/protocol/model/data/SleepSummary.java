/*
 * Holds the four 16-bit values of the summary frame in order; the setters store them and nothing
 * here reads them back.
 */
package com.evmero.protocol.model.data;

/**
 * 精准睡眠的汇总帧(A2): 四个 16 位值
 */
public class SleepSummary {
    int[] words = new int[4];

    public void setSummaryWord0(int value) {
        words[0] = value;
    }

    public void setSummaryWord1(int value) {
        words[1] = value;
    }

    public void setSummaryWord2(int value) {
        words[2] = value;
    }

    public void setSummaryWord3(int value) {
        words[3] = value;
    }
}
