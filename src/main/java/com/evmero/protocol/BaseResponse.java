package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.constant.GattConstants;
import com.evmero.protocol.model.data.PersonInfoData;
import com.evmero.protocol.model.data.TimeData;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;

/**
 * 设备回应处理的基类: 每个操作码一个子类, 由管理器把通知数据交给它.
 */
public class BaseResponse {

    /**
     * Set by the manager before the first reply arrives; the handlers read and write the SDK
     * cache through it.
     */
    protected Context context;

    /**
     * 处理设备的一条回应
     */
    public void onPacket(byte[] value) {
    }

    /**
     * 记下回调再处理回应
     */
    public void bindListener(byte[] value, MarkerCallback callback) {
    }

    /**
     * 向写特征值写一条命令
     */
    public void sendCommand(byte[] value, BluetoothClient client, String address, f response) {
        client.write(address, GattConstants.SERVICE_F008, GattConstants.CHAR_WRITE_F008_1, value, response);
    }

    /**
     * 密码校验及时间同步
     */
    public void sendCommand(BluetoothClient client, String address, f response, String number, boolean isAllCheck, TimeData time) {
    }

    /**
     * 设置个人信息
     */
    public void sendCommand(BluetoothClient client, String address, f response, PersonInfoData userInfo) {
    }

    /**
     * 连接后读取
     */
    public void onConnected(BluetoothClient client, String address, f response) {
    }
}
