package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;

/**
 * Shows the subtitle cue of the player's position. The cues are the SRT file beside the video
 * the player plays (its play address with the extension .srt); a video with none shows nothing.
 */
public class SubtitleView extends AppCompatTextView implements SrtSubtitle.SubtitleListener {

    private DWIjkMediaPlayer player;
    /** The play address the cues belong to, and the cues once parsed. */
    private String loadedFor;
    private volatile SrtSubtitle subtitle;
    /** The cues being loaded for loadedFor; only these may become the shown cues. */
    private SrtSubtitle pending;

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(DWIjkMediaPlayer player) {
        this.player = player;
    }

    public void updateSubtitle(long position) {
        String playUrl = player == null || player.getPlayInfo() == null ? null : player.getPlayInfo().getPlayUrl();
        if (playUrl != null && !playUrl.equals(loadedFor)) {
            loadedFor = playUrl;
            SrtSubtitle loader = new SrtSubtitle(this);
            synchronized (this) {
                subtitle = null;
                pending = loader;
            }
            String path = playUrl.split("\\?")[0];
            loader.loadFromUrl(path + ".srt");
        }
        setText(subtitle == null ? "" : subtitle.getTextAt(position));
    }

    @Override
    public synchronized void onParsed(SrtSubtitle parsed) {
        if (parsed == pending) {
            subtitle = parsed;
        }
    }
}
