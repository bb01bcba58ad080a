/*
 * Holds int current and target values, a list of practise strings and a list of nested RaiseBean
 * entries, each pairing a name with an int num, all through plain getters and setters.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class LimbFunctionBean{
    /**
     * Unlike BalanceAbilityBean, current and target are ints here, so an unset value reads as 0
     * rather than null.
     */
    private int current;
    private int target;
    private List<RaiseBean> raise;
    private List<String> practise;

    public int getCurrent(){
        return current;
    }

    public List<String> getPractise(){
        return practise;
    }

    public List<RaiseBean> getRaise(){
        return raise;
    }

    public int getTarget(){
        return target;
    }

    public void setCurrent(int current){
        this.current=current;
    }

    public void setPractise(List<String> practise){
        this.practise=practise;
    }

    public void setRaise(List<RaiseBean> raise){
        this.raise=raise;
    }

    public void setTarget(int target){
        this.target=target;
    }

    public static class RaiseBean{
        private String name;
        private int num;

        public String getName(){
            return name;
        }

        public int getNum(){
            return num;
        }

        public void setName(String name){
            this.name=name;
        }

        public void setNum(int num){
            this.num=num;
        }
    }
}
