/*
 * Category list that shows each CateBean's name and highlights exactly one row, the one at
 * selectedPosition. Rows report taps through the listener that BaseViewHolder installs.
 * setSelectedPosition stores a position and redraws all rows. bind then gives the selected row one
 * set of background, text and dot colors, and every other row another set with a fully transparent
 * dot.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.CateBean;

import java.util.List;

//adapter for category list
public class CateAdapter extends BaseRecyclerAdapter<CateBean> {

    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition;//点击选中的position

    public CateAdapter(Context context, List<CateBean> data, OnItemChildClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_course_sort_list;
    }

    @Override
    protected BaseViewHolder newViewHolder(View itemView, int viewType) {
        return new CateViewHolder(itemView, viewType, listener);
    }

    private class CateViewHolder extends BaseViewHolder<CateBean> {

        private TextView nameView;
        private View rootView;
        private View colorView;

        CateViewHolder(final View itemView, final int viewType, OnItemChildClickListener listener) {
            super(itemView, viewType, listener);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_sort);
            colorView = itemView.findViewById(R.id.color);
        }

        @Override
        public void bind(final CateBean data, final int position) {

            nameView.setText(data.getName());

            //根据选中位置修改背景和红点
            GradientDrawable dotDraw = (GradientDrawable) colorView.getBackground().mutate();
            // The dot's drawable was mutated just above, so recoloring it here changes only this
            // row and not other rows that share the same background.
            if (position == selectedPosition) {
                rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                nameView.setTextColor(Color.parseColor("#34373E"));
                dotDraw.setColor(Color.parseColor("#ff5232"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                nameView.setTextColor(Color.parseColor("#505051"));
                dotDraw.setColor(Color.parseColor("#00000000"));
            }
        }
    }

    //设置position并通知数据更新
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // A full redraw, so both the previously selected row and the newly selected row repaint.
        notifyDataSetChanged();
    }
}
