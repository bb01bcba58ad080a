/*
 * Parses a device activity packet into a SportData and passes it to the bound ProfileListener.
 * bindListener stores the listener and then runs onPacket, so it must come first. The step count
 * is read from the packet. Calories and distance are estimated from those steps and the user
 * height held in SdkInfoReader. Three signed axis values are also read from the packet.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.ProfileListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DistanceUtil;
import com.evmero.protocol.model.data.SportData;
import com.evmero.protocol.storage.SdkInfoReader;

public class ActivityDataHandler extends BaseResponse {

    /**
     * Assigned only by bindListener; onPacket uses it directly.
     */
    private ProfileListener dataListener;

    @Override
    public void onPacket(byte[] datas) {
        super.onPacket(datas);

        SportData sportData = parseRecord(datas);
        dataListener.onProfile(sportData);
    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        this.dataListener = (ProfileListener) callback;
        onPacket(datas);
    }

    private SportData parseRecord(byte[] datas) {
        SportData sportData = new SportData();
        String[] values = ConvertUtil.bytesToHexPairs(datas);
        int stepsDeta = 0;
        // Steps are read only when byte 5 is 00 and the packet has more than six bytes. Otherwise
        // the step count stays 0, and calories and distance are estimated for 0 steps.
        if (values.length > 6 && values[5].equals("00")) {
            stepsDeta = parseCount(datas);
        }
        int userHeight = SdkInfoReader.getInstance(context).getPersonHeight();
        boolean isCalcStepNewAlgor = SdkInfoReader.getInstance(context).isCalcStepNewSupported();

        // The stored flag picks the calorie formula and is also recorded as calcType: 1 when set,
        // 0 when not.
        double calory = DistanceUtil.estimateCalories(stepsDeta, userHeight, 3, isCalcStepNewAlgor);
        double distance = DistanceUtil.distanceKm(stepsDeta, userHeight);
        sportData.setStep(stepsDeta);
        sportData.setKcal(calory);
        sportData.setDis(distance);

        if (isCalcStepNewAlgor) {
            sportData.setCalcType(1);
        }else{
            sportData.setCalcType(0);
        }

        // Each axis joins a signed high byte from bytes 11–13 with an unsigned low byte from bytes
        // 6–8. For example, high 0x01 with low 0x2C gives 300, and high 0xFF with low 0xFE gives
        // -2. A packet shorter than 14 bytes throws ArrayIndexOutOfBoundsException here.
        short triaxialX = (short) ((datas[11] << 8) | (datas[6] & 0xFF));
        short triaxialY = (short) ((datas[12] << 8) | (datas[7] & 0xFF));
        short triaxialZ = (short) ((datas[13] << 8) | (datas[8] & 0xFF));
        sportData.setTriaxialX(triaxialX);
        sportData.setTriaxialY(triaxialY);
        sportData.setTriaxialZ(triaxialZ);

        return sportData;
    }

    private int parseCount(byte[] datas) {
        if (datas.length <= 4) return 0;

        String[] values = ConvertUtil.bytesToHexPairs(datas);
        // Bytes 1–4 are joined most significant first, so 00 00 27 10 reads as 10000. All-FF is
        // treated as 0.
        String font = values[1] + values[2] + values[3] + values[4];
        if (font.equals("FFFFFFFF")) {
            font = "0";
        }
        int step = Integer.valueOf(font, 16);
        return step;
    }
}
