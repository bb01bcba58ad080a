/*
 * Shows one body part's self-check description and opens the self-check web page for it. onCreate
 * reads the DiseaseDescBean, poster URL and type name from the intent and fills the views. Tapping
 * start builds the page URL from the intent's typeUrl, adds the part id as partId, and opens it
 * through ARouter with the type name as the title.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.bean.module_health.DiseaseDescBean;

/**
 * “专业健康自查”：一个部位的自查说明，开始后进入自查页面
 */
public class PainDetailActivity extends BaseActivity {
    @BindView(R2.id.iv_poster)
    ImageView iv_poster;
    @BindView(R2.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R2.id.tv_part_name)
    TextView tv_part_name;
    @BindView(R2.id.tv_pain_content)
    TextView tv_pain_content;
    @BindView(R2.id.tv_pain_remind)
    TextView tv_pain_remind;
    /**
     * Set in onCreate from the "disease" extra that SelectPainAreaActivity supplies. Both onCreate
     * and the start button dereference it, so that extra must be present.
     */
    private DiseaseDescBean disease;

    @OnClick({R2.id.iv_back, R2.id.tv_start_check})
    public void OnClick(android.view.View view) {
        // Any bound view other than back starts the check. For example, a typeUrl of "/check" and
        // a part id of 5 give "/check?partId=5".
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            // 自查页面按类型给出，部位作为参数
            ARouter.getInstance().build("/common/HybridPageActivity")
                    .withString("url", getIntent().getStringExtra("typeUrl") + "?partId=" + disease.getId())
                    .withString("title", getIntent().getStringExtra("typeName"))
                    .withSerializable("source", HybridRefreshType.HYBRID_OTHER)
                    .navigation(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pain_detail);
        disease = (DiseaseDescBean) getIntent().getSerializableExtra("disease");
        Glide.with(this).load(getIntent().getStringExtra("poster")).into(iv_poster);
        tv_type_name.setText(getIntent().getStringExtra("typeName"));
        tv_part_name.setText(disease.getPartName());
        tv_pain_content.setText(disease.getContent());
        tv_pain_remind.setText(disease.getRemind());
    }
}
