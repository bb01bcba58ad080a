/*
 * Shows a training course's detail and drives its buy button; the route path
 * "/health/TrainingCourseActivity" resolves to this screen. onCreate reads goodId, creates a
 * CoursePresenter, builds a two-page ViewPager with custom tab views, and only then asks the
 * presenter for the course detail. That order matters because showCourseDetail reaches into the
 * fragment list. showCourseDetail fills the header, hands content and buyUrl to the two pages, and
 * sets buyState, which decides what the buy button does. An RxBus event tagged
 * "hybrid_refresh_course" reloads the detail, and a successful add posts
 * "main_refresh_clock_time".
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.TrainingContract;
import com.telsanix.module_health.mvp.presenter.CoursePresenter;
import com.telsanix.module_health.mvp.ui.adapter.TrainingCoursePagerAdapter;
import com.telsanix.module_health.mvp.ui.fragment.TrainingFragment;
import com.telsanix.module_health.mvp.ui.fragment.TrainingListFragment;
import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/TrainingCourseActivity")
public class TrainingCourseDetailActivity extends BaseActivity implements TrainingContract.TrainingDetailView{
    //视图
    @BindView(R2.id.rl_parent_view) RelativeLayout rl_parent_view;
    @BindView(R2.id.vod_img) ImageView vod_img;
    @BindView(R2.id.tv_course_name) TextView tv_course_name;
    @BindView(R2.id.tv_course_duration) TextView tv_course_duration;
    @BindView(R2.id.layout_top_title) RelativeLayout layout_top_title;
    @BindView(R2.id.btn_left_view) ImageView btn_left_view;
    @BindView(R2.id.ll_course_buy) LinearLayout ll_course_buy;
    @BindView(R2.id.tv_course_buy) TextView tv_course_buy;
    @BindView(R2.id.vod_top_title) TextView vod_top_title;
    @BindView(R2.id.training_course_viewpager) ViewPager viewPager;
    @BindView(R2.id.training_tablayout) TabLayout mTabLayout;
    //课程id
    private int goodId;

    /**
     * Created in onCreate before initViewPager; used by the buy click and the refresh subscriber.
     */
    private CoursePresenter presenter;

    /**
     * Index 0 holds a TrainingFragment and index 1 a TrainingListFragment; showCourseDetail casts
     * by these positions.
     */
    private List<Fragment> fragments;

    /**
     * One entry per page, given to the pager adapter along with fragments.
     */
    private String[] tabTitles = {"",""};

    private TrainingCoursePagerAdapter pagerAdapter;

    private String content;

    /**
     * 0 when the course is not bought (also the value before any detail arrives), 1 when bought
     * with isShow false, 2 when bought with isShow true. OnClick acts only on 0 and 1.
     */
    private int buyState = 0;

    private String buyUrl;

    /**
     * Set after the first addCourse request and not reset in this class, so state 1 sends
     * addCourse at most once per activity instance.
     */
    private boolean buyClicked = false;

    /**
     * Example: with buyState 0 a tap opens the hybrid page at buyUrl; with 1 the first tap calls
     * addCourse(goodId) and later taps do nothing; with 2 every tap does nothing.
     */
    @OnClick({R2.id.btn_left_view,R2.id.tv_course_buy})
    public void OnClick(View v){
        int id = v.getId();
        if(id == R.id.btn_left_view){
            finish();
        } else if(id == R.id.tv_course_buy){
            if(buyState == 0){
                openHybridPage();
            }else if(buyState == 1){
                if(!buyClicked){
                    presenter.addCourse(goodId);
                    buyClicked = true;
                }
            }
        }
    }


    /**
     * Every tab must have a custom view containing tv_header; initViewPager installs these before
     * its first call. The given tab is styled large and dark, and all others small and grey.
     */
    public void updateTabStyle(TabLayout.Tab item) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (i == item.getPosition()) {
                TextView textView = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_header);
                textView.setTextColor(Color.parseColor("#34373E"));
                textView.setTextSize(20);
            }else{
                TextView textView= (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_header);
                textView.setTextColor(Color.parseColor("#505051"));
                textView.setTextSize(16);
            }
        }
    }

    /**
     * A null bean leaves the screen unchanged.
     */
    @Override
    public void showCourseDetail(TrainingCourseDetailBean bean) {
        if(bean!=null){
            if(StringUtils.isNotEmpty(bean.getServiceName())){
                tv_course_name.setText(bean.getServiceName());
            }
            if(StringUtils.isNotEmpty(bean.getCount())){
                // Appending "" turns the count into text whatever its type.
                tv_course_duration.setText(bean.getCount() + "");
            }
            // Loads only the first picture, and only when the list is non-empty.
            if(bean.getPics()!=null&&bean.getPics().size()>0){
              Glide.with(this).asDrawable().load(bean.getPics().get(0)).into(vod_img);
            }
            //设置简介内容
            content = bean.getContent();
            buyUrl = bean.getBuyUrl();
            // Casts by list position; any exception from the casts or the fragment calls is
            // printed and skipped, so the header and button below are still updated.
            try {
                ((TrainingListFragment)fragments.get(1)).setTabValue(buyUrl);
                ((TrainingFragment)fragments.get(0)).loadImage(content);
            }catch(Exception e){
                e.printStackTrace();
            }
            // Used only for the label of the not-bought state.
            double price = bean.getPrice();
            // Bought courses hide the iv_free_limit image on the second tab's custom view.
            if(bean.isBuy()){
                //设置tab标签图片不显示
                ImageView imageView = (ImageView) mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_free_limit);
                imageView.setVisibility(View.GONE);
                //设置底部的按钮显示
                if(bean.isShow()){
                    buyState = 2;
                    tv_course_buy.setText("");
                    // Requires the button's background to be a GradientDrawable, otherwise this
                    // cast throws ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) tv_course_buy.getBackground();
                    drawable.setColor(Color.parseColor("#f6f6f6"));
                    tv_course_buy.setTextColor(Color.parseColor("#999999"));
                }else{
                    buyState = 1;
                    tv_course_buy.setText("");
                    GradientDrawable drawable = (GradientDrawable) tv_course_buy.getBackground();
                    drawable.setColor(Color.parseColor("#5079FF"));
                    tv_course_buy.setTextColor(Color.parseColor("#ffffff"));
                }

            }else{
                // The price is shown through double-to-string conversion, for example 10 gives
                // "10.0" and 9.9 gives "9.9".
                buyState = 0;
                tv_course_buy.setText(""+price);
                GradientDrawable drawable = (GradientDrawable) tv_course_buy.getBackground();
                drawable.setColor(Color.parseColor("#ff5232"));
                tv_course_buy.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Restyles the button grey like state 2 but leaves buyState at 1; with buyClicked already
     * true, further taps send nothing.
     */
    @Override
    public void showAddResult(String msg) {
        ToastUtil.show(msg);
        tv_course_buy.setText("");
        GradientDrawable drawable = (GradientDrawable) tv_course_buy.getBackground();
        drawable.setColor(Color.parseColor("#f6f6f6"));
        tv_course_buy.setTextColor(Color.parseColor("#999999"));
        //更新首页数据
        RxBus.get().post("main_refresh_clock_time","");
    }

    @Override
    public void showVideos(List<VideoItemsBean> videoList) {

    }

    /**
     * Reloads the detail for the same goodId; the message content is ignored.
     */
    @Subscribe(tags = {@Tag("hybrid_refresh_course")})
    public void onRefrCurrView(String msg){
        //刷新数据
        presenter.loadCourseDetail(goodId);
    }


    /**
     * The list fragment receives goodId as an argument. The adapter gets both fragments and
     * titles, and each tab then gets a custom header view.
     */
    public void initViewPager(){
        fragments = new ArrayList<>();
        TrainingFragment fragment01 = new TrainingFragment();
        fragments.add(fragment01);
        TrainingListFragment fragment02 = new TrainingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodId",goodId);
        fragment02.setArguments(bundle);
        fragments.add(fragment02);
        pagerAdapter = new TrainingCoursePagerAdapter(fragments, tabTitles, getSupportFragmentManager(),this);
        // With two pages, a limit of 2 keeps both fragments created while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0,true);//设置当前显示标签页为第一页
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views are assigned only
        // after it.
        mTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabLayout.getTabCount() ; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        // Styles the first tab once, because the listener is added afterwards and does not fire
        // for the initial selection.
        updateTabStyle(mTabLayout.getTabAt(0));

        //标签页切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("qq","");
                updateTabStyle(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab)  {
                // Restyles on reselection as well, so the styling stays correct.
                Log.i("qq","======我再次被选中====");
                updateTabStyle(tab);
            }
        });
    }

    /**
     * Opens HybridPageActivity at buyUrl and passes HybridRefreshType.HYBRID_REFRESH_COURSE as the
     * "source" extra.
     */
    public void openHybridPage() {
        Intent intent = new Intent(this, HybridPageActivity.class);
        intent.putExtra("url", buyUrl);
        intent.putExtra("title", "");
        intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_COURSE);
        startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_course_detail);
        StatusBarUtil.setDarkMode(this,false);
        Intent intent = getIntent();
        // -1 when the extra is absent; this value is passed unchanged to the list fragment and the
        // presenter.
        goodId = intent.getIntExtra("goodId",-1);
        presenter = new CoursePresenter(this);
        // Must run before loadCourseDetail so the fragment list exists when showCourseDetail
        // indexes it.
        initViewPager();
        presenter.loadCourseDetail(goodId);
    }
}
