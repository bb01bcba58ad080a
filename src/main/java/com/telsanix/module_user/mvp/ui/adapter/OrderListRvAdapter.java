/*
 * Shows a list of orders in a RecyclerView, one card per OrderBean, all inflated from the same
 * item layout. onBindViewHolder reads the order's handle-option flags to show or hide each action
 * button and picks a type icon from the order type code. It fills in name, quantity, picture and
 * price from the first goods entry, and opens a HybridPageActivity with the order's url when the
 * card is tapped. The listener set through setListener receives the order number when the confirm
 * button is pressed.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.bean.module_user.OrderBean;

import java.util.List;

public class OrderListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps this list by reference, not as a copy. Changes the caller makes to it are
     * what the adapter shows, and the count and item lookups read it directly.
     */
    private List<OrderBean> orderList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be set before any confirm button can be tapped, because the click handler calls it
     * directly.
     */
    private OrderListRvAdapter.OrderActionListener listener;

    public void setListener(OrderListRvAdapter.OrderActionListener listener) {
        this.listener = listener;
    }

    public OrderListRvAdapter(Context context, List<OrderBean> orderList){
        this.orderList = orderList;
        this.context = context;
        // One inflater for the whole adapter, built from the constructor's context and reused by
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the order's type code, for example 200. onCreateViewHolder ignores it,
        // so holders are pooled per type code but all share one layout.
        return orderList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderBean item = orderList.get(position);
        int type = item.getType();
        OrderBean.HandleOptionBean handleOption = item.getHandleOption();
        // This cast holds because onCreateViewHolder only ever returns ContentViewHolder
        // instances.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // Each flag sets visibility in both branches because holders are recycled. Without the
        // else branch, a button left VISIBLE by an earlier order would stay on for an order whose
        // flag is false.
        if(handleOption.isCancel()){
            contentViewHolder.tv_order_cancel.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_order_cancel.setVisibility(View.GONE);
        }

        if(handleOption.isDelete()){
            contentViewHolder.tv_order_del.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_order_del.setVisibility(View.GONE);
        }

        if(handleOption.isPay()){
            contentViewHolder.tv_go_pay.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_go_pay.setVisibility(View.GONE);
        }

        if(handleOption.isComment()){
            contentViewHolder.tv_order_evaluate.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_order_evaluate.setVisibility(View.GONE);
        }

        if(handleOption.isConfirm()){
            contentViewHolder.tv_submit_order.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind so the click reports this item's order
            // number, not one captured by a previous bind of the recycled view.
            contentViewHolder.tv_submit_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubmitOrder(item.getOrderSn());
                }
            });
        } else {
            contentViewHolder.tv_submit_order.setVisibility(View.GONE);
        }

        if(handleOption.isRefund()){
            contentViewHolder.tv_out_money.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_out_money.setVisibility(View.GONE);
        }

        if(handleOption.isRebuy()){
            contentViewHolder.tv_buy_again.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_buy_again.setVisibility(View.GONE);
        }

        if(handleOption.isContactDoctor()){
            contentViewHolder.tv_connect_doctor.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.tv_connect_doctor.setVisibility(View.GONE);
        }
        // Tapping the card opens the detail page only when the order url is not the empty string;
        // an empty url makes the tap do nothing. The source extra tells the opened page which
        // refresh type it belongs to.
        contentViewHolder.ll_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item.getUrl().equals("")){
                    Intent intent = new Intent(context, HybridPageActivity.class);
                    intent.putExtra("title", "订单详情");
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_ORDER);
                    context.startActivity(intent);
                }
            }
        });
        // Icon by order type
        switch (type){
            // Maps the six known type codes to icons. Any other code has no case, so the icon view
            // keeps whatever image it already held.
            case 100:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_rec_icon);
                break;
            case 200:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_goods_icon);
                break;
            case 300:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_recommend_icon);
                break;
            case 400:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_special_icon);
                break;
            case 500:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_course_icon);
                break;
            case 600:
                contentViewHolder.iv_order_type_icon.setImageResource(R.drawable.order_service_menu_icon);
                break;
        }
        contentViewHolder.tv_order_type.setText(item.getTypeName());
        contentViewHolder.tv_order_status.setText(item.getOrderStatusText());
        // Only the first goods entry is shown, so the list must hold at least one entry, and any
        // further entries are not displayed. For example, a first entry with number 3 shows as 数量
        // x3.
        List<OrderBean.OrderGoodsListBean> orderGoodsList = item.getOrderGoodsList();
        contentViewHolder.tv_order_name.setText(orderGoodsList.get(0).getGoodsName());
        contentViewHolder.tv_order_desc.setText("数量 x" + orderGoodsList.get(0).getNumber());
        // Glide loads the first entry's picture into the holder's RCImageView.
        Glide.with(context)
                .asDrawable()
                .load(orderGoodsList.get(0).getPicUrl())
                .into(contentViewHolder.iv_order_avtar);
        // The price follows the yuan sign and a space, so an actual price of 99 shows as ¥ 99.
        contentViewHolder.tv_total_price.setText("¥ " + item.getActualPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int chatType) {
        // Every view type gets this same layout. Passing false for attachToRoot leaves adding the
        // view to the RecyclerView.
        View view = inflater.inflate(R.layout.fragment_order_list_item_1, viewGroup, false);
        return new ContentViewHolder(view);
    }

    /**
     * Callback for the confirm action; orderId receives the value of getOrderSn.
     */
    public interface OrderActionListener{
        void onSubmitOrder(String orderId);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * _ViewBinding, and it throws there if any view is missing from the item layout.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_content_item)
        LinearLayout ll_content_item;
        @BindView(R2.id.iv_order_type_icon)
        ImageView iv_order_type_icon;
        @BindView(R2.id.tv_order_type)
        TextView tv_order_type;
        @BindView(R2.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R2.id.iv_order_avtar)
        RCImageView iv_order_avtar;
        @BindView(R2.id.tv_order_name)
        TextView tv_order_name;
        @BindView(R2.id.tv_order_desc)
        TextView tv_order_desc;
        @BindView(R2.id.tv_total_price)
        TextView tv_total_price;
        @BindView(R2.id.tv_order_evaluate)
        TextView tv_order_evaluate;
        @BindView(R2.id.tv_buy_again)
        TextView tv_buy_again;
        @BindView(R2.id.tv_order_cancel)
        TextView tv_order_cancel;
        @BindView(R2.id.tv_order_del)
        TextView tv_order_del;
        @BindView(R2.id.tv_go_pay)
        TextView tv_go_pay;
        @BindView(R2.id.tv_submit_order)
        TextView tv_submit_order;
        @BindView(R2.id.tv_out_money)
        TextView tv_out_money;
        @BindView(R2.id.tv_connect_doctor)
        TextView tv_connect_doctor;
        @BindView(R2.id.tv_connect_service)
        TextView tv_connect_service;
        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
