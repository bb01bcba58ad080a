package com.telsanix.module_health.mvp.listener;

/**
 * Told the speed picked in SpeedSelectDialog.
 */
public interface OnSpeedSelectListener {
    void onSpeedSelected(float speed);
}
