/*
 * Shows the assessment history screen, which holds a ListView of records; only the back view has
 * behavior, and it closes the screen. The annotations use R2 ids because they need constants,
 * while the handler compares the clicked view against R ids at runtime.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;

/**
* @Description: 评估记录的历史列表
*/
public class AssessmentHistoryActivity extends BaseActivity {
    @BindView(R2.id.lv_history)
    ListView lv_history;

    @OnClick({R2.id.iv_back, R2.id.tv_next_step})
    public void OnClick(View view) {
        // Clicked views other than iv_back fall through without effect.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_history);
    }


}
