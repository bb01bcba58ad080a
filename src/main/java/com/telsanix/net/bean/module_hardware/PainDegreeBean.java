/*
 * Bundles a list of Integer ids, a list of nested ListBean name and result string pairs, and a
 * list of practise strings, exposed through getters and setters that do not copy.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class PainDegreeBean{
    /**
     * The elements are boxed Integer, so the list can hold null entries; nothing in this class
     * links an id to a ListBean by position.
     */
    private List<Integer> ids;
    private List<ListBean> list;
    private List<String> practise;

    public List<Integer> getIds(){
        return ids;
    }

    public List<ListBean> getList(){
        return list;
    }

    public List<String> getPractise(){
        return practise;
    }

    public void setIds(List<Integer> ids){
        this.ids=ids;
    }

    public void setList(List<ListBean> list){
        this.list=list;
    }

    public void setPractise(List<String> practise){
        this.practise=practise;
    }

    public static class ListBean{
        private String name;
        private String result;

        public String getName(){
            return name;
        }

        public String getResult(){
            return result;
        }

        public void setName(String name){
            this.name=name;
        }

        public void setResult(String result){
            this.result=result;
        }
    }
}
