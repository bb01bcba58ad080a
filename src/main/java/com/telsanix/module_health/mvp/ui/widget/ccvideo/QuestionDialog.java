package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.QuestionItem;

/**
 * 类描述：视频播放中弹出的问题
 * Asks one question of the video over its player until it is answered or skipped: a right answer
 * lets the video go on (onAnswered); a wrong one sends it back to the question's backSecond to see
 * that part again (onReview), where the question comes again unless it may be skipped; a question
 * that may be skipped has a skip button (onSkipped). videoId names the video asking.
 */
public class QuestionDialog extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView questionText;
    private RadioGroup optionGroup;
    private TextView skipButton;
    private QuestionItem question;
    private QuestionDialogListener listener;

    public QuestionDialog(Context context, String videoId) {
        super(View.inflate(context, R.layout.dialog_video_question, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        questionText = getContentView().findViewById(R.id.question);
        optionGroup = getContentView().findViewById(R.id.question_items);
        skipButton = getContentView().findViewById(R.id.tv_question_skip);
        skipButton.setOnClickListener(this);
        getContentView().findViewById(R.id.tv_question_commit).setOnClickListener(this);
    }

    public void setQuestion(QuestionItem question) {
        this.question = question;
        questionText.setText(question.getContent());
        optionGroup.clearCheck();
        optionGroup.removeAllViews();
        for (int i = 0; i < question.getOptions().size(); i++) {
            RadioButton option = new RadioButton(context);
            option.setId(i);
            option.setText(question.getOptions().get(i));
            option.setTextColor(context.getResources().getColorStateList(R.color.color_radiobutton));
            optionGroup.addView(option);
        }
        skipButton.setVisibility(question.isSkip() ? View.VISIBLE : View.GONE);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setQuestionListener(QuestionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_question_skip) {
            dismiss();
            listener.onSkipped();
        } else if (optionGroup.getCheckedRadioButtonId() != View.NO_ID) {
            dismiss();
            if (question.isRight(optionGroup.getCheckedRadioButtonId())) {
                listener.onAnswered();
            } else {
                listener.onReview(question.getBackSecond(), question.isSkip());
            }
        }
    }

    public interface QuestionDialogListener {
        void onAnswered();

        void onReview(int time, boolean removeQuestion);

        void onSkipped();
    }
}
