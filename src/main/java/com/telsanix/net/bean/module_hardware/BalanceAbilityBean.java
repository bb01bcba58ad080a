/*
 * Holds a current value, a target value and a list of practise entries, all kept as strings,
 * behind plain getters and setters that do no checks or conversion.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class BalanceAbilityBean{
    private String current;
    private String target;
    private List<String> practise;

    public String getCurrent(){
        return current;
    }

    public List<String> getPractise(){
        return practise;
    }

    public String getTarget(){
        return target;
    }

    public void setCurrent(String current){
        this.current=current;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null.
     */
    public void setPractise(List<String> practise){
        this.practise=practise;
    }

    public void setTarget(String target){
        this.target=target;
    }
}
