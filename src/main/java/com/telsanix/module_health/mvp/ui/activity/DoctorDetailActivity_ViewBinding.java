/*
 * Connects a DoctorDetailActivity to the views in its inflated layout and later releases them. The
 * constructor looks up each view by resource id and stores it in the matching activity field.
 * unbind() later sets those same fields back to null. The two methods work as a pair, and unbind()
 * is valid only once per constructor call.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.EXListView;
import com.telsanix.module_health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity it filled in, so that unbind() knows which object's fields to clear.
 */
public class DoctorDetailActivity_ViewBinding implements Unbinder {
    private DoctorDetailActivity target;

    /**
     * Each lookup is required, so a missing view or a view of the wrong type fails here when the
     * object is built, not later on first use. The quoted text names the field and appears in that
     * failure message.
     */
    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
        this.target = target;

        target.mEvaluateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'mEvaluateRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.doctor_restore_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ex_info_list = Utils.findRequiredViewAsType(source, R.id.ex_info_list, "field 'ex_info_list'", EXListView.class);
        target.open_or_close = Utils.findRequiredViewAsType(source, R.id.open_or_close, "field 'open_or_close'", TextView.class);
        target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
        target.tv_doctor_desc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'", TextView.class);
        target.tv_doctor_city = Utils.findRequiredViewAsType(source, R.id.tv_doctor_city, "field 'tv_doctor_city'", TextView.class);
        target.tv_doctor_year = Utils.findRequiredViewAsType(source, R.id.tv_doctor_year, "field 'tv_doctor_year'", TextView.class);
        target.evaluate_num = Utils.findRequiredViewAsType(source, R.id.evaluate_num, "field 'evaluate_num'", TextView.class);
        target.doctor_status = Utils.findRequiredViewAsType(source, R.id.doctor_status, "field 'doctor_status'", TextView.class);
        target.tv_training_num = Utils.findRequiredViewAsType(source, R.id.tv_training_num, "field 'tv_training_num'", TextView.class);
        target.tv_plan_duration = Utils.findRequiredViewAsType(source, R.id.tv_plan_duration, "field 'tv_plan_duration'", TextView.class);
        target.tv_training_duration = Utils.findRequiredViewAsType(source, R.id.tv_training_duration, "field 'tv_training_duration'", TextView.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'userHead'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.doctor_evaluate_list = Utils.findRequiredViewAsType(source, R.id.doctor_evaluate_list, "field 'doctor_evaluate_list'", RelativeLayout.class);
        // This lookup has no cast because the divider field is typed as a plain View.
        target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, so that this.target can be cleared before the
        // fields are.
        DoctorDetailActivity target = this.target;
        // A second unbind() finds target already null and throws, so every binding is cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field stops the activity from keeping its old view tree alive once
        // the bindings are released.
        target.mEvaluateRecyclerView = null;
        target.smartRefreshLayout = null;
        target.ex_info_list = null;
        target.open_or_close = null;
        target.tv_doctor_name = null;
        target.tv_doctor_desc = null;
        target.tv_doctor_city = null;
        target.tv_doctor_year = null;
        target.evaluate_num = null;
        target.doctor_status = null;
        target.tv_training_num = null;
        target.tv_plan_duration = null;
        target.tv_training_duration = null;
        target.userHead = null;
        target.back = null;
        target.doctor_evaluate_list = null;
        target.divide = null;
    }
}
