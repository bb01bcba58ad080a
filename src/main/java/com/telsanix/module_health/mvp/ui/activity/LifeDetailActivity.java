/*
 * Shows the detail page for one video: its title, subtitle, main points and cover image, plus a
 * list of recommended videos and a button that starts playback. onCreate first wires the scroll,
 * back and start listeners, then picks a data source from the intent. If both "id" and "type" read
 * as -1, it builds a detail from string extras, binds it at once and asks the presenter to load by
 * vid. Otherwise it loads by id and type. The presenter answers through the HealthDetailView
 * callbacks, which hide the loading indicator and rebind, and the detail field they set is what
 * the start button reads.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.EXListView;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.HealthDetailContract.HealthDetailView;
import com.telsanix.module_health.mvp.presenter.HealthDetailPresenter;
import com.telsanix.module_health.mvp.ui.adapter.LifeRecommendVideoAdapter;
import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.bean.module_health.RecommendVideoBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;


import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/health/LifeDetailActivity")
public class LifeDetailActivity extends BaseActivity implements HealthDetailView {

    @BindView(R2.id.life_layout_top_title)
    RelativeLayout mTopTitleLayout;

    @BindView(R2.id.life_theme)
    TextView life_theme;
    @BindView(R2.id.life_theme_info)
    TextView life_theme_info;
    @BindView(R2.id.life_info)
    TextView life_info;
    @BindView(R2.id.life_vod_top_title1)
    TextView title;
    @BindView(R2.id.life_scroll_view)
    MyScrollView myScrollView;
    @BindView(R2.id.life_btn_left_view)
    ImageView ivBack;

    /**
     * The start button and the cover image are bound by numeric id, while the other fields use R2
     * constants.
     */
    @BindView(2131493807)
    Button startPra;
    /**
     * Not annotated for binding, so it stays null until onCreate assigns it through findViewById.
     */
    EXListView listView;
    @BindView(2131494096)
    ImageView vod_gif;

    HealthDetailPresenter presenter;
    /**
     * itemType and itemId hold the intent's "type" and "id" values, with -1 when an extra is
     * absent.
     */
    private int itemType;
    private int itemId;
    private LifeRecommendVideoAdapter videoAdapter;
    /**
     * Stays null in the id and type path until onDetailLoaded receives data, and the start button
     * does nothing until then.
     */
    private HealthDetailBean detail;
    /**
     * Recommended videos build up here across onVideoListLoaded calls, because entries are
     * appended, never replaced.
     */
    List<RecommendVideoBean> videoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the status bar flag and the content view are set before super.onCreate, because
        // myScrollView and the other bound fields are used as soon as it returns.
        immersiveStatusBar = true;
        setContentView(R.layout.activity_life_detail);
        super.onCreate(savedInstanceState);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                applyScrollAlpha(scrollY, mTopTitleLayout, ivBack, ivBack, title);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving, then applies the slide-right transition after
                // onBackPressed.
                StringUtils.setKeyboardVisible(LifeDetailActivity.this, false);
                onBackPressed();
                BaseHomeActivity.overrideSlideRight(LifeDetailActivity.this);
            }
        });
        listView = (EXListView) findViewById(R.id.life_listView);
        presenter = new HealthDetailPresenter(this);
        startPra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before any detail exists, which can happen while the id and
                // type load is still running.
                if (detail == null) {
                    return;
                }
                Intent intent = new Intent(LifeDetailActivity.this, IjkMediaPlayerActivity.class);
                Bundle bundle = new Bundle();
                VideoItemsBean video = new VideoItemsBean();
                video.setVideoId(detail.getVideo().getVid());
                // The name comes from the title view, which bindVideo updates only when the title
                // is non-empty.
                video.setName(title.getText().toString().trim());
                video.setVideoGoodsServices(detail.getVideo().getVideoGoodsServices());
                ArrayList<VideoItemsBean> videos = new ArrayList<>();
                videos.add(video);
                // The player receives a list of exactly one video under "courseList", along with
                // videoType 1.
                bundle.putSerializable("courseList", videos);
                bundle.putInt("videoType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                BaseActivity.overrideSlideLeft(LifeDetailActivity.this);
                // finish() takes this page off the back stack, so leaving the player does not
                // return here.
                finish();
            }
        });
        readIntentExtras();
        // Both checks must hold. With only one extra missing, the else branch still runs and
        // passes -1 for that value to loadDetail.
        if (itemId == -1 && itemType == -1) {
            Intent intent = getIntent();
            HealthDetailBean detailBean = new HealthDetailBean();
            HealthDetailBean.VideoBean videoBean = new HealthDetailBean.VideoBean();
            detailBean.setVideo(videoBean);
            videoBean.setTitle(intent.getStringExtra("title"));
            videoBean.setSubTitle(intent.getStringExtra("subtitle"));
            videoBean.setMainPoint(intent.getStringExtra("mainpoint"));
            videoBean.setImageUrl(intent.getStringExtra("imgurl"));
            videoBean.setVid(intent.getStringExtra("vid"));
            // The detail built from the extras is usable at once, so the start button works even
            // before loadByVid responds.
            detail = detailBean;
            bindVideo(videoBean);
            showDefaultLoading();
            presenter.loadByVid(videoBean.getVid());
        }else {
            showDefaultLoading();
            presenter.loadDetail(itemId, itemType);
        }

    }

    /**
     * Fills the text views and cover image from one VideoBean. It is called directly with the
     * extras-built bean and again from onDetailLoaded.
     */
    public void bindVideo(HealthDetailBean.VideoBean videoBean) {
        life_theme.setText(videoBean.getTitle());
        if (StringUtils.isNotEmpty(videoBean.getTitle())) {
            title.setText(videoBean.getTitle());
        }
        life_theme_info.setText(videoBean.getSubTitle());
        // Turns each "[br]" marker in the main points into a line break, so "a[br]b" shows on two
        // lines.
        life_info.setText(videoBean.getMainPoint().replace("[br]", "\n"));
        if (StringUtils.isNotEmpty(videoBean.getImageUrl())) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) vod_gif.getLayoutParams();
            layoutParams2.height = StringUtils.getScaledHeight(this, 750, 560);
            Glide.with(LifeDetailActivity.this).load(videoBean.getImageUrl()).into(vod_gif);
            vod_gif.setVisibility(View.VISIBLE);
            // The height is changed on the existing params object, and setLayoutParams is what
            // makes the view apply it.
            vod_gif.setLayoutParams(layoutParams2);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.loading_new)
                    .error(R.drawable.loading_new);
            Glide.with(LifeDetailActivity.this).asDrawable()
                    .load(videoBean.getImageUrl())
                    .apply(requestOptions)
                    .into(vod_gif);
        } else {
            // INVISIBLE hides the image but keeps its space in the layout, unlike GONE.
            vod_gif.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An absent extra reads back as -1, which is the value onCreate tests for.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        itemId = intent.getIntExtra("id", -1);
        itemType = intent.getIntExtra("type", -1);
    }


    /**
     * Null data leaves any earlier detail and its bound views in place.
     */
    @Override
    public void onDetailLoaded(HealthDetailBean data) {
        hideLoading();
        if (data != null) {
            detail = data;
            bindVideo(detail.getVideo());
        }
    }

    /**
     * Each call builds a new adapter over the whole accumulated list.
     */
    @Override
    public void onVideoListLoaded(List<RecommendVideoBean> data) {
        hideLoading();
        videoList.addAll(data);
        videoAdapter = new LifeRecommendVideoAdapter(this, videoList);
        listView.setAdapter(videoAdapter);
    }

    /**
     * Refresh state changes are not acted on in this screen.
     */
    @Override
    public void onRefreshStateChanged(boolean isRefresh) {

    }

    /**
     * On error it only hides the loading indicator, so whatever was already bound stays on screen.
     */
    @Override
    public void showLoadError() {
        hideLoading();
    }
}
