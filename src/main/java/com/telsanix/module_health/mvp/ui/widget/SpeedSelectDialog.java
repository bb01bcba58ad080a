/*
 * Shows a right-edge, full-height panel with four playback speeds (0.5, 1.0, 1.5, 2.0), colours
 * the option matching the speed passed in, and reports a tapped option through
 * OnSpeedSelectListener before closing itself. The constructor only stores the context, current
 * speed and listener. Views, highlighting and window sizing are all built in setupViews from
 * onCreate, so the highlight reflects the speed given at construction.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.listener.OnSpeedSelectListener;

/**
 * 类描述：选择播放速度的dialog
 */
public class SpeedSelectDialog extends Dialog {

    private Context context;
    private OnSpeedSelectListener listener;
    /**
     * Current playback speed, compared exactly against the four option values to pick which label
     * gets highlighted.
     */
    private float speed;

    public SpeedSelectDialog(Context context, float speed, OnSpeedSelectListener listener) {
        // Uses the same set_video_dialog theme as VideoSelectDialog, so both side panels share
        // their window styling.
        super(context, R.style.set_video_dialog);
        this.context = context;
        this.listener = listener;
        this.speed = speed;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_speed, null);
        setContentView(view);
        TextView tv_zero_point_five = (TextView) view.findViewById(R.id.tv_zero_point_five);
        TextView tv_one_point_zero = (TextView) view.findViewById(R.id.tv_one_point_zero);
        TextView tv_one_point_five = (TextView) view.findViewById(R.id.tv_one_point_five);
        TextView tv_two_point_zero = (TextView) view.findViewById(R.id.tv_two_point_zero);
        // Exact float equality is used, so only the four literal values match; a speed such as
        // 1.25f matches none and every label keeps its layout colour.
        if (speed == 0.5f){
            tv_zero_point_five.setTextColor(context.getResources().getColor(R.color.orange_2));
        }else if (speed == 1.0f){
            tv_one_point_zero.setTextColor(context.getResources().getColor(R.color.orange_2));
        }else if (speed == 1.5f){
            tv_one_point_five.setTextColor(context.getResources().getColor(R.color.orange_2));
        }else if (speed == 2.0f){
            tv_two_point_zero.setTextColor(context.getResources().getColor(R.color.orange_2));
        }

        tv_zero_point_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither reports nor dismisses, so the dialog stays
                // open; dismissal happens only after the callback returns.
                if (listener != null) {
                    listener.onSpeedSelected(0.5f);
                    SpeedSelectDialog.this.dismiss();
                }
            }
        });

        tv_one_point_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpeedSelected(1.0f);
                    SpeedSelectDialog.this.dismiss();
                }
            }
        });

        tv_one_point_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpeedSelected(1.5f);
                    SpeedSelectDialog.this.dismiss();
                }
            }
        });

        tv_two_point_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpeedSelected(2.0f);
                    SpeedSelectDialog.this.dismiss();
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is 35% of the screen width, e.g. a 1920-pixel-wide display gives (int)(1920 *
        // 0.35) = 672 pixels. Together with full height and right gravity below, this turns the
        // dialog into a strip along the right edge.
        lp.width = (int) (dm.widthPixels * 0.35); // 宽度
        lp.height = (int) (dm.heightPixels * 1.0); // 高度
        window.setAttributes(lp);
        window.setGravity(Gravity.RIGHT);
    }

}
