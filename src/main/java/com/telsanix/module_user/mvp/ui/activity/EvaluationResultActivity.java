/*
 * Lists the user's past evaluation reports. The activity builds a RecyclerView whose adapter works
 * over the activity's own list, asks EvaluationPresenter to load records, and handles the answer
 * in onEvaluations. Results are appended to the shared list and the adapter is told to redraw; a
 * null or empty answer shows the empty view instead. The back icon hides the keyboard and leaves
 * with a slide-right transition.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.EvaluationCallbacks;
import com.telsanix.module_user.mvp.presenter.EvaluationPresenter;
import com.telsanix.module_user.mvp.ui.adapter.EvaluationAdapter;
import com.telsanix.net.bean.module_user.EvaluationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史评估报告界面
 */
@Route(path = "/user/EvaluationResultActivity")
public class EvaluationResultActivity extends BaseActivity implements EvaluationCallbacks.EvaluationListener {

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.evaluation_records_list)
    RecyclerView recyclerView;
    private EvaluationAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so changes made in onEvaluations are what
     * it displays.
     */
    private List<EvaluationBean> evaluations;
    private EvaluationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluation_result);
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        evaluations = new ArrayList<>();
        adapter = new EvaluationAdapter(this, evaluations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The presenter is created after the adapter and list exist, since its answer writes into
        // them.
        presenter = new EvaluationPresenter(this);
        presenter.loadEvaluations();
    }

    @Override
    public void onEvaluations(List<EvaluationBean> evaluationBeans) {
        // The views are null once the bindings are cleared, so an answer that arrives after the
        // screen is gone is dropped.
        if (ll_empty_view == null|| recyclerView == null) {
            return;
        }
        if (evaluationBeans != null && evaluationBeans.size() > 0) {
            ll_empty_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Records are appended rather than replaced, so each non-empty answer adds to what is
            // shown.
            evaluations.addAll(evaluationBeans);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty answer hides the list, but items already in it stay in memory.
            ll_empty_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            try {
                StringUtils.setKeyboardVisible(this, false);
                onBackPressed();//返回
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
