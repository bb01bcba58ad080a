package com.telsanix.module_health.mvp.model;

/**
 * RxBus event: the player page is to close.
 */
public class ExitEvent {
}
