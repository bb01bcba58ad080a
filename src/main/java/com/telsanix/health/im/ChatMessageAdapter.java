/*
 * Renders a list of chat items in a RecyclerView, choosing a layout per item from the item's
 * numeric type. getItemViewType passes the type through unchanged, and onCreateViewHolder maps
 * types 1 to 10 onto their own layouts and holders. onBindViewHolder fills in text only for types
 * 1 and 9. The caller's list is kept by reference, so a caller that appends to it must notify the
 * adapter, as ServiceChatActivity does.
 */
package com.telsanix.health.im;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsanix.health.R;
import com.telsanix.net.bean.module_health.TaskBean;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list instance, not a copy; rows appended to it outside appear once the adapter
     * is notified.
     */
    private List<TaskBean.ItemContentBean> items;
    private LayoutInflater inflater;

    public ChatMessageAdapter(Context context, List<TaskBean.ItemContentBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and the get calls below, which
        // assume a non-null list, are never reached.
        return items !=null?items.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so it must be one of the values handled in
        // onCreateViewHolder for the row to get its own layout; any other value gets the fallback
        // row.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskBean.ItemContentBean itemBean = items.get(position);
        // The text rows show the item's title: type 1 (the doctor's) and type 9 (the user's) are
        // TextViews. Other types show their layout as inflated.
        if (itemBean.getType() == 1) {
            // Both casts rely on onCreateViewHolder having built this row from the same type, with
            // a layout whose root view is a TextView.
            TextViewHolder vh = (TextViewHolder) holder;
            ((TextView) vh.itemView).setText(itemBean.getTitle());
        } else if (itemBean.getType() == 9) {
            ((TextView) holder.itemView).setText(itemBean.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int type){


        // Each type from 1 to 10 inflates its own layout with attachToRoot false, because
        // RecyclerView adds the returned view to the parent itself.
        if (type ==1){

            View view = inflater.inflate(R.layout.chat_doctor_text_item, viewGroup, false);

            return new TextViewHolder(view);
        }else if(type ==2){

            View view = inflater.inflate(R.layout.chat_doctor_order_item, viewGroup, false);

            return new OrderViewHolder(view);

        }
        else if(type ==3){

            View view = inflater.inflate(R.layout.chat_doctor_suggest_item, viewGroup, false);

            return new SuggestViewHolder(view);

        }
        else if(type ==4){

            View view = inflater.inflate(R.layout.chat_doctor_assessment_item, viewGroup, false);

            return new AssessmentViewHolder(view);

        }

        else if(type ==5){

            View view = inflater.inflate(R.layout.chat_doctor_goods_item, viewGroup, false);

            return new GoodsViewHolder(view);

        }
        else if(type ==6){

            View view = inflater.inflate(R.layout.chat_system_text_item, viewGroup, false);

            return new SystemTextViewHolder(view);

        }
        else if(type ==7){

            View view = inflater.inflate(R.layout.chat_system_card_item, viewGroup, false);

            return new SystemCardViewHolder(view);

        }
        else if(type ==8){

            View view = inflater.inflate(R.layout.chat_system_time_item, viewGroup, false);

            return new SystemTimeViewHolder(view);

        }

        else if(type ==9){

            View view = inflater.inflate(R.layout.chat_user_text_item, viewGroup, false);

            return new UserTextViewHolder(view);

        }

        else if(type ==10){

            View view = inflater.inflate(R.layout.chat_user_picture_item, viewGroup, false);

            return new UserPictureViewHolder(view);

        }
        else {

            // Any type outside 1 to 10 still yields a row instead of null: a bare TextView showing
            // the app name, which onBindViewHolder never overwrites.
            TextView tv = new TextView(context );
            tv.setText(R.string.app_name);

            return new TextViewHolder(tv);
        }

    }



    /**
     * Holder for type-1 rows and for the fallback TextView; like every holder here it runs
     * ButterKnife.bind once, when the view is created, not on each rebind.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {



        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Holder for type-2 rows; it declares no fields, so these rows show their layout exactly as
     * inflated.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {



        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class SuggestViewHolder extends RecyclerView.ViewHolder {



        public SuggestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class AssessmentViewHolder extends RecyclerView.ViewHolder {



        public AssessmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {



        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class SystemTextViewHolder extends RecyclerView.ViewHolder {



        public SystemTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class SystemCardViewHolder extends RecyclerView.ViewHolder {



        public SystemCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    static class SystemTimeViewHolder extends RecyclerView.ViewHolder {



        public SystemTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Holder for type-9 rows, whose text is set through the root view in onBindViewHolder rather
     * than through bound fields.
     */
    static class UserTextViewHolder extends RecyclerView.ViewHolder {



        public UserTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Holder for type-10 rows, which onBindViewHolder leaves untouched.
     */
    static class UserPictureViewHolder extends RecyclerView.ViewHolder {



        public UserPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }



}
