/*
 * ListView adapter for a questionnaire in which each row shows a numbered question and its answer
 * options as radio buttons. The answers live in the beans. Each option's checked flag sets its
 * button's state when the row is built. A change in the radio group writes back by clearing all
 * flags and setting the one whose text matches the chosen button. getQuestions returns the same
 * list, so a caller can read the answers from it.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.health.common.widget.RadioGroupEx;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.QuestionsBean;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private Context context;
    private List<QuestionsBean> questions;

    public QuestionAdapter(List<QuestionsBean> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    /**
     * Button ids are the option indexes 0, 1, 2 and so on, which keeps them unique within one
     * group. The left margin adds 0.5 before truncating, which rounds the dimension to the nearest
     * pixel; the top margin is only truncated.
     */
    private void addOptionButtons(RadioGroupEx listGroup, List<QuestionsBean.ItemsBean> items) {
        for (int i = 0; i < items.size(); i++) {
            RadioButton rb = new RadioButton(context);
            rb.setId(i);
            rb.setText(items.get(i).getExplainInfo());
            rb.setChecked(items.get(i).isChecked());
            rb.setGravity(Gravity.CENTER);
            rb.setTextColor(context.getResources().getColorStateList(R.color.color_radiobutton));
            rb.setButtonDrawable(R.drawable.circle_small_bg);
            rb.setBackground(null);
            rb.setPadding(CirclePercentView.dpToPx(context, 5), CirclePercentView.dpToPx(context, 5), CirclePercentView.dpToPx(context, 5), CirclePercentView.dpToPx(context, 5));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (context.getResources().getDimension(R.dimen.text_h10) + 0.5f), (int) context.getResources().getDimension(R.dimen.text_h10), 0, 0);
            listGroup.addView(rb, params);
        }
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and filled on every call and convertView is ignored, so each call
        // starts with an empty group before the buttons are added.
        final View itemView = View.inflate(context, R.layout.item_question, null);
        TextView tvQuestion = itemView.findViewById(R.id.question);
        final RadioGroupEx listGroup = itemView.findViewById(R.id.question_items);
        final List<QuestionsBean.ItemsBean> items = questions.get(position).getItems();

        // Numbering is 1-based: position 0 shows as "1 " followed by the question text.
        tvQuestion.setText((position + 1) + " " + questions.get(position).getContent());

        addOptionButtons(listGroup, items);

        listGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button is looked up by id inside this row's view. Matching it back
                // to an option goes by text, so options with identical text would all be marked
                // checked.
                RadioButton traverRb = (RadioButton) itemView.findViewById(listGroup.getCheckedRadioButtonId());
                String checkedValue = traverRb.getText().toString();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getExplainInfo().equals(checkedValue)) {
                        items.get(i).setChecked(true);
                    }
                }
            }
        });

        return itemView;
    }
}
