/*
 * Shows a right-edge, full-height list from which a video is picked. Callers fill it through
 * updateSelection, which copies items into the list backing the adapter and marks one as selected
 * by video id (mode 0) or by content (mode 2). A row tap records the position in the adapter and,
 * if a listener is set, reports the video and position, then dismisses. The same list instance is
 * handed to VideoListAdapter, so updateSelection may run before onCreate, and the adapter built
 * later reads the already-filled list. onStart reapplies fullscreen system-UI flags each time the
 * dialog starts.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.listener.OnVideoSelectListener;
import com.telsanix.module_health.mvp.ui.adapter.VideoListAdapter;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择视频的dialog
 */
public class VideoSelectDialog extends Dialog{

    /**
     * This list instance is shared with the adapter and is only cleared and refilled, never
     * reassigned; replacing it would leave the adapter showing the old list.
     */
    private List<VideoItemsBean> videos = new ArrayList<>();
    private Context context;
    private VideoListAdapter adapter;
    private OnVideoSelectListener listener;
    /**
     * Mode handed to the adapter at creation; updateSelection takes its own mode argument and does
     * not read or change this field.
     */
    private int selectionMode;
    View contentView;
    DisplayMetrics displayMetrics;

    public VideoSelectDialog(Context context, int selectionMode) {
        super(context, R.style.set_video_dialog);
        this.context = context;
        this.selectionMode = selectionMode;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Hides the status and navigation bars. The immersive flag keeps them hidden during
        // interaction until the user swipes them back in.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE // 沉浸式
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // 隐藏导航
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, insets are consumed on the decor view, so the content is not
            // padded for the system bars and can extend under them.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(),
                    new OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v,
                                                                      WindowInsetsCompat insets) {
                            return insets.consumeSystemWindowInsets();
                        }
                    });
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_videos, null);
        setContentView(contentView);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_videos);
        adapter = new VideoListAdapter(context, videos, selectionMode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected position is set before the listener check, so the highlight changes
                // even when the dialog stays open.
                adapter.setSelectedPosition(position);
                VideoItemsBean video = (VideoItemsBean) adapter.getItem(position);
                // A null listener or a null item leaves the dialog open with only the highlight
                // updated.
                if(listener != null && video != null){
                    listener.onVideoSelected(video, position);
                    VideoSelectDialog.this.dismiss();
                }
            }
        });

        Window window2 = getWindow();
        // Clears the padding the theme puts on the decor view, so the computed width below goes
        // entirely to the content.
        window2.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams att = window2.getAttributes();
        displayMetrics = context.getResources().getDisplayMetrics();
        // Width is 40% of the screen width, e.g. 1920 pixels gives 768. Height is the full screen
        // height, and right gravity turns the dialog into a side strip.
        att.width  = (int) (displayMetrics.widthPixels * 0.4); // 宽度
        att.height = displayMetrics.heightPixels * 1; // 高度
        window2.setAttributes(att);
        // 设置显示位置
        window2.setGravity(Gravity.RIGHT);
    }

    public void  setListener(OnVideoSelectListener listener){
        this.listener = listener;
    }

    public void updateSelection(List<VideoItemsBean> videos, VideoItemsBean selectionSource, int selectionMode){
        this.videos.clear();
        this.videos.addAll(videos);
        // Each item is compared with equals called on selectionSource's value, so selectionSource
        // and its compared field must be non-null. Modes other than 0 and 2 leave every item's
        // selected flag as it arrived.
        for(VideoItemsBean video : this.videos){
            switch (selectionMode){
                case 0:
                    if(selectionSource.getVideoId().equals(video.getVideoId())){
                        video.setSelected(true);
                    }else{
                        video.setSelected(false);
                    }
                    break;
                case 2:
                    if(selectionSource.getContent().equals(video.getContent())){
                        video.setSelected(true);
                    }else{
                        video.setSelected(false);
                    }
                    break;
            }
        }
        // Before onCreate the adapter does not exist yet; the refilled list is read when the
        // adapter is created, so no refresh is needed then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
