/*
 * Backs a ListView of menu rows from a list of StatusItem. Each row shows the item's label and an
 * image whose resource id is the item's code, and message entries also show a count badge. getView
 * inflates a row only when no recycled view is offered. It keeps the child views in a
 * ModuleViewHolder stored as the view's tag, so recycled rows skip the lookups.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.model.StatusItem;

import java.util.List;

public class ModuleListAdapter extends BaseAdapter {
    private Context context;
    private List<StatusItem> items;
    private LayoutInflater inflater;

    public ModuleListAdapter(Context context, List<StatusItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.module_list_item, parent, false);
            holder = new ModuleViewHolder();
            holder.desc = (TextView) convertView.findViewById(R.id.tv_item_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            holder.msgCount = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        }
        else {
            holder = (ModuleViewHolder) convertView.getTag();
        }

        StatusItem item = items.get(position);
        holder.desc.setText(item.getLabel());
        // getCode is passed straight through as a drawable resource id.
        holder.icon.setImageResource(item.getCode());

        // Only labels containing 消息 get a badge, and status is the count: shown as is up to 99,
        // capped above that, so 150 shows 99+, 7 shows 7, and 0 or less hides it.
        if (item.getLabel().contains("消息")){
            holder.msgCount.setVisibility(View.VISIBLE);
            if (item.getStatus() > 0){
                holder.msgCount.setVisibility(View.VISIBLE);
                if (item.getStatus() > 99)
                    holder.msgCount.setText("99+");
                else
                    holder.msgCount.setText(String.valueOf(item.getStatus()));
            }
            else{
                holder.msgCount.setVisibility(View.GONE);
            }
        }
        else{
            // Hidden explicitly because a recycled row may still carry a badge from a message
            // entry.
            holder.msgCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ModuleViewHolder {
        TextView desc;
        ImageView icon;
        TextView msgCount;
    }
}
