/*
 * ListView adapter for choosing one disease type from DiseaseTypeBean rows, where the choice is
 * kept as a checked flag on the beans themselves. Tapping a row runs setCheckedOnly, which clears
 * the other beans' flags and redraws the list. The tap then enables or greys out the confirm
 * button passed to the constructor, depending on the bean's test flag. Finally it reports the bean
 * through the select listener. getView recolors each row from the bean's type and checked state.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.DiseaseTypeBean;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {

    private Context context;
    private List<DiseaseTypeBean> items;
    private LayoutInflater inflater;
    /**
     * Set through setSelectListener; a row tap calls it without a null check, so it must be set
     * before any tap.
     */
    private OnDiseaseSelectListener selectListener;
    private TextView confirmButton;

    public DiseaseAdapter(Context context, List<DiseaseTypeBean> data, TextView confirmButton) {
        this.items = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.confirmButton = confirmButton;
    }

    public interface OnDiseaseSelectListener {
        void onDiseaseSelected(DiseaseTypeBean diseaseType);
    }

    //set item as Checked
    private void setCheckedOnly(DiseaseTypeBean item) {
        // Matching is by type name, so every bean sharing the tapped bean's name becomes checked,
        // not only the tapped one.
        for (DiseaseTypeBean i : items) {
            if (i.getTypeName().equals(item.getTypeName())) {
                i.setChecked(true);
            } else {
                i.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(OnDiseaseSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DiseaseViewHolder holder;
        // Row views are recycled: a new view caches its child views in a holder stored as its tag,
        // and a reused view reads that holder back.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.select_disease_item, null);
            holder = new DiseaseViewHolder();
            holder.container = convertView.findViewById(R.id.ll_content_item);
            holder.selectStateView = convertView.findViewById(R.id.iv_disease_sel_state);
            holder.iconView = convertView.findViewById(R.id.iv_disease_icon);
            holder.nameView = convertView.findViewById(R.id.tv_disease_name);
            convertView.setTag(holder);
        } else {
            holder = (DiseaseViewHolder) convertView.getTag();
        }

        final DiseaseTypeBean bean = this.items.get(i);

        holder.nameView.setText(bean.getTypeName());
        //使用Glide异步加载网络图片
        Glide.with(context).asBitmap().load(bean.getTypeImg()).into(holder.iconView);

        //根据type改变背景色
        GradientDrawable bg = (GradientDrawable) holder.container.getBackground();
        // mutate() keeps this row's background color separate from other rows that share the same
        // drawable.
        bg.mutate();
        // Type 1 gets one color pair and any other type gets the other pair; a checked row then
        // switches to the second shade of its own pair.
        bg.setColor(bean.getType() == 1 ? Color.parseColor("#E3EFE3") : Color.parseColor("#F8EBE2"));
        holder.container.setBackground(bg);

        if (bean.isChecked()) {
            bg.setColor(bean.getType() == 1 ? Color.parseColor("#D9E8D9") : Color.parseColor("#F7E6DB"));
            holder.container.setBackground(bg);

            holder.selectStateView.setImageResource(R.drawable.item_disease_selected_icon);
        } else {
            holder.selectStateView.setImageResource(R.drawable.item_disease_unselected);
        }

        // The listener is set again on every bind so it captures the bean for the current position
        // rather than the bean from a recycled row.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedOnly(bean);
                // A test flag of 0 greys the confirm button and makes it unclickable; any other
                // value restores its active look and makes it clickable.
                if (bean.getIsTest() == 0) {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_gray));
                    confirmButton.setClickable(false);
                } else {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_pink));
                    confirmButton.setClickable(true);
                }
                selectListener.onDiseaseSelected(bean);
            }
        });
        return convertView;
    }

    class DiseaseViewHolder {
        RelativeLayout container;
        ImageView selectStateView;
        ImageView iconView;
        TextView nameView;
    }

}
