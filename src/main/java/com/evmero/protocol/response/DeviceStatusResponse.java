/*
 * Decodes 20-byte device status frames into one shared FunctionSupport record of which features
 * the device reports as supported. bindListener stores the ConfigListener and hands the first
 * frame to onPacket. onPacket resets or reuses the record, has parseStatus fill it from the frame,
 * then reports it to the listener and saves it through SdkInfoWriter. parseStatus picks between
 * two byte layouts by byte 19, so the same offset means different features on each page.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.ConfigListener;
import com.evmero.protocol.model.data.FunctionSupport;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.storage.SdkInfoWriter;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.LogUtil;

import java.util.Locale;

public class DeviceStatusResponse extends BaseResponse {

    /**
     * Shared across frames so the second page adds its fields to the record built from the first;
     * it stays null until the first onPacket call.
     */
    FunctionSupport status;
    ConfigListener callback;


    /**
     * Reads byte 19 to pick the layout, so frames shorter than 20 bytes are ignored; Java bytes
     * are signed, so raw reads of values 0x80 and above come out negative.
     */
    private void parseStatus(byte[] value) {
        if (value.length < 20) {
            return;
        }
        int[] valueSrc = ConvertUtil.bytesToIntArray(value);
        int[] insertVauleInt = valueSrc;
        // Byte 19 equal to 2 marks the second page; every other value, including the reset flag 1,
        // falls through to the first-page layout below.
        if (value[19] == 2) {
            int countdownState = value[1];
            int dayToGet = value[2];
            int firstLongLength = insertVauleInt[3];
            int hidState = value[4];
            int sportState = value[5];
            int breathRateFunction = value[7];
            int hrvFunction = value[8];
            int protocolVersion = insertVauleInt[10];
            int screenOnDuration = value[12];
            int preciseSleep = value[13];
            int ecgFunction = value[15];
            int multiSportMode = value[16];
            LogUtil.info("originProtcolVersion:" + protocolVersion);
            status.setProtocolVersion(protocolVersion);
            status.setFirstPartLength(firstLongLength);
            status.setCountdown(countdownState == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            if (dayToGet != 0) {
                // A zero byte 2 leaves any data-day count already in the record untouched.
                status.setDataDays(insertVauleInt[2]);
            }
            status.setHidFunction(hidState == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);
            // Byte 6 feeds two fields: for example, 3 sets sleep days to 3 and marks screen style
            // supported, while 1 sets sleep days to 1 and screen style unsupported.
            status.setSleepDays(insertVauleInt[6]);
            status.setScreenStyle((insertVauleInt[6] >= 2) ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setBreathRateFunction(breathRateFunction == 0 ? SupportState.UNSUPPORT : SupportState.SUPPORT);
            // HRV values other than 0 and 1 leave the record's HRV state as it was.
            if (hrvFunction == 0) {
                status.setHrvFunction(SupportState.UNSUPPORT);
            } else if (hrvFunction == 1) {
                status.setHrvFunction(SupportState.SUPPORT);
            }

            // Motion mode days are written only when byte 5 is nonzero, and then byte 5 itself is
            // used as the day count.
            if (sportState == 0) {
                status.setSportModeFunction(SupportState.UNSUPPORT);
            } else {
                status.setSportModeFunction(SupportState.SUPPORT);
                status.setMotionModeDays(insertVauleInt[5]);
            }
            if (screenOnDuration == 0) {
                status.setScreenOnDuration(SupportState.UNSUPPORT);
            } else {
                status.setScreenOnDuration(SupportState.SUPPORT);
            }

            if (ecgFunction == 0) {
                status.setEcgFunction(SupportState.UNSUPPORT);
            } else {
                status.setEcgFunction(SupportState.SUPPORT);
            }

            if (preciseSleep == 0) {
                status.setPreciseSleep(SupportState.UNSUPPORT);
            } else {
                status.setPreciseSleep(SupportState.SUPPORT);
            }
            if (multiSportMode == 0) {
                status.setMultiSportMode(SupportState.UNSUPPORT);
            } else {
                status.setMultiSportMode(SupportState.SUPPORT);
            }
        } else {
            // First-page layout: offsets reused from the branch above carry different features
            // here, for example byte 1 is blood pressure detection rather than countdown.
            int countdownState = value[1];
            int dayToGet = value[2];
            int firstLongLength = value[3];

            int motionModeDays = value[5];
            int hidState = value[6];
            int screenStyle = value[7];
            int breathRateFunction = value[8];
            int pushTotalLength = insertVauleInt[9];
            int heartRateWarning = value[10];
            int sportState = value[11];
            int sedentreminState = value[12];
            int screenBrightness = value[13];
            int distanceCalorieAlgorithm = value[15];
            int bloodPressureDynamic = value[16];
            int alarmV2 = value[17];


            // Polarity is inverted for this byte: 0 means heart rate is supported and any other
            // value means it is not.
            status.setHeartRateFunction(value[18] == 0 ? SupportState.SUPPORT : SupportState.UNSUPPORT);

            // The push length is taken only when raw byte 9 is nonzero, so a zero keeps the
            // previous value.
            if (value[9] != 0) {
                status.setPushTotalLength(pushTotalLength);
            }

            status.setBloodPressureDetect(countdownState == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setDrinkDetect(dayToGet == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setSedentaryReminder(firstLongLength == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setHeartRateWarning(heartRateWarning == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);

            status.setWechatSport(motionModeDays == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setShakePhoto(hidState == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            status.setFatigueDetect(screenStyle == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            // Byte 8 works as a code. 0 or an unknown value gives no blood oxygen and no sport
            // reminder. 1 gives oxygen without the sport reminder. 2 gives oxygen plus the sport
            // reminder. 3 gives oxygen and leaves both reminders as they were. 4 gives oxygen plus
            // the apnea reminder.
            status.setBloodOxygenDetect(breathRateFunction == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            if (breathRateFunction == 2 || breathRateFunction == 3 || breathRateFunction == 4) {
                status.setBloodOxygenDetect(SupportState.SUPPORT);
                //运动提醒
                if (breathRateFunction == 2) {
                    status.setSportReminder(SupportState.SUPPORT);
                }
                //呼吸暂停提醒
                else if (breathRateFunction == 4) {
                    status.setApneaReminder(SupportState.SUPPORT);
                }
            } else {
                status.setSportReminder(SupportState.UNSUPPORT);
            }


            //夜息腕转
            status.setNightWristTurn(sportState == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            // The female reminder depends on the phone's default locale language as well as on the
            // device byte.
            String Language = Locale.getDefault().getLanguage();
            //女性提醒
            if (sedentreminState == 0) {
                status.setFemaleReminder(SupportState.UNSUPPORT);
            } else if (sedentreminState == 3 || sedentreminState == 1 || (sedentreminState == 2 && (Language.equals("zh") || Language.equals("en")))) {
                status.setFemaleReminder(SupportState.SUPPORT);
            } else {
                status.setFemaleReminder(SupportState.UNSUPPORT);
            }
            status.setBloodPressureDynamic(bloodPressureDynamic == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
            // Any nonzero byte 17 counts as support, unlike the neighbouring fields, which require
            // exactly 1.
            status.setAlarmV2(alarmV2 != 0 ? SupportState.SUPPORT : SupportState.UNSUPPORT);//多闹钟
            status.setScreenBrightness(screenBrightness == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);//屏幕亮度
            status.setDistanceCalorieAlgorithm(distanceCalorieAlgorithm == 1 ? SupportState.SUPPORT : SupportState.UNSUPPORT);
        }
    }

    /**
     * Byte 19 == 1 starts a fresh FunctionSupport, and any other frame merges into the current
     * one. That first frame uses the first-page layout. The page flagged 2 must arrive after it,
     * or the reset would wipe the second-page fields. The callback must already be set through
     * bindListener.
     */
    @Override
    public void onPacket(byte[] data) {
        if (data.length < 20) {
            return;
        }
        //清空数据
        if (data[19] == 1) {
            status = null;
        }
        if (status == null) {
            status = new FunctionSupport();
        }
        parseStatus(data);
        callback.onConfig(status);
        SdkInfoWriter.getInstance(context).saveFunctionSupport(status);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback callback) {
        this.callback = (ConfigListener) callback;
        onPacket(data);
    }

}
