/*
 * Shows a bottom-anchored, full-screen popup with two linked wheels, days on the left and that
 * day's times on the right, and reports the pick through a Handler. setData must be called before
 * show, because show inflates the layout and bindViews fills both wheels at once from leftItems
 * and appointments. Each left-wheel change rebuilds rightItems from the matching
 * AppointmentTimeBean and resets the right wheel to its first time. Show also adds a half-black
 * dim view to the activity's decor view, and the dismiss listener removes it.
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

import com.itheima.wheelpicker.WheelPicker;
import com.telsanix.health.common.R;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间弹出框
 */
public class AppointmentTimePopup extends PopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity, since setBackgroundDim and the dismiss listener cast it to one.
     */
    private Context context;
    private Handler handler;
    //选择后发给handler的Message的arg1的值
    private int requestCode;
    //蒙层
    private View dimView;
    // 滚轮视图
    WheelPicker leftWheel, rightWheel;
    // 左滚轮数据
    private List<String> leftItems;
    // 右滚轮数据
    private List<String> rightItems = new ArrayList<>();
    //当前选中的左边的值
    private String leftValue;
    //当前选中的右边的值
    private String rightValue;
    // 每天的可预约时间
    private List<AppointmentTimeBean> appointments;
    LinearLayout cancelLayout;
    LinearLayout submitLayout;

    /**
     * Set by show. The cancel and submit buttons clear it before dismissing, so only other
     * dismissals can finish the activity, such as the back key on this focusable popup.
     */
    private boolean finishOnDismiss;

    public AppointmentTimePopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 设置背景蒙层
     */
    private void setBackgroundDim(float dimValue) {
        Window window = ((Activity) context).getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // Exactly 1 removes the view held in dimView, and any other value adds a new dim view.
        // Each add therefore needs one later call with 1 to take that view off again.
        if (dimValue == 1) {
            //去除蒙层
            decorViewGroup.removeView(dimView);
        } else {
            //添加蒙层
            dimView = new View(context);
            View contentView = decorViewGroup.getChildAt(0); //使用contentView的布局参数
            // The dim view copies the layout params of the decor view's first child, so it covers
            // the same area.
            dimView.setLayoutParams(contentView.getLayoutParams());
            dimView.setBackgroundColor(Color.BLACK);
            dimView.setAlpha(dimValue);
            //淡入的动画效果
            AlphaAnimation dimAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
            // Animation alpha multiplies with the 0.5 view alpha set above, so the shade fades
            // from clear to half black over 200 ms.
            dimAlphaAnim.setDuration(200);
            dimView.startAnimation(dimAlphaAnim);
            decorViewGroup.addView(dimView);
        }
    }

    private void bindViews(View contentView) {
        cancelLayout = contentView.findViewById(R.id.ll_top_left_cancel);
        submitLayout = contentView.findViewById(R.id.ll_top_right_submit);
        leftWheel = contentView.findViewById(R.id.wheel_left);
        rightWheel = contentView.findViewById(R.id.wheel_right);

        initWheels();

        leftWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                leftValue = (String) data;
            }
        });

        rightWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                rightValue = (String) data;
            }
        });

        leftWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                // Rebuilds the times for the new day, then puts the right wheel back on its first
                // row. rightValue is set directly so the submitted text matches that row even if
                // the right wheel is never touched, which needs at least one time for the day.
                updateRightItems(position);
                rightWheel.setSelectedItemPosition(0);
                rightValue = rightItems.get(0);
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void bindListeners() {
        cancelLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    public void initWheels(){
        // 左侧滚轮设置默认数据
        leftWheel.setData(leftItems);
        // Position 0 is selected before updateRightItems reads the current position, so the right
        // wheel starts with the first day's times. The get(0) calls below need both leftItems and
        // that day's time list to be non-empty.
        leftWheel.setSelectedItemPosition(0);
        // 右侧滚轮根据左侧当前选中数据进行初始化填充
        updateRightItems(leftWheel.getCurrentItemPosition());
        rightWheel.setSelectedItemPosition(0);
        leftValue = leftItems.get(0);
        rightValue = rightItems.get(0);
    }

    /**
     * 右滚轮根据左侧选中数据，填充值
     *
     * @param position 当前左滚轮选中值的position
     */
    public void updateRightItems(int position) {
        String value = leftItems.get(position);
        // Every bean whose getDay equals the selected label refills rightItems, so with duplicate
        // days the last one wins. With no match, rightItems and the right wheel keep the previous
        // day's times.
        for (AppointmentTimeBean timeBean : appointments) {
            if (timeBean.getDay().equals(value)) {
                // The same rightItems list is cleared, refilled and handed to rightWheel each
                // time, not a new list.
                rightItems.clear();
                List<AppointmentTimeBean.TimeRespsBean> timeList = timeBean.getTimeResps();
                for (AppointmentTimeBean.TimeRespsBean time : timeList) {
                    rightItems.add(time.getTime());
                }
                rightWheel.setData(rightItems);
            }
        }
    }

    /**
     * Stores the references as given.
     */
    public void setData(int requestCode, List<String> leftItems,List<AppointmentTimeBean> appointments) {
        this.leftItems = leftItems;
        this.appointments = appointments;
        this.requestCode = requestCode;
    }

    public void show(boolean finishOnDDismiss) {
        finishOnDismiss = finishOnDDismiss;

        View view = LayoutInflater.from(context).inflate(R.layout.appointment_time_layout, null);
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
        setOutsideTouchable(false);
        setBackgroundDim(0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundDim(1);
                if(finishOnDismiss){
                    ((Activity) context).finish();
                }
            }
        });
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_top_left_cancel) {
            // Clearing the flag keeps the dismiss listener from finishing the activity.
            finishOnDismiss = false;
            dismiss();
        } else if (id == R.id.ll_top_right_submit) {
            finishOnDismiss = false;
            dismiss();
            // The message carries what 0, arg1 requestCode and obj with both labels joined by one
            // space. For example, "A" and "B" give "A B".
            Message message = new Message();
            message.what = 0;
            message.arg1 = requestCode;
            message.obj = leftValue+" "+rightValue;
            handler.sendMessage(message);
        }
    }
}
