/*
 * Holds gender, height, weight, age and a step target. There are no setters; the constructor
 * checks each number and replaces any out-of-range value with its default rather than moving it to
 * the nearest bound.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.Gender;

/**
 * 设置个人信息
 */
public class PersonInfoData {

    /**
     * Not checked, so a null Gender is kept as given.
     */
    Gender ESex;
    /**
     * The only constructor always overwrites these initial values. They repeat the fallbacks used
     * by the range checks below.
     */
    int height = 175;//55-255
    int weight = 60;//25-255
    int age = 25;
    int stepAim = 9000; //1-65535


    public PersonInfoData(Gender ESex, int height, int weight, int age, int stepAim) {
        this.ESex = ESex;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.stepAim = stepAim;

        // Out-of-range values fall back to the default, not to the bound: a height of 300 becomes
        // 175 rather than 255, and a height of 40 also becomes 175.
        if (this.height < 55 || this.height > 255) {
            this.height = 175;
        }
        if (this.weight < 25 || this.weight > 255) {
            this.weight = 60;
        }
        // Age accepts 1 to 255, so 0 or 256 becomes 25.
        if (this.age < 1 || this.age > 255) {
            this.age = 25;
        }
        // A stepAim of 70000 exceeds 65535 and becomes 9000; 0 also becomes 9000.
        if (this.stepAim < 1 || this.stepAim > 65535) {
            this.stepAim = 9000;
        }
    }

    public Gender getESex() {
        return ESex;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getAge() {
        return age;
    }

    public int getStepAim() {
        return stepAim;
    }

    @Override
    public String toString() {
        return "PersonInfoData{" +
                "ESex=" + ESex +
                ", height=" + height +
                ", weight=" + weight +
                ", age=" + age +
                ", stepAim=" + stepAim +
                '}';
    }
}
