package com.telsanix.module_health.mvp.ui.activity;

/**
 * RxBus event: a training video has played to its end.
 */
public class VideoCompletedEvent {
}
