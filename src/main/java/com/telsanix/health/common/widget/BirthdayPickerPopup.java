/*
 * Shows a bottom-anchored popup with year, month and day wheels and sends the chosen date to a
 * Handler as a zero-padded "yyyy-MM-dd" string. initWheels lists the 121 years ending at the
 * current year and the months 1 to 12, and selects 1970-01-01 when that year is in range. Year and
 * month changes refill the day wheel from per-month lists that fillDays builds from a leap or a
 * normal day table. The item-selected listeners keep yearText, monthText and dayText in step with
 * the wheels, and onClick parses those texts.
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
import com.telsanix.health.common.bean.DayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生日选择弹出框
 */
public class BirthdayPickerPopup extends PopupWindow implements View.OnClickListener{

    /**
     * Must be an Activity, since setBackgroundDim and the dismiss listener cast it to one.
     */
    private Context context;
    private Handler handler;
    //选择后发给handler的Message的arg1的值
    private int requestCode;
    //蒙层
    private View dimView;
    //滚轮视图
    private WheelPicker yearWheel, monthWheel, dayWheel;
    /**
     * Labels carry a one-character suffix ("年", "月", "日") that fillDays, updateDayWheel and
     * onClick remove before parsing.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private LinearLayout submitLayout, cancelLayout;
    /**
     * Labels currently shown, suffix included. onClick turns them into the result fields below.
     */
    private String yearText, monthText, dayText;
    private String resultYear, resultMonth, resultDay;
    // 不同月份的天数
    private int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    // 不同月份的天数(闰年用)
    private int[] leapDaysPerMonth = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    // 存储非闰年12个月的所有天数列表
    private List<DayBean> normalDays = new ArrayList<>();
    // 存储闰年12个月的所有天数列表
    private List<DayBean> leapDays = new ArrayList<>();
    /**
     * Set by show. Cancel and submit clear it first, so only other dismissals finish the activity.
     */
    private boolean finishOnDismiss;

    public BirthdayPickerPopup(Context context, Handler handler, int requestCode) {
        this.context = context;
        this.handler = handler;
        this.requestCode = requestCode;
    }

    /**
     * 设置背景蒙层
     */
    private void setBackgroundDim(float dimValue) {
        Window window = ((Activity) context).getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // Exactly 1 removes the view held in dimView, and any other value adds a new one. Each add
        // needs one later call with 1.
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
            // Animation alpha multiplies with the view alpha, so the black view fades in to the
            // dimValue opacity.
            dimAlphaAnim.setDuration(200);
            dimView.startAnimation(dimAlphaAnim);
            decorViewGroup.addView(dimView);
        }
    }

    private void bindViews(View view) {
        cancelLayout = view.findViewById(R.id.ll_top_left_cancel);
        submitLayout = view.findViewById(R.id.ll_top_right_submit);
        yearWheel = view.findViewById(R.id.wheel_date_picker_year);
        monthWheel = view.findViewById(R.id.wheel_date_picker_month);
        dayWheel = view.findViewById(R.id.wheel_date_picker_day);

        initWheels();

        yearWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                yearText = (String) data;
            }
        });

        monthWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                monthText = (String) data;
            }
        });

        dayWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                dayText = (String) data;
            }
        });

        yearWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                // A new year can switch between the leap and normal tables, so the current month's
                // day list is rebuilt. dayText is then re-read from the row now shown, so it names
                // a day that exists in the new list.
                fillDays(position);
                dayText = (String) dayWheel.getData().get(dayWheel.getCurrentItemPosition());
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        monthWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                // The day list depends on both wheels: the year position chooses leap or normal,
                // and the month position chooses the list.
                int yearPosition = yearWheel.getCurrentItemPosition();
                updateDayWheel(yearPosition, position);
                dayText = (String) dayWheel.getData().get(dayWheel.getCurrentItemPosition());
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
        submitLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    public void initWheels(){
        Calendar calendar = Calendar.getInstance();
        // The clears below let initWheels rebuild every list from scratch each time show runs.
        int currentYear = calendar.get(Calendar.YEAR);

        years.clear();
        months.clear();
        normalDays.clear();
        leapDays.clear();

        // 年
        int minYear = currentYear - 120;
        // With a current year of 2000, minYear is 1880 and years holds 121 labels, "1880年" to
        // "2000年".
        for (int i = minYear; i <= currentYear; i++) {
            years.add(i+"年");
        }
        yearWheel.setData(years);

        // 月
        for(int i = 0; i < 12; i++){
            months.add(i+1 + "月");
        }
        monthWheel.setData(months);

        // 1970 is present only while it lies between minYear and the current year.
        if (years.contains("1970年")) {
            yearText = "1970年";
            monthText = "1月";
            dayText = "1日";
            // selectedYear is zero or negative here, and 120 - |selectedYear| equals 1970 -
            // minYear, which is the index of "1970年". For a current year of 2000 that is 120 - 30
            // = 90.
            int selectedYear = 1970 - currentYear;
            yearWheel.setSelectedItemPosition(120 - Math.abs(selectedYear));
            // Month 0 is selected before fillDays because fillDays reads the month wheel's
            // position to pick the list to show.
            monthWheel.setSelectedItemPosition(0);
            fillDays(yearWheel.getCurrentItemPosition());
            dayWheel.setSelectedItemPosition(0);
        } else {
            // Otherwise today's date is the default. Calendar.MONTH is zero-based, so it serves
            // directly as the month position and needs +1 for the label. DAY_OF_MONTH is
            // one-based, so its position needs -1.
            yearText = currentYear+"年";
            monthText = calendar.get(Calendar.MONTH) + 1 + "月";
            dayText = calendar.get(Calendar.DAY_OF_MONTH) + "日";
            yearWheel.setSelectedItemPosition(years.size() - 1);
            monthWheel.setSelectedItemPosition(calendar.get(Calendar.MONTH));
            dayWheel.setSelectedItemPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /**
     * 填充天数选项
     *
     * @param yearPosition 当前选中年份的position
     */
    public void fillDays(int yearPosition) {
        // 当前选中月份position
        int currentMonth = monthWheel.getCurrentItemPosition();
        // 根据position对应的年份判断是否闰年
        if (isLeapYear(Integer.parseInt(years.get(yearPosition).replace("年", "")))) {
            // Each call builds DayBeans for all 12 months and appends them to leapDays or
            // normalDays, which only initWheels clears. The day wheel is set only to the list for
            // the month currently selected. For example, a leap year with February selected shows
            // "1日" to "29日".
            for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(monthIndex+1);
                List<String> day = new ArrayList<>();
                // Index 0 is January. leapDaysPerMonth differs from daysPerMonth only at index 1,
                // where it has 29 instead of 28.
                for (int dayIndex = 1; dayIndex <= leapDaysPerMonth[monthIndex]; dayIndex++) {
                    day.add(dayIndex+"日");
                    dayBean.setDay(day);
                }
                leapDays.add(dayBean);
                if (currentMonth == monthIndex) {
                    dayWheel.setData(leapDays.get(currentMonth).getDay());
                }
            }
        } else {
            // Same build from the non-leap table, so February gets 28 days.
            for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(monthIndex+1);
                List<String> day = new ArrayList<>();
                for (int dayIndex = 1; dayIndex <= daysPerMonth[monthIndex]; dayIndex++) {
                    day.add(dayIndex+"日");
                    dayBean.setDay(day);
                }
                normalDays.add(dayBean);
                if (currentMonth == monthIndex) {
                    dayWheel.setData(normalDays.get(currentMonth).getDay());
                }
            }
        }
    }

    /**
     * 填充天数选项
     *
     * @param yearPosition 当前选中年份的position
     * @param monthPosition 当前选中月份的position
     */
    public void updateDayWheel(int yearPosition, int monthPosition) {
        // The loop picks the entry at index monthPosition among the lists fillDays has already
        // appended. If the list for this kind of year is still empty, nothing is set and the day
        // wheel keeps its current data.
        if (isLeapYear(Integer.parseInt(years.get(yearPosition).replace("年", "")))) {
            // 闰年
            for (int i = 0; i < leapDays.size(); i++) {
                if (monthPosition == i) {
                    dayWheel.setData(leapDays.get(i).getDay());
                }
            }
        } else {
            // 非闰年
            for (int i = 0; i < normalDays.size(); i++) {
                if (monthPosition == i) {
                    dayWheel.setData(normalDays.get(i).getDay());
                }
            }
        }
    }

    /**
     * requestCode comes from the constructor; there is no setData step before this.
     */
    public void show(boolean finishOnDDismiss) {
        finishOnDismiss = finishOnDDismiss;

        View view = LayoutInflater.from(context).inflate(R.layout.birthday_pop_layout, null);
        setContentView(view);
        bindViews(view);
        bindListeners();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        //设置PopupWindow弹出窗体的动画效果
        setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable colorDrawable = new ColorDrawable(0);
        setOutsideTouchable(false);
        setBackgroundDrawable(colorDrawable);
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

    /**
     * 是否闰年
     *
     * @param year 年份
     * @return 闰年返回true, 否则返回false
     */
    public boolean isLeapYear(int year) {
        // && binds tighter than ||, so years divisible by 400 are leap and other century years are
        // not. For example, 2000 and 1996 are leap years, while 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_top_left_cancel) {
            finishOnDismiss = false;
            dismiss();
        } else if (id == R.id.ll_top_right_submit) {
            finishOnDismiss = false;
            dismiss();
            Message message = new Message();
            message.arg1 = requestCode;
            // Each label loses its last character, the suffix, before parsing. arg2 carries the
            // year as an int, and what keeps its default of 0.
            resultYear = yearText.substring(0,yearText.length()-1);
            resultMonth = monthText.substring(0,monthText.length()-1);
            resultDay = dayText.substring(0,dayText.length()-1);
            message.arg2 = Integer.parseInt(resultYear);
            int month = Integer.parseInt(resultMonth);
            int day = Integer.parseInt(resultDay);
            // Months and days below 10 get a leading zero, so "1970年", "1月", "1日" becomes
            // "1970-01-01".
            if(month < 10){
                resultMonth = "0"+resultMonth;
            }
            if(day < 10){
                resultDay = "0"+resultDay;
            }
            message.obj = resultYear+"-"+resultMonth+"-"+resultDay;
            handler.sendMessage(message);
        }
    }
}
