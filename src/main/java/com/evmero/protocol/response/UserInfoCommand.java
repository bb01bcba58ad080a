/*
 * Sends the user's height, weight, age, sex and step goal as a 7-byte 0xA3 command and reports the
 * device's answer as an OperateState. sendCommand builds and sends the command; bindListener sets
 * the WristDataListener and runs onPacket, which reads byte 1 of the reply.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.WristDataListener;
import com.evmero.protocol.model.data.PersonInfoData;
import com.evmero.protocol.model.state.Gender;
import com.evmero.protocol.model.state.OperateState;

public class UserInfoCommand extends BaseResponse {


    /***********************参数区************************/

    /**
     * 回调对象
     */
    WristDataListener resultListener;



    /************************实现方法************************/

    private byte sexToByte(Gender types) {
        // Every value except WOMEN encodes as 1, and WOMEN encodes as 0.
        byte data = 0x01;
        switch (types) {
            case WOMEN:
                data = 0x00;
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * 创建设置命令
     */
    private byte[] buildSetCommand(final PersonInfoData userInfo) {
        // Height, weight and age each contribute only element 3 of their four-byte conversion, so
        // each takes one byte of the command.
        byte[] height = ConvertUtil.intToBytes(userInfo.getHeight());
        byte[] weight = ConvertUtil.intToBytes(userInfo.getWeight());
        byte[] age = ConvertUtil.intToBytes(userInfo.getAge());
        byte sex = sexToByte(userInfo.getESex());
        byte[] stepAim = new byte[2];
        // The step goal is cast to short and sent as two bytes, high first; for example, 10000
        // gives 0x27 0x10.
        stepAim[0] = ConvertUtil.toHighByte((short) userInfo.getStepAim());
        stepAim[1] = ConvertUtil.toLowByte((short) userInfo.getStepAim());
        final byte[] command = new byte[7];
        command[0] = (byte) 0xA3;
        command[1] = height[3];
        command[2] = weight[3];
        command[3] = age[3];
        command[4] = sex;
        command[5] = stepAim[0];
        command[6] = stepAim[1];
        return command;
    }

    @Override
    public void sendCommand(final BluetoothClient client,final String address, final f connectCallback, final PersonInfoData userInfo) {
        // The base overload receives the profile first; then the encoded bytes are sent through
        // the byte-array overload.
        super.sendCommand(client, address, connectCallback, userInfo);
        final byte[] value = buildSetCommand(userInfo);
        super.sendCommand(value, client, address, connectCallback);
    }


    @Override
    public void onPacket(final byte[] value) {
        super.onPacket(value);

        OperateState result = OperateState.UNKNOW;
        // A reply without byte 1 is reported as UNKNOW.
        if (value.length < 2) {
            this.resultListener.onWristData(result);
            return;
        }
        // Byte 1 equal to 1 means success and 0 means failure; any other value is UNKNOW, and the
        // listener is called exactly once on every path.
        if (value[1] == 0x01) {
            result = OperateState.OPRATE_SUCCESS;
            this.resultListener.onWristData(result);
        } else if (value[1] == 0x00) {
            result = OperateState.OPRATE_FAIL;
            this.resultListener.onWristData(result);
        } else {
            result = OperateState.UNKNOW;
            this.resultListener.onWristData(result);
        }
    }

    @Override
    public void bindListener(final byte[] value, MarkerCallback callback) {
        // The callback must be a WristDataListener or the cast throws ClassCastException.
        // onPacket relies on this field being set.
        this.resultListener = (WristDataListener) callback;
        onPacket(value);
    }


}
