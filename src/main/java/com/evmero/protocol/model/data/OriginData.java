/*
 * Holds one package of record data: a date string, a package count and index, a TimeData, rate,
 * sport and step values, high and low pressure, a wear value, two temperature parts, and calorie
 * and distance doubles. Two constructors fill different subsets of these fields, and setters and
 * getters cover only some of them. ExtendedOriginData subclasses it and reads the public fields
 * directly.
 */
package com.evmero.protocol.model.data;

public class OriginData {

    private String date; //该包的日期
    private int allPackage;// 接收多少包，
    private int packageNumber;//当前包序号
    private TimeData mTime;
    private int rateValue;//当前包的rate次数
    private int sportValue;//当前包的运步数
    private int stepValue;//当前包的计步的步数
    private int highValue;//当前包的高压
    private int lowValue;//当前包的低压
    /**
     * wear, tempOne and tempTwo have neither a getter nor a setter. Only the long constructor sets
     * them, and only toString reads them.
     */
    private int wear;//是否佩戴
    private int tempOne;
    private int tempTwo;
    /**
     * These fields are public, so subclasses and other classes can read them without getters.
     * calcType has a setter but no getter.
     */
    public double calValue; //步的卡路里
    public double disValue;//步的距离
    public int calcType;
    /**
     * Both drink strings start empty rather than null, and nothing in this class changes them.
     * This class's toString leaves them out.
     */
    public String drinkPartOne = "";
    public String drinkPartTwo = "";


    /**
     * Leaves every number at zero, date and mTime null, and the drink strings empty.
     * ExtendedOriginData depends on this constructor, since it declares none of its own.
     */
    public OriginData() {

    }

    /**
     * Short form: fills the date, package counts, time and the five measurement values, while
     * wear, temperatures, calorie, distance and calcType stay zero. The mHeartValue argument is
     * stored as rateValue.
     */
    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int mHeartValue, int mSportValue, int mStepValue, int mHighValue, int mLowValue) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.rateValue = mHeartValue;
        this.sportValue = mSportValue;
        this.stepValue = mStepValue;
        this.highValue = mHighValue;
        this.lowValue = mLowValue;
    }

    /**
     * Full form: also sets wear, the integer and decimal temperature parts, calorie and distance,
     * but calcType still stays zero. calValue comes before disValue in the parameter list and both
     * are double, so swapping the two arguments compiles without any error.
     */
    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int mHeartValue, int mSportValue, int mStepValue, int mHighValue, int mLowValue, int wear, int temp, int tempDecimal, double calValue, double disValue) {
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.date = date;
        this.mTime = mTime;
        this.rateValue = mHeartValue;
        this.sportValue = mSportValue;
        this.stepValue = mStepValue;
        this.highValue = mHighValue;
        this.lowValue = mLowValue;
        this.wear = wear;
        this.tempOne = temp;
        this.tempTwo = tempDecimal;
        this.disValue = disValue;
        this.calValue = calValue;

    }

    public String getDate() {
        return date;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public void setMTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAllPackage() {
        return allPackage;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setSportValue(int mSportValue) {
        this.sportValue = mSportValue;
    }

    public TimeData getMTime() {
        return mTime;
    }

    public void setStepValue(int mStepValue) {
        this.stepValue = mStepValue;
    }

    /**
     * Returns the value the constructors receive as mHeartValue.
     */
    public int getRateValue() {
        return rateValue;
    }

    public void setHighValue(int mHighValue) {
        this.highValue = mHighValue;

    }

    public int getSportValue() {
        return sportValue;
    }

    public void setLowValue(int mLowValue) {
        this.lowValue = mLowValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    @Override
    public String toString() {
        // Lists every field except the two drink strings. mTime is printed through TimeData's own
        // toString.
        return "OriginData{" +
                "date='" + date + '\'' +
                ", allPackage=" + allPackage +
                ", packageNumber=" + packageNumber +
                ", mTime=" + mTime +
                ", rateValue=" + rateValue +
                ", sportValue=" + sportValue +
                ", stepValue=" + stepValue +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                ", wear=" + wear +
                ", tempOne=" + tempOne +
                ", tempTwo=" + tempTwo +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", calcType=" + calcType +
                '}';
    }
}
