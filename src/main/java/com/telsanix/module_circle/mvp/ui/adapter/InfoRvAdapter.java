/*
 * Lists news items in a RecyclerView, one row per NewsListBean, showing a cover image, title, tags
 * and read count. Tapping a row opens the item's url in CommonWebviewActivity. onCreateViewHolder
 * and onBindViewHolder pass their work to inflateItemHolder and bindItem, and MViewHolder gets its
 * views through Butter Knife. The list given to the constructor is kept as the same object, so
 * changes to it show once the adapter is notified.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.EXListView;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.R2;
import com.telsanix.net.bean.module_circle.NewsListBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.List;

/**
 * 资讯列表
 */
public class InfoRvAdapter extends RecyclerView.Adapter {
    private List<NewsListBean> items;
    private Context context;
    private LayoutInflater inflater;


    public InfoRvAdapter(Context context, List<NewsListBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    public MViewHolder inflateItemHolder(ViewGroup parent, int viewTyp) {
        View view = inflater.inflate(R.layout.fragment_info_item, parent, false);
        return new MViewHolder(view);
    }


    public void bindItem(MViewHolder holder, int position) {
        final NewsListBean item = items.get(position);
        // Glide loads the picture asynchronously into the cover; a new load on the same view
        // replaces any request a recycled row still had on it.
        Glide.with(context).asDrawable().load(item.getPicture()).into(holder.iv_info_cover);
        holder.tv_info_title.setText(item.getTitle());

        // Rows are recycled, so the tag list is cleared first; otherwise an item without tags
        // would keep the tags of the item last bound to this holder.
        holder.lv_part_layout.removeAllItems();
        if (item.getTags() != null && item.getTags().size() > 0) {
            holder.lv_part_layout.setAdapter(new TagAdapter(item.getTags(), context));
        }
        holder.tv_read_count.setText(item.getReadCount() + "");

        // A new listener is set on every bind and captures this item, so a recycled row opens the
        // url of the item it now shows.
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a url, a toast is shown and no page is opened.
                if (TextUtils.isEmpty(item.getUrl())) {
                    ToastUtil.show("");
                    return;
                }
                Intent intent = new Intent(context, CommonWebviewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", item.getUrl());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }


    /**
     * Fields are package-private rather than private so the binding class in the same package can
     * assign them.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_content_item)
        RelativeLayout rl_content_item;

        @BindView(R2.id.iv_info_cover)
        RCImageView iv_info_cover;
        @BindView(R2.id.tv_info_title)
        TextView tv_info_title;
        @BindView(R2.id.lv_part_layout)
        EXListView lv_part_layout;
        @BindView(R2.id.tv_read_count)
        TextView tv_read_count;

        public MViewHolder(View convertView) {
            super(convertView);
            // Binding in the constructor means each holder looks up its views once, not on every
            // bind.
            ButterKnife.bind(this, convertView);
        }
    }
}
