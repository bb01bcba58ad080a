/*
 * Holds one day and the time slots offered on it. Each slot is a nested static bean with a single
 * text field, and nothing here orders or checks the slots.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

public class AppointmentTimeBean {

    /**
     * day : 20191113
     * timeResps : [{"time":"0"},{"time":"30"}]
     */

    private String day;
    /**
     * Slot times are Strings, so sorting them sorts as text: "9" would come after "30".
     */
    private List<TimeRespsBean> timeResps;

    public String getDay() {
        return day;
    }

    public List<TimeRespsBean> getTimeResps() {
        return timeResps;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTimeResps(List<TimeRespsBean> timeResps) {
        this.timeResps = timeResps;
    }

    public  static  class TimeRespsBean {
        /**
         * time : 0
         */

        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
