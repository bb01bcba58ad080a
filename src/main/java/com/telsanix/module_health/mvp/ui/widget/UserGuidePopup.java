/*
 * Covers the screen with a transparent popup that shows a guide image, reminder text and a
 * next-step button. show() toggles the popup: it opens when hidden and closes when already
 * showing. Tapping the button closes the popup and then calls the OnNextStepListener. onClick
 * calls the listener without a null check, so setOnNextStepListener must be called before the
 * button can be tapped.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsanix.module_health.R;

/**
 * 类描述：用户引导的PopupWindow
 */
public class UserGuidePopup extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private ImageView mascotImage;
    private TextView remindText;
    private TextView nextStepButton;
    private OnNextStepListener listener;

    public UserGuidePopup(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_user_guide_pop, null);

        mascotImage = (ImageView) contentView.findViewById(R.id.iv_xiaotao);
        remindText = (TextView) contentView.findViewById(R.id.tv_xiaotao_remind);
        nextStepButton = (TextView) contentView.findViewById(R.id.tv_next_step);

        //获取屏幕的高宽
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Width is the default display's pixel width, while height uses MATCH_PARENT, so the popup
        // spans the whole screen.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        //允许外部触碰
        this.setOutsideTouchable(true);
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        nextStepButton.setOnClickListener(this);
    }

    //显示popUpWindow
    public void show(View anchor){
        // A second call while the popup is showing closes it instead of showing it again.
        if(!isShowing()) {
            // The offsets are the anchor's layout-param width and height. A fixed 100-pixel-wide
            // anchor shifts the popup 100 pixels right, while MATCH_PARENT or WRAP_CONTENT pass
            // their constant values -1 or -2.
            this.showAsDropDown(anchor, anchor.getLayoutParams().width, anchor.getLayoutParams().height);
        }else{
            dismiss();
        }
    }

    public void setOnNextStepListener(OnNextStepListener listener){
        this.listener = listener;
       }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_next_step){
            // The popup is closed before the listener runs, so whatever the listener shows appears
            // with this popup already gone.
            this.dismiss();
            listener.onNextStep();
        }
    }

    /**
     * Callback fired once per tap on the next-step button, after the popup has been dismissed.
     */
    public static interface OnNextStepListener{
        void onNextStep();
    }
}
