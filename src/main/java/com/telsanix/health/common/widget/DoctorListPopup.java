/*
 * Shows a bottom-anchored, full-screen list of doctors and passes the tapped doctor back through a
 * Handler. setData must come before show, because bindViews builds the adapter from the stored
 * doctors list. A tap on a list item closes the popup without finishing the activity. It then
 * sends a Message with what 0, arg1 requestCode and the doctor stored in a Bundle as a
 * Serializable under "selectedDoctorBean". The dismiss listener removes the dim view that show
 * added, and it finishes the activity when show was called with true.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsanix.health.common.R;
import com.telsanix.health.common.adapter.DoctorListAdapter;
import com.telsanix.net.bean.module_user.ResultDoctorBean;

import java.util.List;

/**
 * 医生列表弹出框
 */

public class DoctorListPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, since setBackgroundDim and the dismiss listener cast it to one.
     */
    private Context context;
    private Handler handler;
    //蒙层
    private View dimView;
    //选择后发给handler的Message的arg1的值
    private int requestCode;
    //医生信息列表
    private List<ResultDoctorBean> doctors;
    //列表视图
    private ListView doctorList;

    /**
     * Set by show. Both the list tap and onClick clear it before dismissing, so only other
     * dismissals finish the activity.
     */
    private boolean finishOnDismiss;
    //选中的医生
    private ResultDoctorBean selectedDoctor;

    public DoctorListPopup(Context context, Handler handler) {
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
        doctorList = contentView.findViewById(R.id.lv_doctor_list);

        // doctors must already be set by setData. The click handler indexes that same list by the
        // tapped position.
        DoctorListAdapter doctorListAdapter = new DoctorListAdapter(context, doctors);
        doctorList.setAdapter(doctorListAdapter);

        doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中后通过handler回传
                selectedDoctor = doctors.get(position);
                // Cleared before dismiss so the dismiss listener does not finish the activity.
                finishOnDismiss = false;
                dismiss();
                Message message = new Message();
                message.what = 0;
                message.arg1 = requestCode;
                Bundle bundle = new Bundle();
                // Receivers read the doctor from the Bundle returned by getData(), not from obj.
                // putSerializable requires ResultDoctorBean to be Serializable.
                bundle.putSerializable("selectedDoctorBean",selectedDoctor);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Stores the references as given; call this before show.
     */
    public void setData(int requestCode, List<ResultDoctorBean> doctors) {
        this.doctors = doctors;
        this.requestCode = requestCode;
    }

    public void show(boolean finishOnDDismiss) {
        finishOnDismiss = finishOnDDismiss;

        View view = LayoutInflater.from(context).inflate(R.layout.doctor_list_layout, null);
        setContentView(view);
        bindViews(view);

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
        // Both branches clear finishOnDismiss before dismissing. The submit branch sends
        // selectedDoctor as obj, which stays null until a list item has been tapped.
        if (id == R.id.ll_top_left_cancel) {
            finishOnDismiss = false;
            dismiss();
        } else if (id == R.id.ll_top_right_submit) {
            finishOnDismiss = false;
            dismiss();
            Message message = new Message();
            message.what = 0;
            message.arg1 = requestCode;
            message.obj = selectedDoctor;
            handler.sendMessage(message);
        }
    }
}
