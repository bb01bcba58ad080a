/*
 * Holds one training course's detail: text fields, a purchase URL, count, id and type codes,
 * prices, picture URLs and two flags. The values are set and read directly with no computation.
 * The two prices use different types, an int marking price and a double price, which matters when
 * comparing or showing them together. The class does not implement Serializable.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class TrainingCourseDetailBean {
    private String buyUrl;
    private String content;
    private int count;
    private String expressPrice;
    private String expressType;
    private int id;
    /**
     * An int, while price is a double. Comparing them promotes markingPrice to double, so 199
     * becomes 199.0 before the compare.
     */
    private int markingPrice;
    /**
     * Double arithmetic is binary floating point. Summing 0.1 and 0.2 gives 0.30000000000000004,
     * so totals built from this field may need rounding before display.
     */
    private double price;
    private int serviceCategory;
    private String serviceCode;
    private String serviceContent;
    private String serviceName;
    private int serviceType;
    private String unit;
    /**
     * Picture strings in list order, stored by reference and null until set.
     */
    private List<String> pics;
    /**
     * Exposed through isBuy and setBuy, so bean introspection names this property buy.
     * TrainPlanBean.CourseItemBean exposes its flag as isBuy.
     */
    private boolean isBuy;
    /**
     * Exposed through isShow and setShow as property show. It defaults to false until set.
     */
    private boolean isShow;


    public String getBuyUrl() {
        return buyUrl;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getExpressType() {
        return expressType;
    }

    public int getId() {
        return id;
    }

    public int getMarkingPrice() {
        return markingPrice;
    }

    public List<String> getPics() {
        return pics;
    }

    public double getPrice() {
        return price;
    }

    public int getServiceCategory() {
        return serviceCategory;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpressPrice(String expressPrice) {
        this.expressPrice = expressPrice;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarkingPrice(int markingPrice) {
        this.markingPrice = markingPrice;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setServiceCategory(int serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
