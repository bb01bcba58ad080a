/*
 * Deprecated screen that shows a QR code. After setting the layout and title bar, it converts 500
 * dp to pixels for width and height, looks up the image view, and puts the bitmap from
 * StringUtils.createQrCode into it.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.module_user.R;

/**
 * 二维码页面
 */
@Route(path = "/user/CustomerDimensionCode")
@Deprecated
public class CustomerDimensionCode extends BaseActivity{

    private ImageView qrCodeView;

    private int[] pixels = new int[25600];

    private int width = 300;

    private int height = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the base class runs before the layout is set, the reverse of the order used on the
        // other screens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drcode);
        initTitleBar("", "");
        width = CirclePercentView.dpToPx(this, 500.0F);
        height = CirclePercentView.dpToPx(this, 500.0F);
        // The view is found by id directly rather than through a bound field.
        qrCodeView = (ImageView) findViewById(R.id.two_dimension_code);

        qrCodeView.setImageBitmap(StringUtils.createQrCode(this,
                ""));
    }

}
