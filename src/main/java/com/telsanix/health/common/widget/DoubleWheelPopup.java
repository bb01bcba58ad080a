/*
 * Shows a bottom-anchored popup with two WheelView columns, filled from setData and centred on the
 * given items. On submit it sends one string built from both centre items to the Handler. setData
 * must come before show, because bindViews walks both item lists and sets the centre items.
 * Dismissing only removes the dim view that show added; there is no option to finish the activity.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telsanix.health.common.R;

import java.util.List;

/**
 * 二级滚轮弹出框
 */
public class DoubleWheelPopup extends PopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity, since setBackgroundDim casts it to one.
     */
    private Context context;
    private Handler handler;
    //选择后发给handler的Message的arg1的值
    private int requestCode;
    //蒙层
    private View dimView;
    //一行滚轮视图
    WheelView leftWheel, rightWheel;
    // 左滚轮数据
    private List<String> leftItems;
    // 右滚轮数据
    private List<String> rightItems;
    //当前选中的左边的值
    private String leftCenter;
    //当前选中的右边的值
    private String rightCenter;
    LinearLayout cancelLayout;
    LinearLayout submitLayout;

    public DoubleWheelPopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 设置背景蒙层
     */
    private void setBackgroundDim(float dimValue) {
        Window window = ((Activity) context).getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // Exactly 1 removes the view held in dimView, and any other value adds a new black view at
        // that alpha.
        if (dimValue == 1) {
            //去除蒙层
            decorViewGroup.removeView(dimView);
        } else {
            //添加蒙层
            dimView = new View(context);
            View contentView = decorViewGroup.getChildAt(0); //使用contentView的布局参数
            dimView.setLayoutParams(contentView.getLayoutParams());
            dimView.setBackgroundColor(Color.BLACK);
            dimView.setAlpha(dimValue);
            //淡入的动画效果
            AlphaAnimation dimAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
            // Animation alpha multiplies with the view alpha, so the view fades in to the dimValue
            // opacity over 200 ms.
            dimAlphaAnim.setDuration(200);
            dimView.startAnimation(dimAlphaAnim);
            decorViewGroup.addView(dimView);
        }
    }

    private void bindViews(View contentView) {
        cancelLayout = contentView.findViewById(R.id.ll_top_left_cancel);
        submitLayout = contentView.findViewById(R.id.ll_top_right_submit);
        leftWheel = contentView.findViewById(R.id.wheel_left);
        leftWheel.setTextCenter(1);
        rightWheel = contentView.findViewById(R.id.wheel_right);
        rightWheel.setTextCenter(-1);

        // Items are added in list order. A null list from a missing setData call would fail here.
        for (String s:leftItems){
            leftWheel.addItem(s);
        }
        for (String s:rightItems){
            rightWheel.addItem(s);
        }

        // Centre items are applied only after every item has been added.
        leftWheel.setCenterItem(leftCenter);
        rightWheel.setCenterItem(rightCenter);
    }

    private void bindListeners() {
        cancelLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.double_row_layout, null);
        setContentView(view);
        bindViews(view);
        bindListeners();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        //设置PopupWindow弹出窗体的动画效果
        setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(new ColorDrawable(0));
        setBackgroundDim(0.5f);
        // Only removes the dim; nothing else happens on dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundDim(1);
            }
        });
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores the references as given; call this before show.
     */
    public void setData(int requestCode, List<String> leftItems, List<String> rightItems, String leftCenter, String rightCenter) {
        this.leftItems = leftItems;
        this.rightItems = rightItems;
        this.leftCenter = leftCenter;
        this.rightCenter = rightCenter;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel just dismisses and sends no message.
        if (id == R.id.ll_top_left_cancel) {
            dismiss();
        } else if (id == R.id.ll_top_right_submit) {
            dismiss();
            Message message = new Message();
            message.what = 0;
            message.arg1 = requestCode;
            String leftString = (String) leftWheel.getCenterItem();
            String rigntString = (String) rightWheel.getCenterItem();
            // leftPrefix is the left item without its last two characters. "0kg" stays "0kg"
            // (prefix "0" plus "kg"). Any other left item gets the right item, minus its first
            // character, appended. For example, "12ab" and "x34" give "1234". The left item needs
            // at least two characters and the right item at least one.
            String leftPrefix = leftString.substring(0,leftString.length()-2);
            if(leftString.equals("0kg")){
                leftString = leftPrefix+"kg";
            }else {
                leftString = leftPrefix + rigntString.substring(1, rigntString.length());
            }
            message.obj = leftString;
            handler.sendMessage(message);
        }
    }
}
