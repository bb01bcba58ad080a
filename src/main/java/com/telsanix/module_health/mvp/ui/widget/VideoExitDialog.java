/*
 * Asks the user to confirm before leaving a video exercise, shown in the set_video_dialog style
 * with the exit popup layout; both buttons share one click handler.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.ExitEvent;

/**
 * 类描述：退出视频练习的确认dialog
 * Cancel goes back to the video; exit closes the player screen through ExitEvent.
 */
public class VideoExitDialog extends Dialog implements View.OnClickListener {

    public VideoExitDialog(Context context) {
        super(context, R.style.set_video_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_window_exit);
        findViewById(R.id.cancel_exit).setOnClickListener(this);
        findViewById(R.id.confirm_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means both buttons close the dialog; only confirm_exit then posts the
        // exit event.
        dismiss();
        if (v.getId() == R.id.confirm_exit) {
            RxBus.get().post(new ExitEvent());
        }
    }
}
