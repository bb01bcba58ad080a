/*
 * Holds one item: an int type, a ResultDoctorBean from the user module, a ResultAppointBean, a
 * loading flag, an int imageType and content text. Nothing here ties type to which bean is set, so
 * each field must be read on its own.
 */
package com.telsanix.net.bean.module_health;

import com.telsanix.net.bean.module_user.ResultDoctorBean;

public class OnLineChatItemBean {

    private int type;
    private ResultDoctorBean resultDoctorBean;
    private ResultAppointBean resultAppointBean;
    /**
     * Read by isShowLoading and written by setShowLoading; it is false until set.
     */
    private boolean isShowLoading;
    /**
     * imageType is an int apart from type, and both default to 0.
     */
    private int imageType;
    private String content;

    public String getContent() {
        return content;
    }

    public int getImageType() {
        return imageType;
    }

    public ResultAppointBean getResultAppointBean() {
        return resultAppointBean;
    }

    public ResultDoctorBean getResultDoctorBean() {
        return resultDoctorBean;
    }

    public int getType() {
        return type;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setResultAppointBean(ResultAppointBean resultAppointBean) {
        this.resultAppointBean = resultAppointBean;
    }

    public void setResultDoctorBean(ResultDoctorBean resultDoctorBean) {
        this.resultDoctorBean = resultDoctorBean;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void setType(int type) {
        this.type = type;
    }


}
