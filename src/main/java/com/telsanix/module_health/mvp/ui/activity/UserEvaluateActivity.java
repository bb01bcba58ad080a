/*
 * Lets the user rate the doctor passed in the doctorbean extra. The presenter loads the tag groups
 * once. Each time the rating changes, showTags rebuilds the check boxes for the group whose star
 * level matches the bar. Submitting gathers the checked labels, the whole-star rating and the
 * trimmed text into an EvaluateInfoBean for the presenter. A non-empty reply is shown and closes
 * the screen, and an empty one keeps it open.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.bean.EvaluateInfoBean;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DoctorTagContract;
import com.telsanix.module_health.mvp.presenter.DoctorTagPresenter;
import com.telsanix.net.bean.module_user.DoctorTagBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价医生：星级、该星级下的标签和文字评价
 */
@Route(path = "/health/UserEvaluateActivity")
public class UserEvaluateActivity extends BaseActivity implements DoctorTagContract.DoctorTagView {
    @BindView(R2.id.iv_doctor_avatar)
    ImageView iv_doctor_avatar;
    @BindView(R2.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R2.id.tv_doctor_identity)
    TextView tv_doctor_identity;
    @BindView(R2.id.rb_evaluate_star)
    RatingBar rb_evaluate_star;
    @BindView(R2.id.ll_evaluate_tags)
    LinearLayout ll_evaluate_tags;
    @BindView(R2.id.et_evaluate_content)
    EditText et_evaluate_content;

    private ResultDoctorBean doctor;
    private DoctorTagPresenter presenter;
    /**
     * Every tag group from the last load, kept so a rating change can rebuild the boxes without a
     * new request.
     */
    private List<DoctorTagBean> doctorTags = new ArrayList<>();

    @OnClick({R2.id.iv_back, R2.id.tv_submit})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            List<String> labels = new ArrayList<>();
            // Every child is cast to CheckBox, which holds because showTags is the only code here
            // that adds children.
            for (int i = 0; i < ll_evaluate_tags.getChildCount(); i++) {
                CheckBox tag = (CheckBox) ll_evaluate_tags.getChildAt(i);
                if (tag.isChecked()) {
                    labels.add(tag.getText().toString());
                }
            }
            EvaluateInfoBean bean = new EvaluateInfoBean();
            bean.setDoctorId(doctor.getDoctorId());
            // The cast drops any half star, so a rating of 3.5 is sent as 3.
            bean.setEvaluationStar((int) rb_evaluate_star.getRating());
            bean.setEvaluationLabel(labels);
            bean.setEvaluationContent(et_evaluate_content.getText().toString().trim());
            presenter.submitEvaluation(bean);
        }
    }

    /**
     * 显示当前星级的标签
     */
    private void showTags() {
        // Removing the old boxes also drops what was checked, so changing the rating clears the
        // chosen tags.
        ll_evaluate_tags.removeAllViews();
        for (DoctorTagBean tagBean : doctorTags) {
            // Compares whole stars as submission does, e.g. 4.5 shows the level-4 tags; if several
            // groups share that level, all their names are added.
            if (tagBean.getStarLevel() == (int) rb_evaluate_star.getRating()) {
                for (String name : tagBean.getTagName()) {
                    CheckBox tag = new CheckBox(this);
                    tag.setText(name);
                    ll_evaluate_tags.addView(tag);
                }
            }
        }
    }

    @Override
    public void showDoctorTags(List<DoctorTagBean> tags) {
        if (tags != null) {
            doctorTags.clear();
            doctorTags.addAll(tags);
            showTags();
        }
    }

    @Override
    public void showEvaluationResult(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show("评价失败，请稍后再试");
            return;
        }
        ToastUtil.show(result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluate);
        doctor = (ResultDoctorBean) getIntent().getSerializableExtra("doctorbean");
        Glide.with(this).load(doctor.getAvatar()).placeholder(R.drawable.doctor_teacher_default)
                .error(R.drawable.doctor_teacher_default).circleCrop().into(iv_doctor_avatar);
        tv_doctor_name.setText(doctor.getDoctorName());
        tv_doctor_identity.setText(doctor.getIdentity());
        // Runs on every rating change, so the tag boxes always follow the current star count.
        rb_evaluate_star.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> showTags());
        presenter = new DoctorTagPresenter(this);
        // Tags appear only once the presenter calls showDoctorTags; a null list leaves the current
        // boxes as they are.
        presenter.loadDoctorTags();
    }
}
