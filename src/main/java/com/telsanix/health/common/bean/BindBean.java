/*
 * BindBean declares no fields or methods, so it carries no data.
 */
package com.telsanix.health.common.bean;

public  class BindBean {
}
