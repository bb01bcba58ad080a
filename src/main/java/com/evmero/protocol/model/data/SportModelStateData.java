/*
 * Holds a sport mode state reply: a raw mode int, a DeviceBusyState and a SwitchReadState for the
 * operation, each set after construction.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DeviceBusyState;
import com.evmero.protocol.model.state.SwitchReadState;

public class SportModelStateData {

    int mode;//数据模式
    DeviceBusyState deviceStatus;
    private SwitchReadState operateStatus;

    public SportModelStateData() {
		super();
	}


	public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDeviceStatus(DeviceBusyState deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setOperateStatus(SwitchReadState operateStatus) {
        this.operateStatus = operateStatus;
    }


    /**
     * Prints only the operation and device states; mode does not appear.
     */
    @Override
    public String toString() {
        return "SportModelStateData" + "{" + ",oprateStauts=" + operateStatus + ", deviceStauts=" + deviceStatus + '}';
    }
}
