package com.telsanix.net.bean.module_hardware;

/**
 * The type of SleepBean.leftDesc and rightDesc; nothing reads its members.
 */
public class BloodCurrentBean {
}
