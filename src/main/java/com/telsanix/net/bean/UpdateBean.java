package com.telsanix.net.bean;

/**
 * Result of the version check; its only reader, UpdateCallbacks.UpdateCallback, takes it whole.
 */
public class UpdateBean {
}
