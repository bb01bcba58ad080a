package com.telsanix.module_health.mvp.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.QuestionContract;
import com.telsanix.module_health.mvp.presenter.QuestionCommitPresenter;
import com.telsanix.module_health.mvp.ui.adapter.QuestionAdapter;
import com.telsanix.net.bean.module_health.QuestionsBean;

import java.util.List;

/**
 * 类描述：视频练习完成后的问卷
 * The questions after the video, each with its options (QuestionAdapter); committing sends the
 * answers through QuestionCommitPresenter for the task the player screen was opened for (its
 * "task_id" extra). It closes once the server has them and stays to be sent again when the
 * request fails; however it closes, the listener hears of it.
 */
public class CompleteDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener,
        QuestionContract.QuestionCommitView {
    private Activity activity;
    private QuestionAdapter adapter;
    private QuestionCommitPresenter presenter;
    private CompleteDialogListener listener;

    public CompleteDialog(Activity activity, List<QuestionsBean> questions) {
        super(View.inflate(activity, R.layout.dialog_video_complete, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        adapter = new QuestionAdapter(questions, activity);
        presenter = new QuestionCommitPresenter(this);
        ((ListView) getContentView().findViewById(R.id.lv_questions)).setAdapter(adapter);
        getContentView().findViewById(R.id.tv_commit_questions).setOnClickListener(this);
        setFocusable(true);
        setOnDismissListener(this);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setListener(CompleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        presenter.commitQuestions(activity.getIntent().getIntExtra("task_id", 0), adapter.getQuestions());
    }

    @Override
    public void showCommitResult(String result) {
        // "" is the failure hook's answer: the answers stay to be sent again
        if (!"".equals(result)) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface CompleteDialogListener {
        void onDismiss();
    }
}
