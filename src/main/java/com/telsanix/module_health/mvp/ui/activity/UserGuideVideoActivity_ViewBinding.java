/*
 * Connects a UserGuideVideoActivity to the views of its inflated layout. The constructor looks up
 * each required view under the source view, stores it in the activity's fields and routes clicks
 * on three views to the activity's onClick. The clickable views are also kept here so that unbind
 * can detach their listeners. Unbind also clears every field the constructor set, after which the
 * binding cannot be reused.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.HotspotSeekBar;

public class UserGuideVideoActivity_ViewBinding implements Unbinder {
    private UserGuideVideoActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the close button has no activity field,
     * so this is its only reference.
     */
    private View videoView;
    private View playOrPauseView;
    private View closeButtonView;

    public UserGuideVideoActivity_ViewBinding(final UserGuideVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change fails here at bind time rather than later.
        target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_video_view, "field 'rl_parent_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_paly_video, "field 'tv_video' and method 'onClick'");
        // The same view is both a field and a click target, so it is found once and then cast.
        target.tv_video = Utils.castView(view, R.id.tv_paly_video, "field 'tv_video'", TextureView.class);
        videoView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. It then calls doClick, which hands the view to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.ll_load_video = Utils.findRequiredViewAsType(source, R.id.ll_load_video, "field 'll_load_video'", LinearLayout.class);
        target.rl_title_view = Utils.findRequiredViewAsType(source, R.id.rl_title_view, "field 'rl_title_view'", RelativeLayout.class);
        target.ll_progress_seekbar = Utils.findRequiredViewAsType(source, R.id.ll_progress_seekbar, "field 'll_progress_seekbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.play_or_pause, "field 'play_or_pause' and method 'onClick'");
        target.play_or_pause = Utils.castView(view, R.id.play_or_pause, "field 'play_or_pause'", ImageView.class);
        playOrPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", com.telsanix.module_health.mvp.ui.widget.ccvideo.HotspotSeekBar.class);
        target.mihu_img = Utils.findRequiredViewAsType(source, R.id.mihu_img, "field 'mihu_img'", ImageView.class);
        // This view is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and the click listeners; a second call throws because
     * target is set to null first.
     */
    @Override
    public void unbind() {
        UserGuideVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_parent_view = null;
        target.tv_video = null;
        target.tv_video_title = null;
        target.ll_load_video = null;
        target.rl_title_view = null;
        target.ll_progress_seekbar = null;
        target.play_or_pause = null;
        target.sb_progress = null;
        target.mihu_img = null;

        videoView.setOnClickListener(null);
        videoView = null;
        playOrPauseView.setOnClickListener(null);
        playOrPauseView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
