/*
 * Pairs a SettingReadResult with a list of AlarmSetting entries. Both are set only through setters
 * and read back only through toString, since the class has no getters.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadResult;
import com.evmero.protocol.model.setting.AlarmSetting;
import java.util.List;

public class AlarmData {

    private SettingReadResult status;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show up here and in toString.
     */
    private List<AlarmSetting> alarmSettingList;

    public void setStatus(SettingReadResult status) {
        this.status = status;
    }

    public void setAlarmSettingList(List<AlarmSetting> alarmSettingList) {
        this.alarmSettingList = alarmSettingList;
    }

    @Override
    public String toString() {
        return "AlarmData{" +
                "status=" + status +
                ", alarmSettingList=" + alarmSettingList +
                '}';
    }
}
