/*
 * Records the outcome of a countdown operation: an id, second counts for watch and app, flags for
 * the watch UI and for which side keeps time, a success flag and a CountState. Fields start at 0,
 * false or null and are filled only through setters; toString is the only reader.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.CountState;

public class CountDownData {
    private boolean isOprateSuccess;//操作是否成功

    /**
     * Written by setCountDownId, whose casing differs from the field name.
     */
    private int countDownID;
    /**
     * Watch and app second counts are kept apart; neither is derived from the other.
     */
    private int countDownSecondWatch;
    private int countDownSecondApp;
    private boolean isOpenWatchUI;//是否开启手表的UI界面，true：开启
    private boolean isCountDownByWatch;//true：由手表计时 false：由APP计时

    private CountState status;

    public void setCountDownId(int countDownID) {
        this.countDownID = countDownID;
    }

    public void setStatus(CountState status) {
        this.status = status;
    }

    public void setOprateSuccess(boolean oprateSuccess) {
        isOprateSuccess = oprateSuccess;
    }

    public void setCountDownSecondWatch(int countDownSecondWatch) {
        this.countDownSecondWatch = countDownSecondWatch;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        isOpenWatchUI = openWatchUI;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public void setCountDownByWatch(boolean countDownByWatch) {
        isCountDownByWatch = countDownByWatch;
    }

    @Override
    public String toString() {
        return "CountDownData{" +
                "isOprateSuccess=" + isOprateSuccess +
                ", countDownID=" + countDownID +
                ", countDownSecondWatch=" + countDownSecondWatch +
                ", countDownSecondApp=" + countDownSecondApp +
                ", isOpenWatchUI=" + isOpenWatchUI +
                ", isCountDownByWatch=" + isCountDownByWatch +
                ", status=" + status +
                '}';
    }
}
