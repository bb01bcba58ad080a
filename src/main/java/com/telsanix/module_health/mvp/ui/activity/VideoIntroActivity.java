/*
 * Shows the detail screen for one health video item before playback. onCreate reads the item id
 * and type from the intent and asks HealthDetailPresenter to load the detail, and the presenter
 * answers through showDetail or finishWithResult. showDetail fills the views and stores the video
 * id, task id and detail that the two handlers use later. skipPractice calls the presenter's
 * skipTask, while startPractice opens IjkMediaPlayerActivity with a one-item list and closes this
 * screen.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.HealthDetailContract;
import com.telsanix.module_health.mvp.presenter.HealthDetailPresenter;
import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.ArrayList;

@Deprecated
@Route(path = "/health/VideoIntroActivity")
public class VideoIntroActivity extends BaseActivity implements HealthDetailContract.VodIntroView {

    @BindView(R2.id.vod_img)
    ImageView vod_img;
    @BindView(R2.id.vod_title)
    TextView vod_title;
    @BindView(R2.id.vod_sub_title)
    TextView vod_sub_title;
    @BindView(R2.id.vod_mainpoint)
    TextView vod_mainpoint;
    @BindView(R2.id.vod_equipment)
    TextView vod_equipment;
    @BindView(R2.id.vod_partsImg)
    XCRoundRectImageView vod_partsImg;
    @BindView(R2.id.vod_tip)
    TextView vod_tip;
    @BindView(R2.id.skip_pra)
    TextView skip_pra;

    @BindView(R2.id.vod_top_title1)
    TextView title;

    /**
     * These three views are looked up by id in onCreate rather than bound, so they exist only
     * after that call.
     */
    private MyScrollView scrollView;
    private RelativeLayout titleLayout;
    private ImageView leftButton;

    /**
     * These are filled by showDetail; until then they keep their defaults, so taskId is 0 and
     * videoId is null.
     */
    private String videoId;
    private String videoUrl;
    private int taskId;
    private int totalCount;
    private int itemId;
    private int itemType;

    private HealthDetailBean healthDetail;
    HealthDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the status-bar flag and the layout are set before super.onCreate, so the base class
        // runs with them already in place.
        immersiveStatusBar = true;
        setContentView(R.layout.activity_vod_introduce);
        super.onCreate(savedInstanceState);

        scrollView = findViewById(R.id.scroll_view);
        titleLayout = findViewById(R.id.layout_top_title);
        leftButton = findViewById(R.id.btn_left_view);

        // Every scroll passes its offset, together with the title bar, back button and top title,
        // to applyScrollAlpha; the fourth argument is null.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                applyScrollAlpha(scrollY, titleLayout, leftButton, null, title);
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.setKeyboardVisible(VideoIntroActivity.this, false);
                onBackPressed();
                BaseHomeActivity.overrideSlideRight(VideoIntroActivity.this);
            }
        });

        // Missing extras fall back to 0 for both id and type, and the presenter is then asked for
        // item 0.
        itemId = getIntent().getIntExtra("id", 0);
        itemType = getIntent().getIntExtra("type", 0);
        presenter = new HealthDetailPresenter(this);
        // The loading view stays until showDetail or finishWithResult hides it.
        showDefaultLoading();
        presenter.loadDetail(itemId, itemType);
    }

    @Override
    public void showDetail(HealthDetailBean detail) {
        // Loading is hidden even for a null detail; in that case no field is set and startPractice
        // stays a no-op.
        hideLoading();
        if (detail != null) {
            healthDetail = detail;
            HealthDetailBean.VideoBean vod = detail.getVideo();
            videoId = vod.getVid();
            videoUrl = vod.getUrl();
            taskId = detail.getTaskId();
            totalCount = detail.getTotal();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_new)
                    .error(R.drawable.loading_new);

            if (vod_img != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vod_img.getLayoutParams();
                layoutParams.height = StringUtils.getScaledHeight(this, 750, 560);
                Glide.with(this).asDrawable().load(vod.getImageUrl()).apply(options).into(vod_img);
                vod_img.setLayoutParams(layoutParams);
            }
            Glide.with(this).asBitmap().load(vod.getPartsImg()).apply(options).into(vod_partsImg);
            String title_text = vod.getTitle();
            vod_title.setText(title_text);
            // The top title is filled and made invisible only when the video title is non-empty;
            // otherwise it keeps its layout state.
            if (StringUtils.isNotEmpty(title_text)) {
                title.setText(title_text);
                title.setVisibility(View.INVISIBLE);
            }
            vod_sub_title.setText(vod.getSubTitle());
            vod_mainpoint.setText(vod.getMainPoint());
            vod_equipment.setText(vod.getEquipment());
            vod_tip.setText(vod.getTip());
            int completedTotal = detail.getCompletedTotal();
            // Skip is shown only after three completions: a completed total of 2 hides it, and 3
            // shows it.
            if (completedTotal < 3) {
                skip_pra.setVisibility(View.GONE);
            } else {
                skip_pra.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides loading and closes with a slide-right transition. The main_refresh_item_status event,
     * with an empty payload, is posted through RxBus only on success.
     */
    @Override
    public void finishWithResult(boolean success) {
        hideLoading();
        if (success) {
            RxBus.get().post("main_refresh_item_status", "");
        }
        finish();
        overrideSlideRight(this);
    }

    public void skipPractice(View view) {
        showDefaultLoading();
        // Uses the taskId stored by showDetail, which is still 0 if no detail has arrived.
        presenter.skipTask(taskId);
    }

    /**
     * Opens the player on this item's video and closes this screen. The player plays the list
     * under "courseList"; "videoType" is always 0 from here.
     */
    public void startPractice(View view) {
        if (healthDetail == null) {
            return;
        }
        Intent intent = new Intent(this, IjkMediaPlayerActivity.class);
        Bundle bundle = new Bundle();
        VideoItemsBean video = new VideoItemsBean();
        video.setVideoId(videoId);
        // The name is the displayed title, trimmed, so it matches what the screen showed.
        video.setName(vod_title.getText().toString().trim());
        video.setVideoGoodsServices(healthDetail.getVideo().getVideoGoodsServices());
        ArrayList<VideoItemsBean> videos = new ArrayList<>();
        videos.add(video);
        bundle.putSerializable("courseList", videos);
        bundle.putInt("videoType", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overrideSlideLeft(this);
        // This screen finishes after the player starts, so going back from the player does not
        // return here.
        finish();
    }

}
