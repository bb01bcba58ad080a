package com.telsanix.module_circle.mvp.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表item
 *
 */
public abstract class SubjectViewHolder<T> extends RecyclerView.ViewHolder {

    //item的点击事件接口
    protected SubjectItemListener listener;

    public SubjectViewHolder(View itemView, int layoutId, SubjectItemListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null. A tap while getAdapterPosition() is NO_POSITION (-1),
                // between a data change and the next layout, is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                SubjectViewHolder.this.listener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T item, int position);
}
