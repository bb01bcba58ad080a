/*
 * Shows the banners in a ViewPager whose adapter reads the fragment's list, so the list can be set
 * before or after the view exists. Each page is a centre-cropped ImageView loaded by Glide.
 * Tapping it opens CommonWebviewActivity with the banner's url under the extra "url", and empty
 * urls are ignored.
 */
package com.telsanix.module_circle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.module_circle.R;
import com.telsanix.net.bean.module_circle.BannerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: one page per banner picture; a tap opens the banner's url in the web page, as a news
 * item does. The list may come before the view exists.
 */
public class BannerFragment extends Fragment {

    private List<BannerListBean> banners = new ArrayList<>();
    private ViewPager pager;

    public void setBannerList(List<BannerListBean> bannerList) {
        // The caller's list is copied in, so later changes to it do not reach the pager without
        // another call.
        banners.clear();
        banners.addAll(bannerList);
        if (pager != null) {
            // Only when the view exists; otherwise the new list is read when onCreateView sets the
            // adapter.
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.fragment_banner, container, false);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Final so that the click listener below reads this page's banner at tap time.
                final BannerListBean banner = banners.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).asDrawable().load(banner.getPicture()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(banner.getUrl())) {
                            return;
                        }
                        Intent intent = new Intent(v.getContext(), CommonWebviewActivity.class);
                        intent.putExtra("url", banner.getUrl());
                        v.getContext().startActivity(intent);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Telling the pager that no page keeps its position makes every notify destroy and
                // rebuild all pages. Without it, a list going from 3 to 2 banners could keep
                // showing the old images.
                return POSITION_NONE;
            }
        });
        return pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later setBannerList, after the view is gone, only updates the list and
        // does not notify a detached pager.
        pager = null;
    }
}
