/*
 * Carries one task's title, situation string and int count through getters and setters; count
 * defaults to 0 and the strings to null until they are set.
 */
package com.telsanix.net.bean.module_hardware;

public class HealthTaskBean{
    private String situation;
    private int count;
    private String title;

    public int getCount(){
        return count;
    }

    public String getSituation(){
        return situation;
    }

    public String getTitle(){
        return title;
    }

    public void setCount(int count){
        this.count=count;
    }

    public void setSituation(String situation){
        this.situation=situation;
    }

    public void setTitle(String title){
        this.title=title;
    }
}
