/*
 * Lists package service orders, one row per PkgBean, showing status text, order time and service
 * name. Tapping a row opens a HybridPageActivity with the package url. The RecyclerView's
 * onCreateViewHolder and onBindViewHolder just forward to the public createMyViewHolder and
 * bindViewHolder. The list passed to the constructor is emptied there and then kept as the
 * adapter's data, so rows appear only as the caller adds items to that same list.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.bean.module_user.PkgBean;

import java.util.List;

public class PkgServiceAdapter extends RecyclerView.Adapter {
    private List<PkgBean> pkgList;
    private LayoutInflater inflater;
    private Context context;

    public PkgServiceAdapter(Context context, List<PkgBean> pkgList){
        // The passed list is emptied before it is used
        if(pkgList!=null&&pkgList.size()>0){
            pkgList.clear();
        }
        // The caller's list itself is stored, not a copy, so the caller and the adapter keep
        // sharing it.
        this.pkgList = pkgList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMyViewHolder(viewGroup, i);
    }

    public MyViewHolder createMyViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_pkg_services, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Maps a status code to its label, and codes 1 and 2 share one label. Any code outside 0 to 6,
     * for example 7 or -1, yields the empty string and leaves the status view blank.
     */
    public String getStatusText(int status){
        String text = "";
        switch (status){
            case 0:
                text = "待支付";
                break;
            case 1:
            case 2:
                text = "进行中";
                break;
            case 3:
                text = "已完成";
                break;
            case 4:
                text = "已关闭";
                break;
            case 5:
                text = "退款中";
                break;
            case 6:
                text = "退款成功";
                break;
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return pkgList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on createMyViewHolder being the only source of holders for this adapter.
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    public void bindViewHolder(MyViewHolder viewHolder, int i) {
        PkgBean pkg = pkgList.get(i);
        viewHolder.pgk_service_status.setText(getStatusText(pkg.getStatus()));
        viewHolder.pgk_service_date.setText(pkg.getOrderTime());
        viewHolder.pgk_service_name.setText(pkg.getServiceName());
        // A fresh listener on each bind captures this row's PkgBean, so a recycled row opens the
        // url of the item it now shows. The url is passed on without checking whether it is empty.
        viewHolder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HybridPageActivity.class);
                intent.putExtra("url", pkg.getUrl());
                intent.putExtra("title", "订单详情");
                intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_ORDER);
                context.startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and the matching binding's unbind
     * releases them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.pgk_service_name)
        TextView pgk_service_name;
        @BindView(R2.id.pgk_service_date)
        TextView pgk_service_date;
        @BindView(R2.id.pgk_service_status)
        TextView pgk_service_status;
        @BindView(R2.id.rl_content_item)
        RelativeLayout rl_content_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
