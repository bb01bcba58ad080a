/*
 * Shows the about screen: sets the title and fills the version line with the value Hawk holds
 * under "versionName".
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;

/**
 * 关于我们: the app version the application stored under "versionName".
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar("关于我们", "");
        TextView versionView = (TextView) findViewById(R.id.tv_version_name);
        // Hawk returns the given default when no value is stored, so the line then shows only the
        // prefix.
        versionView.setText("V" + Hawk.get("versionName", ""));
    }
}
