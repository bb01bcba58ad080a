/*
 * Shows the image from the intent's "url" extra in a single ImageView through Glide, and closes
 * the screen when that image is tapped.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;

/**
 * 查看聊天中的图片（全屏，点击关闭）
 */
public class PictureViewActivity extends BaseActivity {
    @BindView(R2.id.iv_picture)
    ImageView iv_picture;

    /**
     * The image is the only close target, and any tap on it finishes the activity.
     */
    @OnClick(R2.id.iv_picture)
    public void OnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv_picture);
    }
}
