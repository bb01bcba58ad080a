/*
 * Holds one drinking event reported as a level, an allergy flag, and start and wake-up times as
 * TimeData. Values go in through setters; only the start time has a getter, so toString is the one
 * place the other fields can be seen.
 */
package com.evmero.protocol.model.data;

/**
 * 饮酒事件数据
 */
public class DrinkData {

    /**
     * 喝酒等级
     */
    private int drinkLevel;

    /**
     * 是否过敏
     */
    private boolean drinkAllergy;

    /**
     * 喝酒开始时间
     */
    private TimeData drinkStartTime;


    /**
     * 醒酒时间
     */
    private TimeData drinkWakeupTime;


    public TimeData getDrinkStartTime() {
        return drinkStartTime;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public void setDrinkStartTime(TimeData drinkStartTime) {
        this.drinkStartTime = drinkStartTime;
    }

    public void setDrinkAllergy(boolean drinkAllergy) {
        this.drinkAllergy = drinkAllergy;
    }

    public void setDrinkWakeupTime(TimeData drinkWakeupTime) {
        this.drinkWakeupTime = drinkWakeupTime;
    }

    @Override
    public String toString() {
        // Prints the two times first and labels the allergy flag isDrinkAllergy, so log output
        // follows neither field order nor field names.
        return "DrinkData{" +
                "drinkStartTime=" + drinkStartTime +
                ", drinkWakeupTime=" + drinkWakeupTime +
                ", drinkLevel=" + drinkLevel +
                ", isDrinkAllergy=" + drinkAllergy +
                '}';
    }
}
