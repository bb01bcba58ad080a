package com.telsanix.module_health.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected OnItemChildClickListener listener;

    public BaseViewHolder(final View itemView, final int viewType, OnItemChildClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Any tap on the row reports the row view's id and its current adapter position. The
        // listener must be non-null by then; a tap while the position is NO_POSITION (-1), as
        // while the layout is changing, is ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                BaseViewHolder.this.listener.onItemChildClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T data, int position);
}
