/*
 * Holds the two frequencies sent when an ECG measurement starts; the no-argument constructor
 * leaves both at zero.
 */
package com.evmero.protocol.model.data;

/**
 * ECG 测量开始时的信息: 采样频率和画图频率(各 16 位)
 */
public class MeasureStartInfo {
    int frequency;
    int drawFrequency;

    public MeasureStartInfo() {
    }

    public MeasureStartInfo(int frequency, int drawFrequency) {
        this.frequency = frequency;
        this.drawFrequency = drawFrequency;
    }

    @Override
    public String toString() {
        return "MeasureStartInfo{frequency=" + frequency + ", drawFrequency=" + drawFrequency + '}';
    }
}
