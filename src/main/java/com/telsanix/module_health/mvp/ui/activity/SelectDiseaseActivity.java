/*
 * Lets the user choose a disease category before a health self-check. onCreate reads sourceType
 * and asks AppointmentPresenter for the categories. showDiseaseTypes fills the shared list that
 * DiseaseAdapter renders and preselects the first entry, and adapter callbacks replace that
 * selection. The next-step button opens PainDetailActivity for type 1 or SelectPainAreaActivity
 * otherwise, forwarding the selection's details and sourceType. Both the back icon and the system
 * back button leave through exitPage.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DiseaseContract;
import com.telsanix.module_health.mvp.presenter.AppointmentPresenter;
import com.telsanix.module_health.mvp.ui.adapter.DiseaseAdapter;
import com.telsanix.net.bean.module_health.DiseaseTypeBean;
import com.telsanix.net.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * “专业健康自查”：选择疾病
 */
public class SelectDiseaseActivity extends BaseActivity implements DiseaseContract.DiseaseTypeView {
    @BindView(R2.id.lv_disease_view) ListView lv_disease_view;
    @BindView(R2.id.tv_next_step) TextView tv_next_step;
    private AppointmentPresenter presenter;
    private DiseaseAdapter diseaseAdapter;
    private List<DiseaseTypeBean> diseaseList = new ArrayList<>();
    private DiseaseTypeBean selectedDisease;
    /**
     * When 1, leaving also navigates to the home screen. PlanDetailActivity opens this page with
     * 2.
     */
    private int sourceType = 0;

    /**
     * 退出当前页
     */
    private void exitPage() {
        if (sourceType == 1) {
            ARouter.getInstance().build("/main/HomeActivity").navigation(this);
        }
        // Posted on every exit. PlanDetailActivity reloads its plan when this tag arrives.
        RxBus.get().post("main_refresh_clock_time", "");
        finish();
    }

    @OnClick({R2.id.iv_back, R2.id.tv_next_step})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            exitPage();

        } else if (id == R.id.tv_next_step) {
            // A non-empty list means showDiseaseTypes has run, and that always sets
            // selectedDisease.
            if (diseaseList.size() > 0) {
                Intent intent = null;
                // Type 1 forwards only the first entry of the sub-list. Other types forward the
                // whole sub-list.
                if (selectedDisease.getType() == 1) {
                    intent = new Intent(this, PainDetailActivity.class);
                    intent.putExtra("disease", selectedDisease.getList().get(0));
                } else {
                    intent = new Intent(this, SelectPainAreaActivity.class);
                    intent.putExtra("diseaseList", (Serializable) selectedDisease.getList());
                }
                intent.putExtra("title", "");
                intent.putExtra("type", selectedDisease.getType());
                intent.putExtra("typeName", selectedDisease.getTypeName());
                intent.putExtra("typeUrl", selectedDisease.getTypeUrl());
                intent.putExtra("poster", selectedDisease.getPoster());
                intent.putExtra("sourceType", sourceType);
                startActivity(intent);

            } else {
                ToastUtil.show("");
            }
        }
    }

    @Override
    public void showDiseaseTypes(List<DiseaseTypeBean> responseList) {
        // A null or empty response leaves the list and the current selection unchanged.
        if (responseList != null && responseList.size() > 0) {
            // The first category becomes the default selection and is flagged as checked.
            selectedDisease = responseList.get(0);
            selectedDisease.setChecked(true);

            diseaseList.clear();
            diseaseList.addAll(responseList);
            diseaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same exit path as the back icon.
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_disease);

        sourceType = getIntent().getIntExtra("sourceType", 0);

        presenter = new AppointmentPresenter(this);
        presenter.loadDiseaseTypes();

        // The adapter shares diseaseList and is also given the next-step button.
        diseaseAdapter = new DiseaseAdapter(this, diseaseList, tv_next_step);
        lv_disease_view.setAdapter(diseaseAdapter);
        diseaseAdapter.setSelectListener(new DiseaseAdapter.OnDiseaseSelectListener() {
            @Override
            public void onDiseaseSelected(DiseaseTypeBean diseaseTypeBean) {
                selectedDisease = diseaseTypeBean;
            }
        });
    }
}
