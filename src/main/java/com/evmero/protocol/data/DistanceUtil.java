package com.evmero.protocol.data;

public class DistanceUtil {

    /**
     * 身高,转米,然后计算
     *
     * @param height 身高(cm)
     */
    public static double computeStrideLength(double height) {
        double result;
        if (height < 155) {
            result = height * 20 / 42;
        } else if (height < 174) {
            result = height * 13 / 28;
        } else {
            result = height * 19 / 42;
        }
        return truncateDecimal(result / 100, 3);
    }


    /**
     * double截取一定小数点后位数
     *
     * @param d      原始double
     * @param length 希望保留位数
     * @return 结果
     */
    public static double truncateDecimal(double d, int length) {
        double result;
        result = d * Math.pow(10, length);
        result = (int) result * 1.0 / Math.pow(10, length);
        return result;
    }

    /**
     * double计算的距离
     *
     * @param stepCount 步数
     * @param height    cm
     * @return 返回公里
     */
    public static double distanceKm(int stepCount, double height) {
        return distanceKmWithDigits(stepCount, height, 3);
    }

    /**
     * double计算的距离
     *
     * @param stepCount 步数
     * @param height    cm
     * @param digits    保留小数
     * @return 返回公里
     */
    public static double distanceKmWithDigits(int stepCount, double height, int digits) {
        return truncateDecimal(stepCount * computeStrideLength(height) / 1000, digits);
    }

    // 按距离估算卡路里
    public static double estimateCalories(int stepCount, double height, int digits, boolean isEnsureAccurate) {
        double km = distanceKmWithDigits(stepCount, height, isEnsureAccurate ? 3 : 1);
        return truncateDecimal(65.4 * km, digits);
    }

    public static double estimateCaloriesShort(int stepCount, double height, boolean isEnsureAccurate) {
        return estimateCalories(stepCount, height, 1, isEnsureAccurate);
    }

}
