/*
 * Generic RecyclerView adapter over a list of items that leaves only the row layout and the view
 * holder to subclasses. onCreateViewHolder goes through createHolder, which inflates
 * getLayoutResId(viewType) against the parent without attaching it and hands the view to
 * newViewHolder. onBindViewHolder casts the holder to BaseViewHolder and binds
 * items.get(position). The list is kept by reference, so changes made to it appear after a notify
 * call.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter{
    /**
     * 适配器中的条目数据
     */
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemChildClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> data, OnItemChildClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.listener = listener;
    }

    protected abstract BaseViewHolder newViewHolder(View itemView, int viewType);

    /**
     * 返回每个子项的布局资源
     */
    protected abstract int getLayoutResId(int viewType);

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {

        return newViewHolder(inflater.inflate(getLayoutResId(viewType), parent, false), viewType);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, so getLayoutResId and newViewHolder always receive 0 unless a
        // subclass overrides this.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
}
