/*
 * Wraps one SettingReadCode for an operation status, given to the constructor and replaceable
 * through setOperateStatus, and prints it through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadCode;

public class WomenData {
    public WomenData(SettingReadCode operateStatus) {
        this.operateStatus = operateStatus;
    }
    private SettingReadCode operateStatus;
    public void setOperateStatus(SettingReadCode operateStatus) {
        this.operateStatus = operateStatus;
    }

    @Override
    public String toString() {
        return "WomenData{" +
                "oprateStatus=" + operateStatus +
                '}';

    }
}
