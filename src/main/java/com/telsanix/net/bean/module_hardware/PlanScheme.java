package com.telsanix.net.bean.module_hardware;

public class PlanScheme {
}
