/*
 * Shows a list of task records, with an empty view when none come back. onCreate sets the layout
 * and calls setupViews, which creates the backing list and adapter and asks TaskRecordPresenter to
 * load. The results arrive through onRecords. The back icon hides the keyboard and leaves the
 * screen.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.TaskRecordCallbacks;
import com.telsanix.module_user.mvp.presenter.TaskRecordPresenter;
import com.telsanix.module_user.mvp.ui.adapter.TaskRecordsAdapter;
import com.telsanix.net.bean.module_user.TaskRecordsBean;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordsActivity extends BaseActivity implements TaskRecordCallbacks.TaskRecordListener {

    @BindView(R2.id.task_records_list)
    RecyclerView recyclerView;
    private TaskRecordsAdapter adapter;
    private List<TaskRecordsBean.ListBean> records;
    private TaskRecordPresenter presenter;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * records is created here rather than in a constructor, so onRecords may run only after
     * setupViews. The adapter holds this same list, so adding to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private void setupViews(){
        records = new ArrayList<>();
        adapter = new TaskRecordsAdapter(this,records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new TaskRecordPresenter(this);
        presenter.loadTaskRecords();
    }

    @Override
    public void onRecords(List<TaskRecordsBean.ListBean> list) {
        if(ll_empty_view == null || recyclerView == null) return;
        // Non-empty results are appended to what is already shown rather than replacing it. A null
        // or empty result shows the empty view without clearing records.
        if(list != null && list.size() > 0){
            ll_empty_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            records.addAll(list);
            adapter.notifyDataSetChanged();
        }else{
            ll_empty_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View view){
        if (view.getId() == R.id.iv_back) {
            // Any exception from hiding the keyboard, going back or running the slide transition
            // is printed instead of propagating out of the click.
            try{
                StringUtils.setKeyboardVisible(this,false);
                onBackPressed();
                overrideSlideRight(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_records);
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
