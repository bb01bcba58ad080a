/*
 * Parses a pressure-setting response into a BpSettingData and passes it to the bound
 * StepDataListener. High and low pressure sit at bytes 2 and 3, and the model byte at 4. The
 * status byte at 5 and the function byte at 1 together select one AngioAdjustState. Packets of 20
 * bytes or more also carry an adjuster progress and an on/off flag. bindListener must run first,
 * because onPacket uses the listener it stores.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.StepDataListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.BpSettingData;
import com.evmero.protocol.model.state.AngioAdjustState;
import com.evmero.protocol.model.state.DetectModel;

public class DetectModelHandler extends BaseResponse {

    /**
     * Package-visible; assigned by bindListener before onPacket delivers to it.
     */
    StepDataListener detectListener;

    @Override
    public void onPacket(byte[] datas) {
        super.onPacket(datas);
        BpSettingData bpSettingData = parseAngioResult(datas);
        detectListener.onStepData(bpSettingData);
    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        detectListener = (StepDataListener) callback;
        onPacket(datas);
    }


    public BpSettingData parseAngioResult(byte[] datas) {
        AngioAdjustState result = AngioAdjustState.UNKONW;
        BpSettingData angioData = new BpSettingData(result, DetectModel.DETECT_MODEL_PUBLIC, 0, 0);
        // Under 6 bytes, the defaults are returned: UNKONW, public model and zero pressures.
        if (datas.length < 6) {
            angioData.setStatus(AngioAdjustState.UNKONW);
            return angioData;
        }
        int[] values = ConvertUtil.bytesToIntArray(datas);
        // The pressures come from the int-array form of bytes 2 and 3. The function, model and
        // status bytes stay signed and are compared with small constants.
        int hightPressure = values[2];
        int lowPressure = values[3];


        byte functionByte = datas[1];
        byte modelByte = datas[4];
        byte statusByte = datas[5];

        if (datas.length >= 20) {
            // Progress is byte 6 in int form, and a non-zero byte 7 turns the adjuster flag on.
            // Shorter packets leave both at their constructor defaults.
            int angioAdjusterProgress = ConvertUtil.bytesToIntArray(datas)[6];
            boolean ischeck = false;
            if (datas[7] != 0) {
                ischeck = true;
            }
            angioData.setAngioAdjusterProgress(angioAdjusterProgress);
            angioData.setAngioAdjuster(ischeck);
        }

        // Pressures and model are set before the status is checked, so even an UNKONW result
        // carries them.
        angioData.setHighPressure(hightPressure);
        angioData.setLowPressure(lowPressure);
        angioData.setModel(toDetectModel(modelByte));


        // Only status 0–3 with function 0, 1, 6, 7, 8 or 9 is accepted. Anything else, such as
        // function 2, returns UNKONW.
        if ((statusByte != 1 && statusByte != 0 && statusByte != 3 && statusByte != 2) ||
                (functionByte != 1 && functionByte != 0 && functionByte != 6 && functionByte != 7 && functionByte != 8 && functionByte != 9)) {
            angioData.setStatus(AngioAdjustState.UNKONW);
            return angioData;
        }

        // The status picks the operation group: 0 normal setting, 1 private setting, 2 read, 3
        // cancel adjuster. Within each group, function 1 is that group's success and 0 its
        // failure. Functions 6, 7, 8 and 9 map to the same adjuster states in every group. For
        // example, status 2 with function 1 gives READ_SUCCESS, and status 3 with function 0 gives
        // CANCLE_ANGIO_ADJUSTER_FAIL.
        if (statusByte == 0) {
            if (functionByte == 1) {
                result = AngioAdjustState.SETTING_NORMAL_SUCCESS;
            } else if (functionByte == 6) {
                result = AngioAdjustState.ANGIO_ADJUSTER_ING;
            } else if (functionByte == 7) {
                result = AngioAdjustState.ANGIO_ADJUSTER_FAIL;
            } else if (functionByte == 8) {
                result = AngioAdjustState.ANGIO_ADJUSTER_SUCCESS;
            }else if (functionByte == 9){
                result = AngioAdjustState.ANGIO_ADJUSTER_DEVICE_BUSY;
            } else {
                result = AngioAdjustState.SETTING_NORMAL_FAIL;
            }
        } else if (statusByte == 1) {
            if (functionByte == 1) {
                result = AngioAdjustState.SETTING_PRIVATE_SUCCESS;
            } else if (functionByte == 6) {
                result = AngioAdjustState.ANGIO_ADJUSTER_ING;
            } else if (functionByte == 7) {
                result = AngioAdjustState.ANGIO_ADJUSTER_FAIL;
            } else if (functionByte == 8) {
                result = AngioAdjustState.ANGIO_ADJUSTER_SUCCESS;
            }else if (functionByte == 9) {
                result = AngioAdjustState.ANGIO_ADJUSTER_DEVICE_BUSY;
            }else {
                result = AngioAdjustState.SETTING_PRIVATE_FAIL;
            }
        } else if (statusByte == 2) {
            if (functionByte == 1) {
                result = AngioAdjustState.READ_SUCCESS;
            } else if (functionByte == 6) {
                result = AngioAdjustState.ANGIO_ADJUSTER_ING;
            } else if (functionByte == 7) {
                result = AngioAdjustState.ANGIO_ADJUSTER_FAIL;
            } else if (functionByte == 8) {
                result = AngioAdjustState.ANGIO_ADJUSTER_SUCCESS;
            }else if (functionByte == 9) {
                result = AngioAdjustState.ANGIO_ADJUSTER_DEVICE_BUSY;
            }else {
                result = AngioAdjustState.READ_FAIL;
            }
        } else if (statusByte == 3) {
            if (functionByte == 1) {
                result = AngioAdjustState.CANCLE_ANGIO_ADJUSTER_SUCCESS;
            } else if (functionByte == 6) {
                result = AngioAdjustState.ANGIO_ADJUSTER_ING;
            } else if (functionByte == 7) {
                result = AngioAdjustState.ANGIO_ADJUSTER_FAIL;
            } else if (functionByte == 8) {
                result = AngioAdjustState.ANGIO_ADJUSTER_SUCCESS;
            }else if (functionByte == 9) {
                result = AngioAdjustState.ANGIO_ADJUSTER_DEVICE_BUSY;
            }else {
                result = AngioAdjustState.CANCLE_ANGIO_ADJUSTER_FAIL;
            }
        } else {
            result = AngioAdjustState.UNKONW;
        }
        angioData.setStatus(result);
        return angioData;
    }

    private DetectModel toDetectModel(byte value) {
        // Only 1 selects the private model; 0 and every other value give the public model.
        if (value == 0) {
            return DetectModel.DETECT_MODEL_PUBLIC;
        } else if (value == 1) {
            return DetectModel.DETECT_MODEL_PRIVATE;
        } else {
            return DetectModel.DETECT_MODEL_PUBLIC;
        }
    }
}
