/*
 * Deprecated screen that only inflates activity_health_records on top of BaseActivity, with no
 * data loading or event handling.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;

@Deprecated
public class HealthRecordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_records);
    }
}
