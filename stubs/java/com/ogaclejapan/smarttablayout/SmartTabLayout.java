// Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout) of the support-library era: the
// registry serves only its AndroidX build. One tab per page of the ViewPager it is given, titled
// by the adapter's page titles; a tap selects that page and the selected page's tab is marked.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(viewPager.getCurrentItem());
    }

    /**
     * Marks the selected tab only by the selected flag and two fixed text colours; the library
     * also draws an indicator line under that tab and scrolls the strip to keep it in view, which
     * this stub never does.
     */
    private void mark(int selected) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? Color.parseColor("#5079FF") : Color.parseColor("#505051"));
        }
    }
}
