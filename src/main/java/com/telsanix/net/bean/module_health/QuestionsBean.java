/*
 * Describes one question: its text, a show time and type kept as strings, an int id, and its
 * answer items. The answer items are nested ItemsBean objects, each carrying a checked flag that
 * callers can change after the data is loaded. Like the rest of the class, the item list is stored
 * and returned by reference, not copied.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class QuestionsBean implements Serializable {
    private String content;
    private String showTime;
    private int id;
    private String type;

    /**
     * Null until set, so code that walks the items needs a null check; an empty list simply yields
     * no items.
     */
    private List<ItemsBean> items;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ItemsBean implements Serializable {
        private int id;
        private String explainInfo;

        /**
         * Every new item starts unchecked. Only setChecked changes this flag, and the bean never
         * resets it on its own.
         */
        private boolean isChecked = false;

        public String getExplainInfo() {
            return explainInfo;
        }

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setExplainInfo(String explainInfo) {
            this.explainInfo = explainInfo;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
