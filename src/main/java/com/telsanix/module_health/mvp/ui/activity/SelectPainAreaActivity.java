/*
 * Lists the body parts from the intent's diseaseList extra and opens PainDetailActivity for the
 * part that is tapped. The list adapter receives only part names, built in the same order as
 * diseaseList, so a row's position indexes straight back into that list.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.adapter.PainAssessAdapter;
import com.telsanix.net.bean.module_health.DiseaseDescBean;

import java.util.ArrayList;
import java.util.List;

/**
 * “专业健康自查”：选择疼痛部位，再进入该部位的自查
 */
public class SelectPainAreaActivity extends BaseActivity {
    @BindView(R2.id.lv_pain_area)
    ListView lv_pain_area;
    /**
     * Read once in onCreate and kept for the click handler. A null extra throws in the for-each
     * below.
     */
    private List<DiseaseDescBean> diseaseList;

    @OnClick(R2.id.iv_back)
    public void OnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pain_area);
        diseaseList = (List<DiseaseDescBean>) getIntent().getSerializableExtra("diseaseList");
        List<String> areas = new ArrayList<>();
        for (DiseaseDescBean disease : diseaseList) {
            areas.add(disease.getPartName());
        }
        lv_pain_area.setAdapter(new PainAssessAdapter(this, areas));
        lv_pain_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 其余参数原样交给自查详情
                Intent intent = new Intent(getIntent());
                intent.setClass(SelectPainAreaActivity.this, PainDetailActivity.class);
                // The full list is removed so only the picked DiseaseDescBean travels on. Every
                // other extra, which PainDetailActivity reads, is kept as it came.
                intent.removeExtra("diseaseList");
                intent.putExtra("disease", diseaseList.get(position));
                startActivity(intent);
            }
        });
    }
}
