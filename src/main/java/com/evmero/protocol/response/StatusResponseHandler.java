/*
 * Reports the result of setting or reading the screen style. bindListener parses the frame and
 * passes a ScreenStyleData to the ScreenStyleListener, while onPacket only runs parseStatus.
 * parseResult needs 4 bytes for the style entry but parseStatus needs 9. As a result, a frame of 4
 * to 8 bytes carries a style with an UNKONW status.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.ScreenStyleListener;
import com.evmero.protocol.model.data.ScreenStyleData;
import com.evmero.protocol.model.state.SettingReadState;

/**
 * description:
 * 屏幕样式设置/读取结果处理
 */

public class StatusResponseHandler extends BaseResponse {
    @Override
    public void onPacket(byte[] value) {
        parseStatus(value);
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        ScreenStyleData screenStyleData = parseResult(value);
        ScreenStyleListener styleListener=(ScreenStyleListener)callback;
        styleListener.onScreenStyle(screenStyleData);
    }

    private ScreenStyleData parseResult(byte[] value) {
         ScreenStyleData screenStyleData=new ScreenStyleData();
        // Frames under 4 bytes give a blank ScreenStyleData, which bindListener still delivers to
        // the listener.
        if (value.length < 4)
            return screenStyleData;
        SettingReadState settingReadState = parseStatus(value);
        int screenStyle = ConvertUtil.bytesToIntArray(value)[3];
        screenStyleData.setScreenStyle(screenStyle);
        screenStyleData.setStatus(settingReadState);
        return screenStyleData;
    }

    /**
     * Byte 1 picks setting (0x01) or read (0x02), and byte 2 equal to 1 means success; for
     * example, bytes 0x02 and 0x00 give READ_FAIL. Frames shorter than 9 bytes return UNKONW
     * before any byte is read.
     */
    private SettingReadState parseStatus(byte[] value) {
        if (value.length < 9)
            return SettingReadState.UNKONW;
        byte byteType = value[1];
        byte byteStatus = value[2];
        if (byteType == 0x01) {
            if (byteStatus == 1)
                return SettingReadState.SETTING_SUCCESS;
            else
                return SettingReadState.SETTING_FAIL;
        } else if (byteType == 0x02) {
            if (byteStatus == 1)
                return SettingReadState.READ_SUCCESS;
            else
                return SettingReadState.READ_FAIL;
        } else {
            return SettingReadState.UNKONW;
        }

    }
}
