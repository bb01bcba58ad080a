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
                // listener must be non-null. getAdapterPosition() returns NO_POSITION (-1) while
                // the item is being removed.
                SubjectViewHolder.this.listener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T item, int position);
}
