package com.telsanix.net.bean.module_user;

public class ResultMediaInfoBean {
}
