/*
 * Vertical sort list of DictBean titles that highlights one selected row. Each bind compares the
 * row position with selectedIndex. The selected row gets a white background, dark text and a
 * red-orange color marker; the others get a grey background, lighter text and a white marker.
 * setSelectedIndex stores the index and rebinds every row.
 */
package com.telsanix.module_circle.mvp.subject;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.telsanix.module_circle.R;
import com.telsanix.net.bean.module_circle.DictBean;

import java.util.List;

public class DictSortAdapter extends BaseSubjectAdapter<DictBean> {


    /**
     * Defaults to 0, so the first row shows as selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public DictSortAdapter(Context context, List<DictBean> mList, SubjectItemListener listener) {
        super(context, mList, listener);

    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_sort_list;
    }

    @Override
    protected SubjectViewHolder createViewHolder(View itemView, int position) {
        return new DictViewHolder(itemView, position, listener);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // A full refresh is needed because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }

    private class DictViewHolder extends SubjectViewHolder<DictBean> {

        private TextView sortView;
        private View root;
        private View colorView;

        DictViewHolder(View itemView, int layoutId, SubjectItemListener listener) {
            super(itemView, layoutId, listener);
            root = itemView;
            sortView = itemView.findViewById(R.id.tv_sort);
            colorView = itemView.findViewById(R.id.color);
        }

        @Override
        public void bind(DictBean dict, int position) {
            sortView.setText(dict.getTitle());
            // mutate() gives this row its own drawable state, so recoloring one marker does not
            // change other views that share the background. The cast requires the color view's
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) colorView.getBackground().mutate();
            String color;
            // Only one row can match, since selectedIndex holds a single position.
            if (position == selectedIndex) {
                root.setBackgroundColor(Color.parseColor("#ffffff"));
                sortView.setTextColor(Color.parseColor("#34373E"));
                color = "#ff5232";
            } else {
                root.setBackgroundColor(Color.parseColor("#f6f6f6"));
                sortView.setTextColor(Color.parseColor("#505051"));
                color = "#ffffff";
            }
            drawable.setColor(Color.parseColor(color));
        }
    }
}
