package com.telsanix.net.bean.module_hardware;

/**
 * The type of DataBean.cycle; nothing reads its members.
 */
public class PlanScheme {
}
