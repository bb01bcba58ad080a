package com.telsanix.net.bean.module_hardware;

/**
 * The type of DataBean.reports; nothing reads its members.
 */
public class HealthReport {
}
