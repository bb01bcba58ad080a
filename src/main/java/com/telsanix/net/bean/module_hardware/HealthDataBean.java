/*
 * Holds usage figures as ints (duration, allDuration, useNum, taskDay), a pain string, a nested
 * BalanceBean with completed and incomplete counts, and a list of nested MotionBean entries. Every
 * member is read and written only through plain getters and setters, with no derived values and no
 * checks, so int fields read 0 and object fields read null until they are set.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class HealthDataBean{
    /**
     * Kept apart from allDuration; neither setter changes the other field, so the code that fills
     * this object decides how the two relate.
     */
    private int duration;
    private BalanceBean balance;
    private int useNum;
    private String pain;
    private int taskDay;
    private int allDuration;
    /**
     * getMotion returns the same list instance that setMotion stored.
     */
    private List<MotionBean> motion;

    public int getAllDuration(){
        return allDuration;
    }

    public BalanceBean getBalance(){
        return balance;
    }

    public int getDuration(){
        return duration;
    }

    public List<MotionBean> getMotion(){
        return motion;
    }

    public String getPain(){
        return pain;
    }

    public int getTaskDay(){
        return taskDay;
    }

    public int getUseNum(){
        return useNum;
    }

    public void setAllDuration(int allDuration){
        this.allDuration=allDuration;
    }

    public void setBalance(BalanceBean balance){
        this.balance=balance;
    }

    public void setDuration(int duration){
        this.duration=duration;
    }

    public void setMotion(List<MotionBean> motion){
        this.motion=motion;
    }

    public void setPain(String pain){
        this.pain=pain;
    }

    public void setTaskDay(int taskDay){
        this.taskDay=taskDay;
    }

    public void setUseNum(int useNum){
        this.useNum=useNum;
    }

    /**
     * Describes one motion entry as five strings; none is parsed, so level is held as text here,
     * not as a number.
     */
    public static class MotionBean{
        private String pic;
        private String type;
        private String title;
        private String level;
        private String content;

        public String getContent(){
            return content;
        }

        public String getLevel(){
            return level;
        }

        public String getPic(){
            return pic;
        }

        public String getTitle(){
            return title;
        }

        public String getType(){
            return type;
        }

        public void setContent(String content){
            this.content=content;
        }

        public void setLevel(String level){
            this.level=level;
        }

        public void setPic(String pic){
            this.pic=pic;
        }

        public void setTitle(String title){
            this.title=title;
        }

        public void setType(String type){
            this.type=type;
        }
    }
    /**
     * Two independent int counts with no stored total; a caller sums them itself, for example 3
     * completed plus 2 incomplete gives 5.
     */
    public static class BalanceBean{
        private int incomplete;
        private int completed;

        public int getCompleted(){
            return completed;
        }

        public int getIncomplete(){
            return incomplete;
        }

        public void setCompleted(int completed){
            this.completed=completed;
        }

        public void setIncomplete(int incomplete){
            this.incomplete=incomplete;
        }
    }
}
