/*
 * Holds one SwitchReadState for the wrist-wear check switch, null until setCheckWearState runs,
 * and prints it through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SwitchReadState;

public class CheckWearData {

    /*腕上检测功能开关状态*/
    SwitchReadState checkWearState;

    public void setCheckWearState(SwitchReadState checkWearState) {
        this.checkWearState = checkWearState;
    }

    @Override
    public String toString() {
        return "CheckWearData{" +
                "checkWearState=" + checkWearState +
                '}';
    }
}
