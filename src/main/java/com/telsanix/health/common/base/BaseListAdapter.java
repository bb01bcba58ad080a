/*
 * Connects a RecyclerView to a BaseListActivity: the activity creates and binds each row's holder,
 * while the adapter only supplies the item count and the item at each position. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward through createHolder and bindViewHolder
 * to the activity.
 */
package com.telsanix.health.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class BaseListAdapter<T> extends RecyclerView.Adapter {
    private BaseListActivity<T> activity;
    private List<? extends T> items;
    private boolean ready;

    public BaseListAdapter(BaseListActivity<T> activity, List<? extends T> list) {
        super();
        this.items = list;
        this.activity = activity;
        this.ready = true;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return this.activity.createViewHolder(parent, viewType);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        this.activity.bindViewHolder(this.items.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which returns a
        // BaseViewHolder.
        this.bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
