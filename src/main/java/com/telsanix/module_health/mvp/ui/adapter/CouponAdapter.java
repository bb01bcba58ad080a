/*
 * Binds a list of coupon beans into RecyclerView rows that all use one layout. Each row gets its
 * price, name and validity date, and one of two unit labels is shown according to the coupon type.
 * The adapter keeps the list by reference, and a null list counts as empty.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.CouponListBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CouponListBean> coupons;
    public CouponAdapter(Context context, List<CouponListBean> coupons){
        this.context = context;
        this.coupons = coupons;
    }
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never calls onBindViewHolder against
        // it.
        return coupons !=null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponListBean bean = coupons.get(position);
        // The cast holds because onCreateViewHolder always returns a CouponViewHolder.
        CouponViewHolder viewHolder = (CouponViewHolder)holder;
        // Only a price string equal to exactly "0" is replaced by the fixed label. Any other
        // string, such as "10" or "0.0", is shown as it is.
        viewHolder.priceView.setText(bean.getPrice().equals("0") ? "免费" :bean.getPrice());
        viewHolder.nameView.setText(bean.getName());
        viewHolder.dateView.setText(bean.getEffectiveTime());
        // For type 1, unitView is hidden and unit1View is shown only when the price is not "0".
        // For example, type 1 with price "0" hides both unit labels, because the price cell
        // already holds the fixed label. For type 2, unitView is shown and unit1View is hidden.
        if (bean.getType() == 1){
            viewHolder.unitView.setVisibility(View.GONE);
            if (!bean.getPrice().equals("0")) {
                viewHolder.unit1View.setVisibility(View.VISIBLE);
            }else {
                viewHolder.unit1View.setVisibility(View.GONE);
            }
        }else if (bean.getType() == 2){
            viewHolder.unitView.setVisibility(View.VISIBLE);
            viewHolder.unit1View.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself while the layout
        // params from parent still apply.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_coupon,parent,false);
        return new CouponViewHolder(view);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder{

        private TextView priceView;
        private TextView nameView;
        private TextView dateView;
        private TextView unitView;
        private TextView unit1View;

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.coupon_money);
            nameView = (TextView) itemView.findViewById(R.id.coupon_name);
            dateView = (TextView) itemView.findViewById(R.id.coupon_date);
            unitView = (TextView) itemView.findViewById(R.id.unit);
            unit1View = (TextView) itemView.findViewById(R.id.unit1);
        }
    }
}
