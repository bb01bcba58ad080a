/*
 * Shows customer reviews, one row per EvaluateValueBean: a round avatar, the name, the review
 * text, the time and a star image picked by the review's star value. The adapter declares the
 * generic ViewHolder type, so onBindViewHolder casts back to MyViewHolder, the only holder that
 * onCreateViewHolder returns.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.bean.module_health.EvaluateValueBean;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EvaluateValueBean> items;
    private Activity activity;
    private LayoutInflater inflater;

    public EvaluateAdapter(Activity activity, List<EvaluateValueBean> items) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives, and
        // onBindViewHolder is then not called.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EvaluateValueBean bean = items.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        Glide.with(activity)
                .load(bean.getPortrait())
                .circleCrop()
                .into(myViewHolder.user_head);
        myViewHolder.customer_name.setText(bean.getCusName());
        myViewHolder.evaluate_content.setText(bean.getEvaluationContent());
        myViewHolder.evaluate_date.setText(bean.getaTime());
        // The star drawable is chosen by name: a star value of 4 gives "star_4", which is looked
        // up among drawables in this app's package.
        String star_ = "star_" + bean.getEvaluationStar();
        // getIdentifier returns 0 when no drawable has that name, and that 0 is what
        // setImageResource then receives.
        int id = activity.getResources().getIdentifier(star_, "drawable", activity.getPackageName());
        myViewHolder.service_star.setImageResource(id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_evaluate, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131494064)
        ImageView user_head;
        @BindView(2131493784)
        ImageView service_star;
        @BindView(R2.id.customer_name)
        TextView customer_name;
        @BindView(R2.id.evaluate_content)
        TextView evaluate_content;
        @BindView(R2.id.evaluate_date)
        TextView evaluate_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills these fields through
            // EvaluateAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
