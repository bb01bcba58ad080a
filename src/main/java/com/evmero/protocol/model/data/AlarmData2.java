/*
 * Pairs a ClearReadState with a list of AlarmData entries, both fixed by the constructor, and
 * renders them through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.ClearReadState;
import com.evmero.protocol.setting.AlarmData;

import java.util.List;

public class AlarmData2 {
    ClearReadState operate;

    List<AlarmData> alarm2SettingList;//二代闹钟列表

    /**
     * Either argument may be null; string concatenation in toString then prints "null" for it.
     */
    public AlarmData2(ClearReadState operate, List<AlarmData> alarm2SettingList) {
        this.operate = operate;
        this.alarm2SettingList = alarm2SettingList;
    }

    @Override
    public String toString() {
        return "AlarmData2{" +
                "oprate=" + operate +
                ", alarm2SettingList=" + alarm2SettingList +
                '}';
    }
}
