/*
 * Holds one parameter set or read reply as given to its constructor: the status, the direction and
 * three codes. It has no getters, so the values leave the object only through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadStatus;

/**
 * 参数设置/读取的回应: 状态, 方向和三个参数值
 */
public class ParamData {
    SettingReadStatus status;
    int direction;
    int code0;
    int code1;
    int code2;

    public ParamData(SettingReadStatus status, int direction, int code0, int code1, int code2) {
        this.status = status;
        this.direction = direction;
        this.code0 = code0;
        this.code1 = code1;
        this.code2 = code2;
    }

    @Override
    public String toString() {
        return "ParamData{status=" + status + ", direction=" + direction + ", code0=" + code0
                + ", code1=" + code1 + ", code2=" + code2 + '}';
    }
}
