/*
 * Models a list of places plus one shared staticMap string. Each RecordsBean holds one place's
 * address, hours, picture, distance, coordinates, two int counters and its nested doctor list.
 * Data flows one way, from setters into the nested beans and back out through getters. Nothing
 * here computes, converts or checks a value. None of the three classes implements Serializable, so
 * they cannot be passed where Java serialization is required without changes.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class ResultShopBeans {

    /**
     * One value for the whole result, not for each record, so every record shares it.
     */
    private String staticMap;
    /**
     * Null until set. Entries keep the order in which the caller's list holds them.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getStaticMap() {
        return staticMap;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setStaticMap(String staticMap) {
        this.staticMap = staticMap;
    }

    /**
     * Static nested class, so it can be created without an enclosing ResultShopBeans instance.
     */
    public static class RecordsBean {
        private String address;
        /**
         * Both this and casesNum are plain ints that default to 0. A missing count therefore looks
         * the same as a real count of zero.
         */
        private int bookingNum;
        private String businessHours;
        private int casesNum;
        private String departmentPic;
        /**
         * Kept as text, not a number, so sorting or comparing by distance means parsing it first.
         * A string compare would put "10" before "9".
         */
        private String distance;
        /**
         * This id is a String, while ResultAppointBean's booking id is an int. Code linking the
         * two must convert.
         */
        private String id;
        private String introduce;
        private String title;
        /**
         * Latitude and longitude are strings. Numeric use needs parsing, and Double.parseDouble
         * throws NumberFormatException on malformed text and NullPointerException on null.
         */
        private String lat;
        private String lng;
        /**
         * Stored by reference and null until set. A record with no doctors may hold either null or
         * an empty list, and readers must handle both.
         */
        private List<DoctorListBean> doctorList;

        public String getAddress() {
            return address;
        }

        public int getBookingNum() {
            return bookingNum;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public int getCasesNum() {
            return casesNum;
        }

        public String getDepartmentPic() {
            return departmentPic;
        }

        public String getDistance() {
            return distance;
        }

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBookingNum(int bookingNum) {
            this.bookingNum = bookingNum;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public void setCasesNum(int casesNum) {
            this.casesNum = casesNum;
        }

        public void setDepartmentPic(String departmentPic) {
            this.departmentPic = departmentPic;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Nested inside RecordsBean. Refer to it as ResultShopBeans.RecordsBean.DoctorListBean
         * from outside.
         */
        public static class DoctorListBean {
            private String avatar;
            /**
             * Separate from the enclosing RecordsBean.bookingNum. Neither value is derived from
             * the other here.
             */
            private int bookingNum;
            private String doctorLevel;
            private String id;
            private String nickName;
            private String practicePlace;
            /**
             * Int code with no mapping in this class. An unset value reads as 0.
             */
            private int type;

            public String getAvatar() {
                return avatar;
            }

            public int getBookingNum() {
                return bookingNum;
            }

            public String getDoctorLevel() {
                return doctorLevel;
            }

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPracticePlace() {
                return practicePlace;
            }

            public int getType() {
                return type;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBookingNum(int bookingNum) {
                this.bookingNum = bookingNum;
            }

            public void setDoctorLevel(String doctorLevel) {
                this.doctorLevel = doctorLevel;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPracticePlace(String practicePlace) {
                this.practicePlace = practicePlace;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
