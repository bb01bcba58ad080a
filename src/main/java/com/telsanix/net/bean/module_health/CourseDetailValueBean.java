/*
 * Holds one item's id, name, price, count, status, sale picture and picture list, plus two boolean
 * flags, with a getter and setter for each field and no validation.
 */
package com.telsanix.net.bean.module_health;

import java.util.ArrayList;

public class CourseDetailValueBean {

    private int id;
    private String name;
    private String price;
    private int count;
    private String salePic;
    /**
     * Read by isBuy() and written by setBuy(); the getter has the same name as the field.
     */
    private boolean isBuy;
    /**
     * Same pattern as isBuy: isShow() reads it and setShow() writes it, and it is false by
     * default.
     */
    private boolean isShow;
    private int status;
    /**
     * The ArrayList is returned directly, so callers that add or remove pictures change this
     * object's list.
     */
    private ArrayList<String> pics;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePic() {
        return salePic;
    }

    public int getStatus() {
        return status;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalePic(String salePic) {
        this.salePic = salePic;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
