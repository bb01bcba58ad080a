/*
 * Parses the operation result of a female data packet into WomenData and sends it to the bound
 * SleepDataListener. All the work happens in bindListener, after the base class has received the
 * packet and callback. onPacket is not overridden here.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.SleepDataListener;
import com.evmero.protocol.model.data.WomenData;
import com.evmero.protocol.model.state.SettingReadCode;

public class FemaleDataHandler extends BaseResponse {

    SleepDataListener femaleListener;

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        super.bindListener(datas, callback);
        this.femaleListener = (SleepDataListener) callback;
        WomenData data = parseFemaleData(datas);
        femaleListener.onSleepData(data);
    }

    private WomenData parseFemaleData(byte[] datas) {
        WomenData womenData = new WomenData(SettingReadCode.UNKONW);
        // A packet under 19 bytes throws IllegalArgumentException, and the listener receives
        // nothing.
        if (datas.length < 19) {
            throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
        }
        SettingReadCode switchReadState = toResultState(datas[1], datas[2]);
        womenData.setOperateStatus(switchReadState);
        return womenData;
    }

    private SettingReadCode toResultState(byte oper, byte state) {
        // Byte 1 is 1 for success and 0 for failure. A byte 2 code of 5 means a read, and 0 to 4
        // mean a setting. For example, 1 with 5 gives READ_SUCCESS, and 0 with 2 gives
        // SETTING_FAIL. Any other byte 1, or a byte 2 outside 0–5, gives UNKONW.
        if (oper != 0 && oper != 1) return SettingReadCode.UNKONW;
        if (isInvalidCode(state)) return SettingReadCode.UNKONW;

        if (oper == 1) {
            if (state == 0x05) {
                return SettingReadCode.READ_SUCCESS;
            } else {
                return SettingReadCode.SETTING_SUCCESS;
            }
        } else {
            if (state == 0x05) {
                return SettingReadCode.READ_FAIL;
            } else {
                return SettingReadCode.SETTING_FAIL;
            }
        }
    }

    private boolean isInvalidCode(byte code) {
        if (code != (byte) 0x00 && code != (byte) 0x01 && code != (byte) 0x03
                && code != (byte) 0x02 && code != (byte) 0x04 && code != (byte) 0x05) {
            return true;
        }
        return false;
    }
}
