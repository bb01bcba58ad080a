/*
 * Lists doctor profile entries as rows that pair a title with a description. Row views are
 * recycled by storing a holder in the view tag, so the findViewById lookups run only when a row is
 * first inflated. The list passed to the constructor replaces the empty initial list and is kept
 * by reference.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.DoctorInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoAdapter extends BaseAdapter {

    /**
     * The constructor overwrites this initial empty list with its argument, which may be null.
     */
    private List<DoctorInfoBean> infos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public DoctorInfoAdapter(Context context, List<DoctorInfoBean> infos) {
        this.infos = infos;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never asked for an entry.
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorInfoViewHolder holder = null;
        if (convertView == null) {
            // Inflating with no parent means the root's layout_* attributes from the item layout
            // are not applied.
            convertView = inflater.inflate(R.layout.item_doctor_info, null);
            holder = new DoctorInfoViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.doctor_info_title);
            holder.desc = (TextView) convertView.findViewById(R.id.doctor_info_desc);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else {
            holder = (DoctorInfoViewHolder) convertView.getTag();
        }
        // The bean is read fresh on each call, so a recycled view is refilled with the current
        // entry.
        DoctorInfoBean bean = infos.get(position);
        holder.title.setText(bean.getTitle());
        holder.desc.setText(bean.getDesc());
        return convertView;
    }

    class DoctorInfoViewHolder {
        TextView title;
        TextView desc;
        LinearLayout container;
    }
}
