package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.ModuleUserR;

/**
 * Deprecated screen that only shows activity_health_records.
 */
@Deprecated
public class HealthRecordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleUserR.layout.activity_health_records);
    }
}
