package com.telsanix.net.bean.module_user;

/**
 * Reply to adding images to a booking chat; its reader takes it whole.
 */
public class ResultMediaInfoBean {
}
