package com.telsanix.net.bean.module_hardware;

/**
 * The type of WatchBean.data; nothing reads its members.
 */
public class WatchCharBean {
}
