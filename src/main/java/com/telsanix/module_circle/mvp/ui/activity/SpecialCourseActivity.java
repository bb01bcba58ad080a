/*
 * Shows a course page with header details, a follow toggle, sharing, a buy button and a paged
 * video list. onCreate reads categoryId, and initViews asks SpecialCoursePresenter for the course
 * intro. onSpecialCourseLoaded fills the header and then requests page 1 of the videos; those
 * results arrive in onVideoItemsLoaded, which drives the refresh layout and the page counter.
 * Follow taps go through presenter.loadFollow and onFollowLoaded updates the icon; onDestroy posts
 * a "follow_status" RxBus event when the status differs from the one first loaded. The buy page
 * opens with source HYBRID_REFRESH_SPECIAL, and a "hybrid_refresh_special" event reloads the
 * intro.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.health.common.util.ShareUtils;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.R2;
import com.telsanix.module_circle.mvp.contract.SpecialCourseContract;
import com.telsanix.module_circle.mvp.presenter.SpecialCoursePresenter;
import com.telsanix.module_circle.mvp.ui.adapter.RecVideoRvAdapter;
import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialCourseActivity extends BaseActivity implements SpecialCourseContract.SpecialCourseListener {
    /**
     * The views are bound by ButterKnife through R2 ids, which the annotations need as
     * compile-time constants in a library module; the click handler below compares against R ids.
     */
    @BindView(R2.id.btn_left_view) ImageView btn_left_view;
    @BindView(R2.id.iv_follow) ImageView iv_follow;
    @BindView(R2.id.iv_share_content) ImageView iv_share_content;
    @BindView(R2.id.iv_doctor_img) ImageView iv_doctor_img;
    @BindView(R2.id.layout_top_title) RelativeLayout layout_top_title;
    @BindView(R2.id.rl_parent_view) RelativeLayout rl_parent_view;
    @BindView(R2.id.tv_course_intro) TextView tv_course_intro;
    @BindView(R2.id.tv_course_buy) TextView tv_course_buy;
    @BindView(R2.id.tv_doctor_name) TextView tv_doctor_name;
    @BindView(R2.id.tv_doctor_type) TextView tv_doctor_type;
    @BindView(R2.id.tv_vis_count) TextView tv_vis_count;
    @BindView(R2.id.tv_course_name) TextView tv_course_name;
    @BindView(R2.id.vod_top_title) TextView vod_top_title;
    @BindView(R2.id.tv_doctor_intro) TextView tv_doctor_intro;
    @BindView(R2.id.ll_course_buy) LinearLayout ll_course_buy;
    @BindView(R2.id.restore_refresh) SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_course_content) RecyclerView rv_course_content;
    @BindView(R2.id.vod_img) ImageView vod_img;
    @BindView(R2.id.scroll_view) MyScrollView scroll_view;
    private SpecialCoursePresenter presenter;
    private List<VideoItemsBean> videoList = new ArrayList<>();
    private RecVideoRvAdapter adapter;
    /**
     * Comes from the "categoryId" extra, 0 if it is absent, and is sent with every presenter
     * request.
     */
    private int categoryId;
    /**
     * buyStatus 0 means the course is not bought: the buy bar shows the price and the list gets 60
     * dp of bottom padding; any other value hides the bar and uses no padding.
     */
    private int channel, buyStatus;
    /**
     * Set when page 1 is requested and cleared by onVideoItemsLoaded. Pull-to-refresh ignores
     * gestures while it is set; load-more does not check it.
     */
    private boolean loading;
    /**
     * Holds the next page to request, not the last one loaded: a refresh resets it to 1 and each
     * non-empty result advances it.
     */
    private int page = 1;
    /**
     * Both start at -1 and take the intro's value. Only followStatus changes afterwards, and
     * onDestroy compares the two to decide whether to announce a change.
     */
    private int initialFollowStatus = -1;
    private int followStatus = -1;
    /**
     * True while a follow request is outstanding, so repeated taps send no duplicates.
     * onFollowLoaded clears it first, even for a null result.
     */
    private boolean following;
    /**
     * Both are set from the intro and stay null until it arrives, so share or buy taps before then
     * pass null to the image load and to the buy page.
     */
    private String sharePicUrl, buyUrl;

    /**
     * Loads the image as a Bitmap with Glide, writes it to the shared image store through
     * MediaStore.insertImage, and shares the returned content URI with an empty title and text.
     * Nothing is shared if insertImage returns null or the load fails.
     */
    private void loadShareImage(String imageUrl) {
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget() {
            public void saveAndShare(Bitmap bitmap, Transition<? super Bitmap> transition) {
                String sss = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                if (sss == null) return;
                Uri uri = Uri.parse(sss);
                ShareUtils.shareImage(SpecialCourseActivity.this, "", "", uri);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                // A raw SimpleTarget hands over an Object, which is cast back to the Bitmap that
                // asBitmap requested.
                saveAndShare((Bitmap) resource, transition);
            }
        });
    }


    private void initViews() {
        presenter = new SpecialCoursePresenter(this);
        // Only the intro is requested here; the videos are requested after it arrives, in
        // onSpecialCourseLoaded.
        presenter.loadSpecialCourse(categoryId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_course_content.setLayoutManager(linearLayoutManager);
        adapter = new RecVideoRvAdapter(this, videoList);
        rv_course_content.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // 去掉阻尼
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        //设置 Header
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        //设置 刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from page 1; the old list stays on screen until the result arrives, and
                // the page 1 branch then clears it.
                if (loading) return;
                loading = true;
                page = 1;
                presenter.loadVideoItems(page, categoryId);
            }
        });
        //设置 加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the current page value, which has already been advanced past the last
                // page loaded.
                presenter.loadVideoItems(page, categoryId);
            }
        });
        scroll_view.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Passes each scroll offset, together with the title bar views, to
                // applyScrollAlpha.
                applyScrollAlpha(scrollY, layout_top_title, btn_left_view, iv_share_content, vod_top_title);
            }
        });
    }

    @OnClick({R2.id.btn_left_view, R2.id.iv_follow, R2.id.iv_share_content, R2.id.tv_course_buy})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_share_content) {
            loadShareImage(sharePicUrl);
        } else if (id == R.id.btn_left_view) {
            finish();
        } else if (id == R.id.tv_course_buy) {
            openBuyPage();
        } else if (id == R.id.iv_follow) {
            if (following) return;
            following = true;
            presenter.loadFollow(categoryId);
        }
    }

    @Override
    public void onSpecialCourseLoaded(SpecialCourseIntroBean courseIntroBean) {
        // A null intro leaves the page as it is and starts no video load.
        if (courseIntroBean == null) return;
        tv_course_name.setText(courseIntroBean.getProjectName());
        vod_top_title.setText(courseIntroBean.getProjectName());
        vod_top_title.setVisibility(View.GONE);
        tv_course_intro.setText(courseIntroBean.getProjectDescribe());
        Glide.with(this).asBitmap().load(courseIntroBean.getCover()).into(vod_img);
        Glide.with(this).asBitmap().circleCrop().load(courseIntroBean.getLecturerPic()).into(iv_doctor_img);
        tv_doctor_name.setText(courseIntroBean.getLecturerName());
        tv_doctor_type.setText(courseIntroBean.getLecturerLevel());
        tv_doctor_intro.setText(courseIntroBean.getLecturerIntroduce());
        tv_vis_count.setText(courseIntroBean.getVisitCount() + "播放");
        channel = courseIntroBean.getChannel();
        sharePicUrl = courseIntroBean.getSharePic();
        buyUrl = courseIntroBean.getBuyUrl();
        initialFollowStatus = courseIntroBean.getFollowStatus();
        followStatus = courseIntroBean.getFollowStatus();
        // Follow status 0 shows the follow icon; any other value shows the followed icon.
        iv_follow.setImageResource(courseIntroBean.getFollowStatus() == 0 ? R.drawable.follow : R.drawable.followed);
        buyStatus = courseIntroBean.getBuyStatus();
        if (buyStatus == 0) {
            tv_course_buy.setText("购买（ ¥ " + courseIntroBean.getPrice() + " ）");
            ll_course_buy.setVisibility(View.VISIBLE);
        } else
            ll_course_buy.setVisibility(View.GONE);
        // Hands the play parameters to the adapter before any rows exist, so rows built later
        // already carry them.
        adapter.setPlayParams(channel, categoryId, buyUrl);
        // Marked as loading so that a pull-to-refresh during this first load is ignored.
        loading = true;
        page = 1;
        presenter.loadVideoItems(page, categoryId);
    }

    @Override
    public void onFollowLoaded(FollowBean followBean) {
        following = false;
        if (followBean == null) return;
        followStatus = followBean.getFollowStatus();
        iv_follow.setImageResource(followBean.getFollowStatus() == 0 ? R.drawable.follow : R.drawable.followed);
    }

    @Override
    public void onVideoItemsLoaded(List<VideoItemsBean> homeItemList) {
        loading = false;
        // Drops the result if the list view is null, after clearing loading so that a later
        // refresh can still start.
        if (rv_course_content == null) return;
        if (homeItemList != null) {
            if (homeItemList.size() > 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                rv_course_content.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                // Page 1 replaces the list and ends a refresh; later pages append and end a
                // load-more. For example, ten items on page 1 replace the list and move page to 2;
                // a load-more then requests page 2, and an empty page 2 disables load-more and
                // shows a no-more-data toast.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    videoList.clear();
                } else smartRefreshLayout.finishLoadMore();
                videoList.addAll(homeItemList);
                adapter.notifyDataSetChanged();
                if (page == 1)
                    smartRefreshLayout.setPadding(0, 0, 0, CirclePercentView.dpToPx(this, buyStatus == 0 ? 60 : 0));
                page++;
            } else {
                // An empty page 1 ends the refresh and hides the list; a null list hides the whole
                // refresh layout.
                if (page > 1) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    smartRefreshLayout.finishRefresh();
                    rv_course_content.setVisibility(View.GONE);
                }
            }
        } else smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads the intro, which also refreshes the buy status and reloads page 1 of the videos.
     */
    @Subscribe(tags = {@Tag("hybrid_refresh_special")})
    public void onRefrCurrView(String refresh) {
        presenter.loadSpecialCourse(categoryId);
    }

    public void openBuyPage() {
        Intent intent = new Intent(this, HybridPageActivity.class);
        intent.putExtra("url", buyUrl);
        intent.putExtra("title", "购买专栏");
        intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_SPECIAL);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_course);
        StatusBarUtil.setDarkMode(this, false);
        categoryId = this.getIntent().getIntExtra("categoryId", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // For example, an intro status of 0 followed by a successful follow leaves followStatus at
        // 1, so the change is posted. Following and then unfollowing brings it back to 0, and
        // nothing is posted.
        if (initialFollowStatus != followStatus)
            RxBus.get().post("follow_status", "关注状态");
        super.onDestroy();
    }
}
