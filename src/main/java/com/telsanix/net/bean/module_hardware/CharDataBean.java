package com.telsanix.net.bean.module_hardware;

/**
 * The type of SumLevelBean.chartData and WatchBean.chartDatas; nothing reads its members.
 */
public class CharDataBean {
}
