/*
 * Collects the user's name, sex and birth date before the next assessment step. Sex is a
 * two-option toggle kept in selectedSex and shown by setSexSelected. The date comes from three
 * wheel pickers whose item listeners copy the displayed text, such as "1970年", "1月" and "1日", into
 * the selected fields. initDatePickers fills the year and month wheels, and buildDayOptions and
 * showDayOptions refill the day wheel for the chosen month, with a 29-day February in leap years.
 * On next step the name must not be empty; then the unit suffix is stripped and month and day are
 * zero-padded.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.bean.DayBean;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
* @Description: 基础用户信息填写界面
*/
public class BasicUserInfoActivity extends BaseActivity {
    @BindView(R2.id.et_username)
    EditText et_username;
    @BindView(R2.id.tv_sex_male)
    TextView tv_sex_male;
    @BindView(R2.id.tv_sex_female)
    TextView tv_sex_female;
    @BindView(R2.id.wheel_date_picker_year)
    WheelPicker wheelDatePickerYear;
    @BindView(R2.id.wheel_date_picker_month)
    WheelPicker wheelDatePickerMonth;
    @BindView(R2.id.wheel_date_picker_day)
    WheelPicker wheelDatePickerDay;
    /**
     * Wheel display text ending in a one-character unit; initDatePickers seeds these values and
     * the wheel listeners update them.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Numeric strings derived on next step, for example "3月" becomes "03".
     */
    private String yearValue;
    private String monthValue;
    private String dayValue;
    /**
     * Holds 121 entries from currentYear−120 up to the current year, oldest first, so the current
     * year sits at index 120.
     */
    private List<String> yearOptions = new ArrayList<>();
    private List<String> monthOptions = new ArrayList<>();
    /**
     * Index 0 is January; the leap table differs only at index 1 (29 days).
     */
    private int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};//每月的天数
    private int[] leapDaysPerMonth = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};//闰年的每月的天数
    /**
     * buildDayOptions rebuilds only the list that matches the selected year's leap status.
     * showDayOptions reads these lists, so an empty list leaves the day wheel unchanged.
     */
    private List<DayBean> normalDayBeans = new ArrayList<>();//每个月的日期总集合（非闰年）
    private List<DayBean> leapDayBeans = new ArrayList<>();//每个月的日期总集合（闰年）
    /**
     * Set to 1 in onCreate to match the initial highlight.
     */
    private int selectedSex;//被选中的性别   1：男   2：女

    @OnClick({R2.id.iv_back, R2.id.tv_sex_male,R2.id.tv_sex_female, R2.id.tv_next_step})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id ==R.id.tv_sex_male){
            // The field is updated and both options restyled, so exactly one option appears
            // selected.
            selectedSex=1;
            setSexSelected(tv_sex_male,true);
            setSexSelected(tv_sex_female,false);
        }else if (id ==R.id.tv_sex_female){
            selectedSex=2;
            setSexSelected(tv_sex_male,false);
            setSexSelected(tv_sex_female,true);
        }else if (id ==R.id.tv_next_step){
            // Whitespace-only names count as empty because of trim, and the handler stops after
            // the toast.
            if (et_username.getText().toString().trim().equals("")){
                ToastUtil.show("请输入您的姓名");
                return;
            }
            // Drops the last character, e.g. "1970年" becomes "1970"; this relies on each wheel
            // string ending in exactly one suffix character.
            yearValue = selectedYear.substring(0, selectedYear.length() - 1);
            monthValue = selectedMonth.substring(0, selectedMonth.length() - 1);
            dayValue = selectedDay.substring(0, selectedDay.length() - 1);
            int mon = Integer.parseInt(monthValue);
            int dayNum = Integer.parseInt(dayValue);
            // Pads single digits, so "3" becomes "03" while "12" is unchanged; the year is not
            // padded.
            if (mon < 10) {
                monthValue = "0" + monthValue;
            }
            if (dayNum < 10) {
                dayValue = "0" + dayValue;
            }
        }
    }

    /**
     * 设置性别的选中状态
     * @param textView 性别选项
     * @param isSelect true ： 选中状态
     */
    public void setSexSelected(TextView textView,boolean isSelect){
        // Only the background and text color change; the caller decides which option is selected.
        if (isSelect){
            textView.setBackground(getResources().getDrawable(R.drawable.shape_basic_item_selected));
            textView.setTextColor(getResources().getColor(R.color.white));
        }else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_basic_item_unselect));
            textView.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * 由年份滚轮的位置取得对应的年份
     */
    private int yearAt(int yearSelectedPosition) {
        // A position outside yearOptions comes back unchanged rather than as a year.
        if (yearSelectedPosition < 0 || yearSelectedPosition >= yearOptions.size()) {
            return yearSelectedPosition;
        }
        String yearText = yearOptions.get(yearSelectedPosition);
        // Parses the text without its suffix, e.g. "1970年" gives 1970.
        return Integer.parseInt(yearText.substring(0, yearText.length() - 1));
    }

    /**
     * Here position is the month index 0–11. The loop sets the day data only when i equals
     * position, so an out-of-range month or an empty list leaves the wheel as it was. It relies on
     * buildDayOptions having filled the list for this year's leap status.
     */
    public void showDayOptions(int yearSelectedPosition,int position){
        if (isLeapYear(yearAt(yearSelectedPosition))) {//2月闰年，共有29天
            for (int i = 0; i < leapDayBeans.size(); i++) {
                if (position == i) {
                    wheelDatePickerDay.setData(leapDayBeans.get(i).getDay());
                }
            }
        } else {//非闰年
            for (int i = 0; i < normalDayBeans.size(); i++) {
                if (position == i) {
                    wheelDatePickerDay.setData(normalDayBeans.get(i).getDay());
                }
            }
        }
    }
    /**
     * 根据所选年份生成每月的日期数据，并显示当前月的日期
     */
    public void buildDayOptions(int yearSelectedPosition) {
        // The current month is read first so that the day wheel shows that month's days while the
        // lists are rebuilt.
        int monthSelectedPosition = wheelDatePickerMonth.getCurrentItemPosition();
        if (isLeapYear(yearAt(yearSelectedPosition))) {//2月闰年，共有29天
            // Clearing first stops repeated year changes from appending another 12 months on each
            // rebuild.
            leapDayBeans.clear();
            for (int i = 0; i < 12; i++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(i + 1);
                List<String> dayList = new ArrayList<>();
                // Example: in a leap year, i=1 yields 29 entries, "1日" to "29日".
                for (int j = 1; j <= leapDaysPerMonth[i]; j++) {
                    dayList.add(j + "日");
                    dayBean.setDay(dayList);
                }
                leapDayBeans.add(dayBean);
                // The day wheel is set as soon as the selected month's entry has been added.
                if (monthSelectedPosition == i) {
                    wheelDatePickerDay.setData(leapDayBeans.get(monthSelectedPosition).getDay());
                }
            }
        } else {//非闰年
            normalDayBeans.clear();
            for (int i = 0; i < 12; i++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(i + 1);
                List<String> dayList = new ArrayList<>();
                for (int j = 1; j <= daysPerMonth[i]; j++) {
                    dayList.add(j + "日");
                    dayBean.setDay(dayList);
                }
                normalDayBeans.add(dayBean);
                if (monthSelectedPosition == i) {
                    wheelDatePickerDay.setData(normalDayBeans.get(monthSelectedPosition).getDay());
                }
            }
        }
    }

    /**
     * 判断闰年
     * @param year 当前年
     * @return 是不是闰年
     */
    public boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is not a leap year, since it is divisible by 100 but not 400, while
        // 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
    /**
     * 初始化日期选择器
     */
    public void initDatePickers() {
        //1.年份的数据及选择状态
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Inclusive bounds give 121 years.
        for (int i = year - 120; i <= year; i++) {//年份
            yearOptions.add(i + "年");
        }
        wheelDatePickerYear.setData(yearOptions);
        for (int i = 0; i < 12; i++) {
            monthOptions.add((i + 1) + "月");
        }
        wheelDatePickerMonth.setData(monthOptions);
        // 1970 is in the list while the current year is at most 2090; in that case the defaults
        // are 1970, January, day 1.
        if (yearOptions.contains("1970年")) {
            selectedYear = "1970年";
            selectedMonth = "1月";
            selectedDay = "1日";
            //跳到指定位置
            int position = year - 1970;
            wheelDatePickerYear.setSelectedItemPosition(120 - position);
            wheelDatePickerMonth.setSelectedItemPosition(0);
            // Builds the day lists for the year now shown, so the day wheel holds January's days
            // before day 1 is selected.
            buildDayOptions(wheelDatePickerYear.getCurrentItemPosition());
            wheelDatePickerDay.setSelectedItemPosition(0);
        } else {
            // Otherwise the defaults are today's year, month and day.
            selectedYear = year + "年";
            selectedMonth = (calendar.get(Calendar.MONTH) + 1) + "月";
            selectedDay = calendar.get(Calendar.DATE) + "日";
            wheelDatePickerYear.setSelectedItemPosition(yearOptions.size() - 1);
            // Calendar.MONTH is zero-based and matches the month wheel index directly; DATE is
            // one-based, hence the minus 1.
            wheelDatePickerMonth.setSelectedItemPosition(calendar.get(Calendar.MONTH));
            wheelDatePickerDay.setSelectedItemPosition(calendar.get(Calendar.DATE)-1);
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_user_info);
        // Sex defaults to 1, and the male option is highlighted to match.
        selectedSex=1;
        setSexSelected(tv_sex_male,true);
        setSexSelected(tv_sex_female,false);
        // These item listeners only copy the displayed string; the wheel-change listeners below
        // also refresh selectedDay after the day list changes.
        wheelDatePickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedYear = (String) data;
            }
        });
        wheelDatePickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMonth = (String) data;
            }
        });
        wheelDatePickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = (String) data;
            }
        });
        // Runs after the item listeners are set, so they are in place before the wheels are filled
        // and positioned.
        initDatePickers();

        //选择年时，触发
        wheelDatePickerYear.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // A new year can change February's length, so the day lists are rebuilt for it.
                buildDayOptions(position);
                // The day list may have been replaced, so the current day text is read again from
                // the day wheel.
                selectedDay = (String) wheelDatePickerDay.getData().get(wheelDatePickerDay.getCurrentItemPosition());
            }


            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        //选择月时，触发
        wheelDatePickerMonth.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                //获取年的position
                int yearSelectedPosition =wheelDatePickerYear.getCurrentItemPosition();
                // The year position decides whether the leap or non-leap list supplies this
                // month's days.
                showDayOptions(yearSelectedPosition,position);
                selectedDay = (String) wheelDatePickerDay.getData().get(wheelDatePickerDay.getCurrentItemPosition());
            }
            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });


    }

}
