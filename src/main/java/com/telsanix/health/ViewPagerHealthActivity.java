/*
 * Full-screen guide that pages through four images in a ViewPager. Each page is inflated on
 * demand, and the close button is shown only on the last one. Tapping it records that the guide
 * was seen, opens TransparentActivity and finishes this screen.
 */
package com.telsanix.health;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telsanix.health.transfer.AppUtils;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.module_user.mvp.ui.activity.TransparentActivity;

public class ViewPagerHealthActivity extends BaseHomeActivity {

    private ViewPager pager;

    /**
     * Page order follows this array, and getCount returns its length.
     */
    private int[] guideImages = new int[]{
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3,
            R.drawable.splash4};

    /**
     * Writes view_help_see as false and stores the current app version code before leaving.
     */
    private void markGuideSeen() {
        SpUtil.putBoolean2("view_help_see", false);
        SpUtil.putInt2("version_code", AppUtils.getVersionCode());
    }

    /**
     * One listener instance is shared by every page's close button.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            markGuideSeen();
            TransparentActivity.companion.start(ViewPagerHealthActivity.this);

            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the platform rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_view_pager_health);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new GuidePagerAdapter());
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater mInflater = ViewPagerHealthActivity.this.getLayoutInflater();
            // attachToRoot is false because the adapter adds the view itself below, as
            // instantiateItem must.
            View view = mInflater.inflate(R.layout.layout_view_pager_health, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_display);
            imageView.setImageResource(guideImages[position]);
            // 只在最后一页显示关闭按钮
            View closeView = view.findViewById(R.id.btn_close_guide);
            // With four images only position 3 shows the button; pages 0 to 2 hide it as GONE, so
            // it takes no space and gets no clicks.
            if (position == (getCount() - 1)) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
            closeView.setOnClickListener(closeClickListener);
            container.addView(view);
            // The view itself is the page key that isViewFromObject compares by identity and
            // destroyItem removes.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
