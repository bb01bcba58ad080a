/*
 * Parses a body data packet of step, distance and calorie totals into a SportData for the bound
 * ProfileListener. bindListener stores the listener and then runs onPacket. The values are read
 * straight from the packet and tagged with calcType 2.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.ProfileListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DistanceUtil;
import com.evmero.protocol.model.data.SportData;

public class BodyDataHandler extends BaseResponse {

    private ProfileListener dataListener;

    @Override
    public void onPacket(byte[] datas) {
        super.onPacket(datas);

        SportData sportData = parseBody(datas);
        dataListener.onProfile(sportData);

    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        this.dataListener = (ProfileListener) callback;
        onPacket(datas);
    }

    private SportData parseBody(byte[] datas) {
        SportData profileData = new SportData();
        // A packet under 20 bytes yields an empty SportData with no calcType set, and that object
        // is still passed to the listener.
        if (datas.length < 20)return profileData;

        String[] data = ConvertUtil.bytesToHexPairs(datas);
        int steps = parseFirstValue(data);
        double distance = parseThousandths(data);
        double kcal = parseTenths(data);

        profileData.setStep(steps);
        profileData.setDis(distance);
        profileData.setKcal(kcal);
        profileData.setCalcType(2);
        return profileData;
    }

    public int parseFirstValue(String[] data) {
        // The three parsers read 4-byte little-endian fields at bytes 2–5, 6–9 and 10–13. For
        // example, bytes 10 27 00 00 give hex 00002710, which is 10000. All-FF reads as 0.
        String firstHex = data[5] + data[4] + data[3] + data[2];
        if (firstHex.equals("FFFFFFFF")) {
            firstHex = "0";
        }
        return Integer.valueOf(firstHex, 16);
    }

    public double parseThousandths(String[] data) {
        String thousandHex = data[9] + data[8] + data[7] + data[6];
        if (thousandHex.equals("FFFFFFFF")) {
            thousandHex = "0";
        }

        // The raw value is divided by 1000 and cut to three decimals, so 1234 becomes 1.234.
        double thousandValue = Integer.valueOf(thousandHex, 16) / 1000.0;
        thousandValue = DistanceUtil.truncateDecimal(thousandValue, 3);

        return thousandValue;
    }

    public double parseTenths(String[] data) {
        String tenHex = data[13] + data[12] + data[11] + data[10];
        if (tenHex.equals("FFFFFFFF")) {
            tenHex = "0";
        }

        // The raw value is divided by 10 and cut to one decimal, so 345 becomes 34.5.
        double tenValue = Integer.valueOf(tenHex, 16) / 10.0;
        tenValue = DistanceUtil.truncateDecimal(tenValue, 1);

        return tenValue;
    }
}
