/*
 * Backs a ListView of user-center menu rows from StatusItem entries, each showing the label and an
 * icon whose drawable resource id is the item's code. getView inflates a row only when no recycled
 * view is given. It keeps the title and icon views in a MenuViewHolder tag, so recycled rows skip
 * findViewById.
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

public class UserCenterAdapter extends BaseAdapter {
    private Context context;
    private List<StatusItem> items;
    private LayoutInflater inflater;

    public UserCenterAdapter(Context context, List<StatusItem> items) {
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
        // Ids are plain positions and are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.user_center_list_item, parent, false);
            holder = new MenuViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            convertView.setTag(holder);
        }
        else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        StatusItem item = items.get(position);
        holder.title.setText(item.getLabel());
        // getCode is used directly as a drawable resource id.
        holder.icon.setImageResource(item.getCode());

        return convertView;
    }

    static class MenuViewHolder {
        TextView title;
        ImageView icon;
    }
}
