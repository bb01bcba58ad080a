/*
 * Adapts a list of tag strings to views. Each new row is inflated from item_info_tag, whose root
 * must be a TextView, and a recycled row only has its text reset.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsanix.module_circle.R;

import java.util.List;

/**
 * 资讯标签: one small label per tag of a news item.
 */
public class TagAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is told to refresh.
     */
    private List<String> tags;
    private LayoutInflater inflater;

    public TagAdapter(List<String> tags, Context context) {
        this.tags = tags;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView == null ? inflater.inflate(R.layout.item_info_tag, parent, false) : convertView);
        view.setText(tags.get(position));
        return view;
    }
}
