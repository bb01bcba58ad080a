package com.telsanix.net.bean.module_health;

/**
 * The type of MainPageBean.tags; nothing reads its members.
 */
public class TagsBean {
}
