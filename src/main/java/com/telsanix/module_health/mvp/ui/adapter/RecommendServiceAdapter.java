/*
 * Lists recommended services in a RecyclerView, one TrainPlanBean.RecommendedServiceListBean per
 * row. createHolder inflates item_recommend_services, and the holder binds its views by id.
 * bindHolder, reached through onBindViewHolder, shows the name, the remark and a cover image
 * loaded by URL. A tap starts HybridPageActivity with the service's URL, its title and the train
 * refresh source as extras. The list passed to the constructor is kept by reference and sets the
 * item count.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCRelativeLayout;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.bean.module_health.TrainPlanBean;

import java.util.List;

public class RecommendServiceAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared with the caller and never copied; every item count and bind reads this list at call
     * time.
     */
    private List<TrainPlanBean.RecommendedServiceListBean> services;

    public RecommendServiceAdapter(Context context,   List<TrainPlanBean.RecommendedServiceListBean> services) {
        this.services = services;
        this.context =  context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Holds the row's root, cover, title and description views, which are bound by id when the
     * holder is built.
     */
    static class  MyViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R2.id.ll_content_item)
        RCRelativeLayout ll_content_item;
        @BindView(R2.id.iv_rec_service_cover)
        ImageView iv_rec_service_cover;
        @BindView(R2.id.tv_service_title)
        TextView tv_service_title;
        @BindView(R2.id.tv_service_desc)
        TextView tv_service_desc;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The position must index into services; bindHolder reads the item once and the click listener
     * captures it.
     */
    public void bindHolder(final MyViewHolder holder, final int position) {
        final TrainPlanBean.RecommendedServiceListBean service = services.get(position);
        String rec_title = service.getName();
        String rec_desc = service.getRemark();
        String image_url = service.getImage();
        holder.tv_service_title.setText(rec_title);
        holder.tv_service_desc.setText(rec_desc);
        // Loads the image URL as a bitmap into the cover view. Glide tracks the target view, so a
        // rebind of a recycled row starts a new load for that view.
        Glide.with(context)
                .asBitmap()
                .load(image_url).into(holder.iv_rec_service_cover);

        // Replaced on every bind, so the click always refers to the item now shown in this row.
        holder.ll_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (service.getType()==2) {
                    intent = new Intent(context, HybridPageActivity.class);
                }else{
                    intent = new Intent(context, HybridPageActivity.class);
                }
                // The URL, title and refresh source are the three extras the hybrid page is
                // started with.
                intent.putExtra("url",service.getUrl());
                intent.putExtra("title",service.getName());
                // HYBRID_REFRESH_TRAIN is passed as the source so the opened page can tell which
                // screen started it.
                intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_TRAIN);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = null;
        // Safe only because onCreateViewHolder always returns a
        // RecommendServiceAdapter.MyViewHolder.
        viewHolder = (RecommendServiceAdapter.MyViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        viewHolder = createHolder(viewGroup, i);

        return viewHolder;

    }

    public MyViewHolder createHolder(ViewGroup viewGroup, int i) {

        // The view type argument is ignored; every row uses the same layout.
        View view = inflater.inflate( R.layout.item_recommend_services, viewGroup, false);
        return new RecommendServiceAdapter.MyViewHolder(view);

    }
}
