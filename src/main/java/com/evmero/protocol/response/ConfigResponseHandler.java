/*
 * Decodes a device reply into a BreathBreakRemindBean and hands it to a GeneralDataListener.
 * bindListener stores the listener and then runs onPacket. For frames shorter than 20 bytes,
 * onPacket reports an empty bean. Otherwise it fills the bean from a status pair (bytes 1 and 2)
 * and the converted values at positions 3 to 11.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.GeneralDataListener;
import com.evmero.protocol.model.data.BreathBreakRemindBean;
import com.evmero.protocol.model.state.SettingReadStatusCode;

public class ConfigResponseHandler extends BaseResponse {
    /**
     * parseStatus compares this value, or readCode, against byte 2 to tell a setting reply from a
     * read reply.
     */
    byte successCode=0x01;
    byte readCode=0x02;
    GeneralDataListener callback;

    public ConfigResponseHandler() {
    }

    @Override
    public void onPacket(byte[] value) {
        BreathBreakRemindBean remindBean=new BreathBreakRemindBean();
        // A short frame still triggers exactly one callback, carrying a bean with no fields set
        // and no status.
        if(value.length<20){
            callback.onData(remindBean);
            return;
        }
        SettingReadStatusCode settingReadStatusCode=parseStatus(value);
        remindBean.setEsbbrStatus(settingReadStatusCode);
        // The remind fields come from fixed positions 3 to 11 of the converted array, so a frame
        // of at least 20 bytes is needed to reach them.
        int[] ints = ConvertUtil.bytesToIntArray(value);
        int startHour=ints[3];
        int startMin=ints[4];
        int endHour=ints[5];
        int endMin=ints[6];
        int remindTimeDefault=ints[7];
        int remindTime=ints[8];
        int minOxygen=ints[9];
        int remindTimeDefault2=ints[10];
        int openStatus=ints[11];
        remindBean.setStartHour(startHour);
        remindBean.setStartMinute(startMin);
        remindBean.setEndHour(endHour);
        remindBean.setEndMinute(endMin);
        remindBean.setRemindTimeDefault(remindTimeDefault);
        remindBean.setRemindTime(remindTime);
        remindBean.setMinOxygen(minOxygen);
        remindBean.setRemindTimeDefault(remindTimeDefault2);
        remindBean.setOpenStatus(openStatus);
        callback.onData(remindBean);
    }

    /**
     * Byte 2 picks setting (successCode) or read (readCode), and byte 1 picks success (0x01) or
     * failure (0x00). For example, byte 2 = 0x02 with byte 1 = 0x00 gives READ_FAIL. Any other
     * combination gives UNKONW.
     */
    public SettingReadStatusCode parseStatus(byte[] value) {
        byte type = value[2];
        byte code = value[1];
        if(type==successCode&&code==0x01)
            return SettingReadStatusCode.SETTING_SUCCESS;
        else if(type==successCode&&code==0x00)
            return SettingReadStatusCode.SETTING_FAIL;
        else if(type==readCode&&code==0x01)
            return SettingReadStatusCode.READ_SUCCESS;
        else if(type==readCode&&code==0x00)
            return SettingReadStatusCode.READ_FAIL;
        else
            return SettingReadStatusCode.UNKONW;


        }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        // onPacket uses this field even for short frames, so it is set first.
        this.callback=(GeneralDataListener)callback;
        onPacket(value);
    }
}
