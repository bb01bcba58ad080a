/*
 * A lazy singleton whose one method passes an unregister call straight to the default RxBus
 * instance.
 */
package com.telsanix.health.common.util;

import com.hwangjr.rxbus.RxBus;

/**
 * Registers and unregisters RxBus subscribers.
 */
public class RxBusManager {
    private static RxBusManager instance;

    public static synchronized RxBusManager getInstance() {
        if (instance == null) {
            instance = new RxBusManager();
        }
        return instance;
    }

    public void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }
}
