/*
 * Shows the signed-in user's avatar, name and a QR code of the user id. All three come from the
 * login record stored in Hawk under "loginbean". Setup happens once in onCreate, and the back
 * button is the only interaction.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.bean.module_user.ResultLoginBean;

public class UserQRCodeActivity extends BaseActivity {

    @BindView(R2.id.two_dimension_code)
    ImageView imageview;

    @BindView(R2.id.iv_user_avtar)
    XCRoundRectImageView iv_user_avtar;

    @BindView(R2.id.tv_user_name)
    TextView tv_user_name;

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View v) {

        // Hides the keyboard before going back, then applies the slide-right transition. Any
        // exception in these steps is printed and swallowed, so the tap cannot crash the screen.
        if (v.getId() == R.id.iv_back) {

            try {
                StringUtils.setKeyboardVisible(this, false);

                onBackPressed();
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_qrcode);
        super.onCreate(savedInstanceState);
        Bitmap qrBitmap;
        // The user info of this stored bean supplies the portrait, the name and the id used below.
        ResultLoginBean loginbean = (ResultLoginBean) Hawk.get("loginbean");
        Glide.with(UserQRCodeActivity.this)
                .asDrawable().load(loginbean.getUserInfo().getPortrait())
                .into(iv_user_avtar);
        tv_user_name.setText(loginbean.getUserInfo().getName());
        // The numeric id is turned into its decimal text, for example 42 becomes "42", and that
        // text is what the QR image encodes.
        String id = String.valueOf(loginbean.getUserInfo().getId());
        qrBitmap = StringUtils.createQrCode(this, id);
        imageview.setImageBitmap(qrBitmap);
    }


}
