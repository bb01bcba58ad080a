package com.telsanix.net.bean.module_health;

public class TagsBean {
}
