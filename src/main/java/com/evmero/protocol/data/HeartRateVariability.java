/*
 * Computes a score from stored readings. toHeartRateArray sorts the readings, keeps values in
 * 30–210 scaled by ten, and averages neighbouring values. calcVariabilityPercent then returns the
 * share of successive differences that fall within 7–180, as a whole percent.
 */
package com.evmero.protocol.data;

import com.evmero.protocol.model.data.HrvOriginData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeartRateVariability {

    public static int getVariabilityScore(List<HrvOriginData> originData) {
        double[] rateLists = toHeartRateArray(originData);
        return calcVariabilityPercent(rateLists);
    }


    // Percentage of successive differences between 7 and 180
    private static int calcVariabilityPercent(double[] rr) {
        if (rr == null || rr.length == 0) return 0;
        int count = 0;
        int length = rr.length - 1;
        if (length == 0) return 0;
        double[] sub = new double[length];
        for (int i = 0; i < length; i++) {
            sub[i] = Math.abs(rr[i + 1] - rr[i]);
            if (sub[i] >= 7 && sub[i] <= 180) count++;
        }
        // Integer division truncates: {700, 710, 1000} gives differences 10 and 290, only one in
        // range, so the score is 100 / 2 = 50.
        return count * 100 / length;
    }

    // Integer mean of each value and its successor
    private static double[] averageWindow(double[] heartRate, int window) {
        // A single value is shorter than window 2 and returns null, which calcVariabilityPercent
        // scores as 0. Otherwise the halving is integer, so 720 and 735 give 727.
        if (window > heartRate.length) return null;
        int length = heartRate.length - window + 1;
        double[] result = new double[length];
        for (int i = 0; i < length; i++) {
            int current = (int) heartRate[i];
            int next = (int) heartRate[i + 1];
            result[i] = (current + next) / 2;
        }
        return result;
    }

    public static double[] toHeartRateArray(List<HrvOriginData> originDatas) {
        List<Integer> rates = new ArrayList<Integer>();
        if (originDatas != null && !originDatas.isEmpty()) {
            // Sorts the caller's list in place by HrvOriginData's natural order before reading it.
            Collections.sort(originDatas);
            for (HrvOriginData originData : originDatas) {
                int[] array = ConvertUtil.stringToIntArray(originData.getRate());
                for (int i = 0; i < array.length; i++) {
                    int value = array[i];
                    // Example: rate "72,80" gives 720 and 800, which average to [760].
                    if (value >= 30 && value <= 210) {
                        rates.add(value * 10);
                    }
                }
            }
        }

        if (!rates.isEmpty()) {
            double[] data = new double[rates.size()];
            for (int i = 0; i < rates.size(); i++) {
                data[i] = rates.get(i);
            }
            return averageWindow(data, 2);
        }
        return new double[0];
    }

}
