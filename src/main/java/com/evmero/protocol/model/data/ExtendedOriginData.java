/*
 * Extends OriginData with eleven int arrays of per-sample signals such as PPG, ECG, breathing rate
 * and oxygen. The arrays are public fields with setters, but only ppgs and ecgs have getters, so
 * the other arrays must be read through the fields. No constructor is declared, so OriginData's
 * no-argument constructor runs and every array starts null until its setter or field is assigned.
 */
package com.evmero.protocol.model.data;

import java.util.Arrays;

public class ExtendedOriginData extends OriginData {

    public int[] gesture;//手势信号
    public int[] ppgs;//ppg值
    public int[] ecgs;//ecg值
    public int[] resRates;//呼吸率
    public int[] sleepStates;//睡眠状态
    public int[] oxygens;// 血氧
    public int[] apneaResults;//呼吸暂停结果
    public int[] hypoxiaTimes;//低氧时间
    public int[] cardiacLoads;//心脏负荷
    public int[] isHypoxias;//是否缺氧
    public int[] corrects;//判断矫正是否成功



    /**
     * Each setter keeps the caller's array reference rather than a copy, so later writes by the
     * caller show through here.
     */
    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }



    /**
     * Returns the stored reference, so a caller that edits the returned array changes this
     * object's data too.
     */
    public int[] getPpgs() {
        return ppgs;
    }

    public int[] getEcgs() {
        return ecgs;
    }


    @Override
    public String toString() {
        // Arrays.toString prints null for an unset array. super.toString() already lists calValue,
        // disValue and calcType, so those values appear twice in the output, while drinkPartOne
        // and drinkPartTwo appear only in this part.
        return "OriginData3{" +
                "originData=" + super.toString() +
                "gesture=" + Arrays.toString(gesture) +
                ", ppgs=" + Arrays.toString(ppgs) +
                ", ecgs=" + Arrays.toString(ecgs) +
                ", resRates=" + Arrays.toString(resRates) +
                ", sleepStates=" + Arrays.toString(sleepStates) +
                ", oxygens=" + Arrays.toString(oxygens) +
                ", apneaResults=" + Arrays.toString(apneaResults) +
                ", hypoxiaTimes=" + Arrays.toString(hypoxiaTimes) +
                ", cardiacLoads=" + Arrays.toString(cardiacLoads) +
                ", isHypoxias=" + Arrays.toString(isHypoxias) +
                ", corrects=" + Arrays.toString(corrects) +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", calcType=" + calcType +
                ", drinkPartOne='" + drinkPartOne + '\'' +
                ", drinkPartTwo='" + drinkPartTwo + '\'' +
                '}';
    }
}
