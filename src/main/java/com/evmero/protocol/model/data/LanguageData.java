/*
 * Carries the result of a language operation: an OperateState outcome and the LanguageType it
 * concerns, filled by the setters and printed by toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.LanguageType;
import com.evmero.protocol.model.state.OperateState;

public class LanguageData {
    OperateState status;
    LanguageType language;

    public void setLanguage(LanguageType language) {
        this.language = language;
    }

    public void setStatus(OperateState status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "LanguageData{" +
                "stauts=" + status +
                ", language=" + language +
                '}';
    }
}
