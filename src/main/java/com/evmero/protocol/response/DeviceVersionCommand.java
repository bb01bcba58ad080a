/*
 * Builds the 0xA1 number-check and time-sync command and decodes the device's reply. sendCommand
 * substitutes the current local time when none is given, builds a 13-byte command of type flagOff,
 * and sends it through the base class. A reply enters through bindListener, which runs onPacket;
 * onPacket parses it with parseVersion, notifies the listener if one is set, and always stores the
 * result through SdkInfoWriter. The reply uses the same 20-byte layout as the status reply: status
 * in byte 3, device number in bytes 4–5, version in bytes 6–9, and feature flags in bytes 10, 11,
 * 18 and 19.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.PwdDataListener;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.state.CheckSettingReadState;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.storage.SdkInfoWriter;

import java.util.Calendar;

/**
 * 获取设备版本
 */
public class DeviceVersionCommand extends BaseResponse {

    /**
     * 回调
     */
    PwdDataListener versionListener;
    /**
     * Command type byte; with flagOff, buildVersionCommand appends the time block, the check flag
     * and the mode byte.
     */
    byte flagOff = 0x00;
    /**
     * With flagOn, buildVersionCommand returns after the four header bytes and leaves bytes 4–12
     * zero.
     */
    byte flagOn = 0x01;

    public TimeData currentTime() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);//年份
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January.
        int mMonth = calendar.get(Calendar.MONTH) + 1;//月份默认从0开始
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);//天数
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);//小时
        int mMinute = calendar.get(Calendar.MINUTE);//分钟
        int mSecond = calendar.get(Calendar.SECOND);//秒
        TimeData time = new TimeData(mYear, mMonth, mDay, mHour, mMinute, mSecond);
        return time;
    }

    @Override
    public void sendCommand(final BluetoothClient client, final String address, final f connectCallback, String number, boolean isAllCheck, TimeData time) {
        // The base overload receives every argument first; then the encoded bytes are sent through
        // the byte-array overload.
        super.sendCommand(client, address, connectCallback, number, isAllCheck, time);
        // A null time means the device is synced to this phone's local clock at the moment of
        // sending.
        if (time == null) {
            time = currentTime();
        }
        byte[] value = buildVersionCommand(number, flagOff, isAllCheck, time);
        super.sendCommand(value, client, address, connectCallback);
    }

    @Override
    public void onPacket(final byte[] value) {
        super.onPacket(value);
        PwdData versionInfo = parseVersion(value);
        if (this.versionListener != null) {
            this.versionListener.onPwdData(versionInfo);
        }
        // Runs even when no listener is bound, and also for short replies, so a result with only
        // the UNKNOW status is stored as well.
        SdkInfoWriter.getInstance(this.context).saveDeviceInfo(versionInfo);
    }

    @Override
    public void bindListener(final byte[] value, MarkerCallback callback) {
        this.versionListener = (PwdDataListener) callback;
        onPacket(value);
    }

    /**
     * Packs the time into 7 bytes: year high byte, year low byte, month, day, hour, minute and
     * second.
     */
    public byte[] encodeTime(TimeData timeSetting) {
        byte[] time = new byte[7];
        int year = timeSetting.getYear();
        int month = timeSetting.getMonth();
        int day = timeSetting.getDay();
        int hour = timeSetting.getHour();
        int minute = timeSetting.getMinute();
        int second = timeSetting.getSecond();
        // The year is prefixed with "0" and split into two hex pairs; for example, 2024 = 0x7E8
        // becomes "07e8", giving bytes 0x07 and 0xE8. The split assumes a year with three hex
        // digits (256 to 4095).
        String hexyear = "0" + Integer.toHexString(year);
        byte[] year3 = ConvertUtil.hexToBytes(hexyear.substring(0, 2));
        byte[] year4 = ConvertUtil.hexToBytes(hexyear.substring(2, 4));
        time[0] = year3[0];
        time[1] = year4[0];
        // Each remaining field keeps only its low 8 bits.
        time[2] = ConvertUtil.toLowByte((short) month);
        time[3] = ConvertUtil.toLowByte((short) day);
        time[4] = ConvertUtil.toLowByte((short) hour);
        time[5] = ConvertUtil.toLowByte((short) minute);
        time[6] = ConvertUtil.toLowByte((short) second);
        return time;
    }

    /**
     * 构造设备编号 版本校验 连接版本等数据
     *
     * @param number
     * @param type
     * @return 13个字节的命令
     */
    public byte[] buildVersionCommand(String number, byte type, boolean isAllCheck, TimeData time) {
        // The number is parsed as decimal, so non-digit text throws NumberFormatException.
        int numberInt = Integer.parseInt(number, 10);
        byte[] number4 = ConvertUtil.intToBytes(numberInt);
        byte[] value = new byte[13];
        value[0] = (byte) 0xA1;
        // Only elements 3 and 2 of the four-byte conversion are sent, in that order.
        value[1] = number4[3];
        value[2] = number4[2];
        value[3] = type;
        // A flagOn request ends after the header and carries no time, check flag or mode.
        if (type == flagOn) {
            return value;
        }
        byte[] datetime = encodeTime(time);
        //校对时间
        value[4] = datetime[0];
        value[5] = datetime[1];
        value[6] = datetime[2];
        value[7] = datetime[3];
        value[8] = datetime[4];
        value[9] = datetime[5];
        value[10] = datetime[6];

        // Byte 11 is 1 when isAllCheck is set and 0 otherwise.
        value[11] = (byte) (isAllCheck ? 1 : 0);

        byte mode = (byte) 0x01;
        // The mode byte is always 1.
        value[12] = mode;

        return value;
    }

    /**
     * 解析回应的编号校验及版本信息
     *
     * @param value 下位机回应的原始指令数据
     * @return 设备编号 版本号 版本测试号 设置的校验结果
     */
    public PwdData parseVersion(final byte[] value) {
        String[] chargeStr = ConvertUtil.bytesToHexPairs(value);
        PwdData verData = new PwdData();
        // Fewer than 20 bytes returns only the UNKNOW status, because indexes up to 19 are read
        // below.
        if (value.length < 20) {
            CheckSettingReadState mStatus = CheckSettingReadState.UNKNOW;
            verData.setMStatus(mStatus);
            return verData;
        }
        String response = "" + ConvertUtil.hexToInt(chargeStr[1] + chargeStr[2]);
        // Bytes 4 and 5 are read big-endian; for example, entries "00" and "64" give 100.
        int dNumber = Integer.valueOf(chargeStr[4] + chargeStr[5], 16);
        verData.setDeviceNumber(dNumber);
        String deviceVersion = chargeStr[6] + "." + chargeStr[7] + "." + chargeStr[8];
        verData.setDeviceVersion(deviceVersion);
        String deviceVersionTest = chargeStr[6] + "." + chargeStr[7] + "." + chargeStr[8] + "." + chargeStr[9];
        verData.setDeviceTestVersion(deviceVersionTest);
        byte result = value[3];
        byte isHasDrinkData = value[10];
        byte isSupportScreen = value[11];
        byte antiLost = value[18];
        byte wearDetect = value[19];
        if (isHasDrinkData == 0) {
            verData.setHasDrinkData(false);//无喝水数据
        } else if (isHasDrinkData == 1) {
            verData.setHasDrinkData(true);//有喝水数据
        }
        // Byte 11 uses 0 for closed and 2 for unsupported, while bytes 18 and 19 use 0 for
        // unsupported and 2 for closed.
        if (isSupportScreen == 0) {
            verData.setRaiseWristBright(SupportState.SUPPORT_CLOSE);//支持翻腕息屏功能，已关闭
        } else if (isSupportScreen == 1) {
            verData.setRaiseWristBright(SupportState.SUPPORT_OPEN);//支持翻腕息屏功能
        } else if (isSupportScreen == 2) {
            verData.setRaiseWristBright(SupportState.UNSUPPORT);//不支持翻腕息屏功能
        }
        if (antiLost == 0) {
            verData.setAntiLost(SupportState.UNSUPPORT);//不支持防丢功能
        } else if (antiLost == 1) {
            verData.setAntiLost(SupportState.SUPPORT_OPEN);//支持防丢功能
        } else if (antiLost == 2) {
            verData.setAntiLost(SupportState.SUPPORT_CLOSE);//支持防丢功能
        } else {
            verData.setAntiLost(SupportState.UNSUPPORT);//不支持防丢功能
        }
        if (wearDetect == 0) {
            verData.setWearDetect(SupportState.UNSUPPORT);//不支持佩戴检测功能
        } else if (wearDetect == 1) {
            verData.setWearDetect(SupportState.SUPPORT_OPEN);//支持佩戴检测功能
        } else if (wearDetect == 2) {
            verData.setWearDetect(SupportState.SUPPORT_CLOSE);//支持佩戴检测功能，已关闭
        } else {
            verData.setWearDetect(SupportState.UNSUPPORT);//不支持佩戴检测功能
        }
        // Byte 3 pairs odd codes with success and even codes with failure (1/0 check, 3/2 setting,
        // 5/4 read), 6 means check-and-time success, and any other value is UNKNOW.
        verData.setMStatus(result == 0x01
                ? CheckSettingReadState.CHECK_SUCCESS
                : result == 0x00
                ? CheckSettingReadState.CHECK_FAIL
                : result == 0x03
                ? CheckSettingReadState.SETTING_SUCCESS
                : result == 0x02
                ? CheckSettingReadState.SETTING_FAIL
                : result == 0x05
                ? CheckSettingReadState.READ_SUCCESS
                : result == 0x04
                ? CheckSettingReadState.READ_FAIL
                : result == 0x06
                ? CheckSettingReadState.CHECK_AND_TIME_SUCCESS
                : CheckSettingReadState.UNKNOW);
        return verData;

    }

}
