/*
 * Shows a numbered list of text lines for a pain self-assessment. The number is the position plus
 * one and the text is the string at that position. Row views are recycled through a holder kept in
 * the view tag.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsanix.module_health.R;

import java.util.List;

public class PainAssessAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public PainAssessAdapter(Context context,List<String> items){
        this.context = context;
        this.items = items;
        // The inflater comes from the system service, which gives the same inflater as
        // LayoutInflater.from(context).
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PainAssessViewHolder holder;

        if (convertView == null){
            // Inflating against parent with attachToRoot false keeps the layout params from the
            // item layout without attaching the row twice.
            convertView = inflater.inflate(R.layout.pain_self_assess_list_item,parent,false);
            holder = new PainAssessViewHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.tv_content_index);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_content_desc);
            convertView.setTag(holder);
        }else{
            holder = (PainAssessViewHolder)convertView.getTag();
        }
        // Position 0 shows "1". The int is converted to a String because setText(int) would treat
        // the number as a string resource id.
        holder.indexView.setText(String.valueOf(position+1));
        holder.descView.setText(items.get(position));

        return convertView;
    }

    static class PainAssessViewHolder{
        TextView indexView;
        TextView descView;
    }
}
