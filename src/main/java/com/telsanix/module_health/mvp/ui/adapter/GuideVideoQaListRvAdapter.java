/*
 * Lists question texts, one row per QuestionsBean.ItemsBean, and reports taps to a listener. The
 * owner registers an OnQuestionClickListener through setListener. Tapping a question passes its
 * position to that listener and then redraws every row, so any change the listener made to the
 * items appears at once.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsanix.health.common.util.PressTextView;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.QuestionsBean;

import java.util.List;

public class GuideVideoQaListRvAdapter extends RecyclerView.Adapter<GuideVideoQaListRvAdapter.MViewHolder> {

    private List<QuestionsBean.ItemsBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * This stays null until setListener is called. The click handler uses it without a check, so
     * it must be set before any question is tapped.
     */
    private OnQuestionClickListener listener;


    public GuideVideoQaListRvAdapter(Context context, List<QuestionsBean.ItemsBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        final QuestionsBean.ItemsBean bean = items.get(position);
        holder.tv_question.setText(bean.getExplainInfo()

        );
        // The handler is on the question text, not on the row container, so only taps on the text
        // are reported.
        holder.tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuestionClick(position);
                // Rebinding every row, not only the tapped one, also shows any change the listener
                // made to other items.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_guide_video_qa_list_item, parent, false);
        return new MViewHolder(inflate);
    }



    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493715)
        RelativeLayout rl_content_item;
        @BindView(2131493982)
        PressTextView tv_question;


        public MViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills both fields through
            // GuideVideoQaListRvAdapter$MViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tap callback; position indexes the item list held by this adapter.
     */
    public interface OnQuestionClickListener {
        void onQuestionClick(int position);
    }

    /**
     * The latest listener replaces any earlier one and receives all later taps.
     */
    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }
}
