/*
 * Fills the view fields of an IjkMediaPlayerActivity from its layout and attaches click handling
 * to its control views. The constructor works down the layout in a fixed sequence. Plain views are
 * looked up by id and stored. Clickable views are looked up, stored where the activity has a field
 * for them, and given a debouncing listener that forwards every click to the activity's single
 * onClick(View). The same clickable views are also kept in private fields. unbind() uses them to
 * null the activity fields, detach each listener and drop its own references, and it may run only
 * once.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.HotspotSeekBar;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.SubtitleView;

/**
 * Holds the activity plus one reference to each view that carries a click listener.
 */
public class IjkMediaPlayerActivity_ViewBinding implements Unbinder {
    private IjkMediaPlayerActivity target;

    /**
     * These view references exist only so that unbind() can detach the listeners. Three of them
     * have no matching activity field at all.
     */
    private View rewatchView;
    private View backView;
    private View playPauseView;
    private View playSpeedView;
    private View playDefinitionView;
    private View videoHtmlView;
    private View textPlayPauseView;
    private View repracticeView;
    private View videoListView;
    private View skipConsultationView;
    private View closeButtonView;

    /**
     * target is final because every anonymous listener below captures it and calls its onClick.
     */
    public IjkMediaPlayerActivity_ViewBinding(final IjkMediaPlayerActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view: it is looked up, cast into the
        // activity field if there is one, saved for unbind(), and then given its listener.
        View view;

        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextureView.class);
        target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_video_view, "field 'rl_parent_view'", RelativeLayout.class);
        target.rl_play_video = Utils.findRequiredViewAsType(source, R.id.rl_play_video, "field 'rl_play_video'", FrameLayout.class);
        target.ll_pre_watch_over = Utils.findRequiredViewAsType(source, R.id.ll_pre_watch_over, "field 'll_pre_watch_over'", LinearLayout.class);
        target.tv_pre_watch_over = Utils.findRequiredViewAsType(source, R.id.tv_pre_watch_over, "field 'tv_pre_watch_over'", TextView.class);
        // The description names both the field and the method, so a failure message identifies
        // what this view was needed for.
        view = Utils.findRequiredView(source, R.id.ll_rewatch, "field 'll_rewatch' and method 'onClick'");
        // castView checks the type of the view that was just found, instead of doing a second
        // lookup.
        target.ll_rewatch = Utils.castView(view, R.id.ll_rewatch, "field 'll_rewatch'", LinearLayout.class);
        rewatchView = view;
        // A DebouncingOnClickListener drops a repeat click that arrives before it re-enables
        // itself on the main thread, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven clickable views go to this same method, so the activity must tell
                // them apart by the id of v.
                target.onClick(v);
            }
        });
        target.ll_play_error = Utils.findRequiredViewAsType(source, R.id.ll_play_error, "field 'll_play_error'", LinearLayout.class);
        target.tv_error_info = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'", TextView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
        target.ll_title_and_audio = Utils.findRequiredViewAsType(source, R.id.ll_title_and_audio, "field 'll_title_and_audio'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.ll_load_video = Utils.findRequiredViewAsType(source, R.id.ll_load_video, "field 'll_load_video'", LinearLayout.class);
        target.ll_progress_and_fullscreen = Utils.findRequiredViewAsType(source, R.id.ll_progress_and_fullscreen, "field 'll_progress_and_fullscreen'", LinearLayout.class);
        // There are two separate play/pause controls: this image and the text view bound further
        // down. Both send their clicks to onClick.
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'onClick'");
        target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        // The progress bar is a HotspotSeekBar from the ccvideo widget package, so the layout has
        // to declare that exact type or the cast fails.
        target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", HotspotSeekBar.class);
        target.ll_speed_def_select = Utils.findRequiredViewAsType(source, R.id.ll_speed_def_select, "field 'll_speed_def_select'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_play_speed, "field 'tv_play_speed' and method 'onClick'");
        target.tv_play_speed = Utils.castView(view, R.id.tv_play_speed, "field 'tv_play_speed'", TextView.class);
        playSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_definition, "field 'tv_play_definition' and method 'onClick'");
        target.tv_play_definition = Utils.castView(view, R.id.tv_play_definition, "field 'tv_play_definition'", TextView.class);
        playDefinitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_html, "field 'tv_video_html' and method 'onClick'");
        target.tv_video_html = Utils.castView(view, R.id.tv_video_html, "field 'tv_video_html'", TextView.class);
        videoHtmlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_video_complete = Utils.findRequiredViewAsType(source, R.id.ll_video_complete, "field 'll_video_complete'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_play_pause, "field 'tv_play_pause' and method 'onClick'");
        target.tv_play_pause = Utils.castView(view, R.id.tv_play_pause, "field 'tv_play_pause'", TextView.class);
        textPlayPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_repractice, "field 'tv_video_repractice' and method 'onClick'");
        target.tv_video_repractice = Utils.castView(view, R.id.tv_video_repractice, "field 'tv_video_repractice'", TextView.class);
        repracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_goods_view = Utils.findRequiredViewAsType(source, R.id.rl_goods_view, "field 'rl_goods_view'", RelativeLayout.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
        target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
        target.sv_subtitle = Utils.findRequiredViewAsType(source, R.id.sv_subtitle, "field 'sv_subtitle'", SubtitleView.class);
        // This view gets only a listener and has no activity field, so the activity can reach it
        // only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_video_list, "method 'onClick'");
        videoListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the video list entry, these last two clickable views are bound only for their click
        // handling.
        view = Utils.findRequiredView(source, R.id.tv_skip_consulation, "method 'onClick'");
        skipConsultationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called once, after the constructor has run. A second call throws before it touches
     * any field.
     */
    @Override
    public void unbind() {
        // The target is read into a local and cleared first, so a repeated call hits the guard
        // below.
        IjkMediaPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor set, so the activity no longer refers to its
        // old views.
        target.tv_video = null;
        target.rl_parent_view = null;
        target.rl_play_video = null;
        target.ll_pre_watch_over = null;
        target.tv_pre_watch_over = null;
        target.ll_rewatch = null;
        target.ll_play_error = null;
        target.tv_error_info = null;
        target.tv_operation = null;
        target.ll_title_and_audio = null;
        target.iv_back = null;
        target.tv_video_title = null;
        target.ll_load_video = null;
        target.ll_progress_and_fullscreen = null;
        target.iv_play_pause = null;
        target.tv_current_time = null;
        target.tv_video_time = null;
        target.sb_progress = null;
        target.ll_speed_def_select = null;
        target.tv_play_speed = null;
        target.tv_play_definition = null;
        target.tv_video_html = null;
        target.ll_video_complete = null;
        target.tv_play_pause = null;
        target.tv_video_repractice = null;
        target.rl_goods_view = null;
        target.iv_goods_img = null;
        target.tv_goods_title = null;
        target.sv_subtitle = null;

        // The listeners are removed before the references are dropped, because each anonymous
        // listener keeps the activity reachable from its view. These fields cannot be null here,
        // because the constructor set all of them and a repeated unbind never gets this far.
        rewatchView.setOnClickListener(null);
        rewatchView = null;
        backView.setOnClickListener(null);
        backView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        playSpeedView.setOnClickListener(null);
        playSpeedView = null;
        playDefinitionView.setOnClickListener(null);
        playDefinitionView = null;
        videoHtmlView.setOnClickListener(null);
        videoHtmlView = null;
        textPlayPauseView.setOnClickListener(null);
        textPlayPauseView = null;
        repracticeView.setOnClickListener(null);
        repracticeView = null;
        videoListView.setOnClickListener(null);
        videoListView = null;
        skipConsultationView.setOnClickListener(null);
        skipConsultationView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
