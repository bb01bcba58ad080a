/*
 * Shows the given coupons as a list inside a dialog with the chosen theme; the close icon
 * dismisses it.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.adapter.CouponAdapter;
import com.telsanix.net.bean.module_health.CouponListBean;

import java.util.List;

/**
 * 类描述：展示用户优惠券的dialog
 */
public class CouponDialog extends Dialog {

    private List<CouponListBean> coupons;

    /**
     * The list is kept as given and handed to the adapter only in onCreate, when the dialog is
     * first shown.
     */
    public CouponDialog(Context context, int themeResId, List<CouponListBean> coupons) {
        super(context, themeResId);
        this.coupons = coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        RecyclerView list = findViewById(R.id.rv_coupon_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new CouponAdapter(getContext(), coupons));
        findViewById(R.id.iv_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
