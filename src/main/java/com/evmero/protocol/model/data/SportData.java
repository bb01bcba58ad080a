/*
 * Holds a live activity snapshot: step count, distance and calories as doubles, a calculation type
 * and three triaxial values. Every field starts at 0 and is written through its own setter;
 * toString is the only reader.
 */
package com.evmero.protocol.model.data;

/**
 * 实时运动数据
 */
public class SportData {

    int step;//当前步数
    /**
     * dis and kcal are doubles, so fractional distance and calories keep their decimals in
     * toString.
     */
    double dis;//距离
    double kcal;//卡路里=热量

    int calcType;
    int triaxialX;
    int triaxialY;
    int triaxialZ;

    public void setDis(double dis) {
        this.dis = dis;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public void setTriaxialX(int triaxialX) {
        this.triaxialX = triaxialX;
    }

    public void setTriaxialY(int triaxialY) {
        this.triaxialY = triaxialY;
    }

    public void setTriaxialZ(int triaxialZ) {
        this.triaxialZ = triaxialZ;
    }

    @Override
    public String toString() {
        return "SportData{" +
                "step=" + step +
                ", dis=" + dis +
                ", kcal=" + kcal +
                ", calcType=" + calcType +
                ", triaxialX=" + triaxialX +
                ", triaxialY=" + triaxialY +
                ", triaxialZ=" + triaxialZ +
                '}';
    }


}
