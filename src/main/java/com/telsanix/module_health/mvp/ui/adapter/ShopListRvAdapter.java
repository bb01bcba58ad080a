/*
 * Shows a shop list in a RecyclerView, where a record whose id is "head" becomes a header image
 * row and every other record a shop row. getItemViewType turns the id into type 1 or 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the holder
 * class to fill it. Tapping a shop row opens the shop detail screen with that record's id.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.ShopDetailActivity;
import com.telsanix.net.bean.module_health.ResultShopBeans;

import java.util.List;

public class ShopListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity, not just a Context, because the click handler starts the detail screen
     * from it.
     */
    private Activity activity ;
    private LayoutInflater inflater ;
    private List<ResultShopBeans.RecordsBean> records;

    public ShopListRvAdapter(Activity activity, List<ResultShopBeans.RecordsBean> shops){
        this.records = shops ;
        this.activity = activity ;
        inflater = LayoutInflater.from(activity);
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_head_view)
        ImageView iv_head_view ;
        public HeadViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_shop_img)
        XCRoundRectImageView iv_shop_img;
        @BindView(R2.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R2.id.tv_shop_address)
        TextView tv_shop_address;
        @BindView(R2.id.tv_shop_distance)
        TextView tv_shop_distance;
        @BindView(R2.id.rl_content_item)
        RelativeLayout rl_content_item ;
        @BindView(R2.id.tv_shop_detail)
        TextView tv_shop_detail;
        public ContentViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is marked by a fixed id value inside the data list itself, so it takes a
        // position and counts toward getItemCount like any shop.
        if(records.get(position).getId().equals("head")){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResultShopBeans.RecordsBean record = records.get(position) ;
        if(holder instanceof HeadViewHolder){
            HeadViewHolder headViewHolder = (HeadViewHolder) holder ;
            // For the header record, the address field is loaded as the image source, not shown as
            // text.
            Glide.with(activity)
                    .asBitmap()
                    .load(record.getAddress())
                    .into(headViewHolder.iv_head_view);
        }else if(holder instanceof ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder ;
            Glide.with(activity)
                    .asDrawable()
                    .load(record.getDepartmentPic())
                    .into(contentViewHolder.iv_shop_img);
            contentViewHolder.tv_shop_address.setText(record.getAddress());
            contentViewHolder.tv_shop_name.setText(record.getTitle());
            // A missing distance shows "0". Otherwise the string is parsed and truncated toward
            // zero, so "123.9" shows as 123 and "0.4" as 0.
            if(record.getDistance()==null){
                contentViewHolder.tv_shop_distance.setText("0");
            }else{
                Float aFloat = Float.parseFloat(record.getDistance());
                int distance = (int) (aFloat+0);
                contentViewHolder.tv_shop_distance.setText(String.valueOf(distance));
            }
            // Each bind sets a new listener, replacing the one left by whatever record the
            // recycled row showed before. The listener captures the final record, so a click uses
            // this row's id.
            contentViewHolder.rl_content_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ShopDetailActivity.class);
                    // The detail screen receives the record's id under the key departmentId.
                    intent.putExtra("departmentId",record.getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The types match getItemViewType: 1 inflates the header layout and 2 the shop row layout.
        if(viewType==1){
            View convertView = inflater.inflate(R.layout.activity_shop_list_item_head, parent,false);
            return new HeadViewHolder(convertView);
        }else if(viewType==2){
            View convertView = inflater.inflate(R.layout.activity_shop_list_item_content, parent,false);
            return new ContentViewHolder(convertView);
        }
        return null ;
    }
}
