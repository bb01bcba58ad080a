/*
 * Parses a parameter reply into a ParamData for an OriginDataListener. bindListener runs the base
 * handler first and then stores the listener. For frames of 20 bytes or more, it builds ParamData
 * from the status in bytes 1 and 2 and the values at entries 3 to 6.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.OriginDataListener;
import com.evmero.protocol.model.data.ParamData;
import com.evmero.protocol.model.state.SettingReadStatus;

public class ParamResponseHandler extends BaseResponse {
    private static final String TAG = "l";
    OriginDataListener callback;

    public ParamResponseHandler() {
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        super.bindListener(value, callback);
        this.callback=(OriginDataListener) callback;
        // A short frame produces no callback at all, unlike handlers that report an empty object.
        if(value.length<20)
            return;
        ParamData paramData=parseParams(value);
        this.callback.onOriginData(paramData);
    }

    public ParamData parseParams(byte[] value) {
        SettingReadStatus settingReadStatus = parseStatus(value);
        int[] array = ConvertUtil.bytesToIntArray(value);
        int fangxiang = array[3];
        int code0 = array[4];
        int code1 = array[5];
        int code2 = array[6];
        ParamData paramData = new ParamData(settingReadStatus, fangxiang, code0, code1, code2);
        return paramData;

    }

    /**
     * Byte 2 chooses setting (0x01) or read (0x02), and byte 1 equal to 0x01 means success while
     * any other value means failure. For example, byte 1 = 0x00 with byte 2 = 0x02 gives
     * READ_FAIL. These byte roles are swapped compared with ConfigResponseHandler.parseStatus.
     */
    public SettingReadStatus parseStatus(byte[] value) {
        byte type = value[1];
        byte code = value[2];
        if (code == 0x01) {
            if (type == 0x01) {
                return SettingReadStatus.SETTING_SUCCESS;
            } else {
                return SettingReadStatus.SETTING_FAIL;
            }
        } else if (code == 0x02) {
            if (type == 0x01) {
                return SettingReadStatus.READ_SUCCESS;
            } else {
                return SettingReadStatus.READ_FAIL;
            }
        } else {
            return SettingReadStatus.UNKONW;
        }

    }
}
