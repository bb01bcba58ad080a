/*
 * Holds a SettingReadState and an int screen style, both set through setters. Its toString output
 * is labelled ScreenLightData, so log lines from the two classes are told apart by the screenStyle
 * field.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadState;

public class ScreenStyleData {

    SettingReadState status;
    int screenStyle;   //屏幕样式

    public void setStatus(SettingReadState status) {
        this.status = status;
    }

    public void setScreenStyle(int screenStyle) {
        this.screenStyle = screenStyle;
    }

    @Override
    public String toString() {
        return "ScreenLightData{" +
                "status=" + status +
                ", screenStyle=" + screenStyle +
                '}';
    }
}
