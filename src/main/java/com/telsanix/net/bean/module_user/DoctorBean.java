/*
 * Holds a doctor's contact details and an unread count as plain fields with getters and setters.
 * There is no logic or validation.
 */
package com.telsanix.net.bean.module_user;

public class DoctorBean {
    private String doctorId;/**医生Id**/
    private String doctorName;/**医生名称**/
    private String doctorAvatar;/**医生头像**/
    /**
     * A String keeps leading zeros and a leading plus sign, which a numeric type would drop.
     */
    private String telephone;/**联系电话**/
    /**
     * 0 when never set, the same as an explicit zero; nothing stops a negative value.
     */
    private int count;// 查询未读信息数量

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
