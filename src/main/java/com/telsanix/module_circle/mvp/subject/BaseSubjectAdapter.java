/*
 * Generic RecyclerView adapter base that splits the framework callbacks into subclass hooks.
 * onCreateViewHolder inflates getItemLayoutId's layout, without attaching it to the parent, and
 * hands the view to createViewHolder. onBindViewHolder fetches the item at that position from the
 * list and calls the holder's bind. The list is kept by reference, so callers that change it must
 * notify the adapter.
 */
package com.telsanix.module_circle.mvp.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseSubjectAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected SubjectItemListener listener;

    public BaseSubjectAdapter(Context mContext, List<T> mList, SubjectItemListener mListener) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.items = mList;
        this.listener = mListener;
    }

    protected abstract int getItemLayoutId(int position);

    protected abstract SubjectViewHolder createViewHolder(View itemView, int position);

    public SubjectViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    public void bindViewHolder(SubjectViewHolder holder, int position) {
        // The position must be inside items; the list is indexed directly.
        T bean = items.get(position);
        holder.bind(bean, position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // There is a single view type, so the layout and holder hooks always receive 0 as their
        // position argument.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((SubjectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }
}
