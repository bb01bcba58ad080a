/*
 * A bottom dialog with up to five NumberPicker wheels whose labels come from string arrays. mode
 * decides which wheels show, and modes 3 and 5 link the day wheel to the year and month wheels.
 * onCreate inflates the layout, raises negative stored indices to 0, fills each wheel that has
 * items, applies the stored selections, and in linked modes builds the day list from the selected
 * year and month. When year or month changes, updateDayItems counts that month's days and
 * refreshDayPicker swaps in the new labels while keeping the day index in range. A day index of -5
 * marks a placeholder day wheel that shows a single dash.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsanix.health.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ChoiceDialogBottom extends Dialog {

    private TextView dialogTitle;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker = null;
    private NumberPicker dayPicker = null;
    private NumberPicker fourthPicker = null;
    private NumberPicker fifthPicker = null;
    private Button okButton;
    private Button cancelButton;
    private RelativeLayout titleLayout;

    private int yearValue = 0;
    private int monthValue = 0;
    private int dayValue = 0;
    private int fourthValue = 0;
    private int fifthValue = 0;

    /**
     * Read in onCreate: 1 hides the month wheel, 2 hides the day wheel, 5 also shows the fourth
     * and fifth wheels, and any other value shows month and day. 3 and 5 turn on day linking, and
     * 6 shows dayItems as given.
     */
    private int mode = 1;
    private Context context;
    private String[] yearItems = null;
    private String[] monthItems = null;
    private String[] dayItems = null;
    private String[] fourthItems = null;
    private String[] fifthItems = null;

    /**
     * True until the first refreshDayPicker call, which then keeps the stored dayValue instead of
     * reading it from the wheel.
     */
    private boolean needsInit = true;


    public ChoiceDialogBottom(Context context) {
        super(context);
        this.context = context;
    }

    // 判断当月有多少天
    public static int getDaysInMonth(String yearMonth) {
        // The input is year digits followed by month digits (yyyyMM); a February in a leap year
        // gives 29 through getActualMaximum. Input that cannot be parsed leaves the default of 31.
        int days = 31;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.getDefault());
            Calendar cal = new GregorianCalendar();
            cal.setTime(format.parse(yearMonth));
            days = cal.getActualMaximum(Calendar.DATE);

        } catch (Exception e) {
        }
        return days;
    }

    private void refreshDayPicker() {
        try {
            // After the first pass, the current wheel index is read back so the chosen day
            // survives a month change.
            if (!needsInit) {
                dayValue = dayPicker.getValue();
            } else {
                needsInit = false;
            }
            if (dayItems != null && dayItems.length >= 1) {
                // Displayed values are cleared before the range changes so that the old label
                // array is never paired with the new range.
                dayPicker.setDisplayedValues(null);
                dayPicker.setMinValue(0);
                dayPicker.setMaxValue(dayItems.length - 1);
                dayPicker.setDisplayedValues(dayItems);
                // Clamps to the last day: day index 30 becomes 27 when the new month has 28 days.
                int value = (dayValue >= dayItems.length) ? dayItems.length - 1 : dayValue;
                dayPicker.setValue(value);
                dayPicker.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // -5 marks the placeholder day wheel, which is never recomputed.
            if (dayValue != -5) {
                updateDayItems();
            }
        }
    };

    /**
     * Builds labels from 01 up to size, with a leading zero below 10; size 3 gives 01, 02, 03.
     */
    private String[] createNumberItems(int size) {
        String[] items = new String[size];
        for (int i = 0; i < size; ++i) {
            if (i + 1 < 10) {
                items[i] = String.valueOf("0" + (i + 1));
            } else {
                items[i] = String.valueOf(i + 1);
            }
        }
        return items;
    }

    private void updateDayItems() {
        // The trimmed year and month labels are joined in that order, so together they must form
        // the yyyyMM text that getDaysInMonth parses.
        String selectedYear = yearItems[yearPicker.getValue()].trim();
        String selectedMonth = monthItems[monthPicker.getValue()].trim();
        System.out.println(selectedMonth);
        int dayCount = getDaysInMonth(selectedYear + selectedMonth);
        dayItems = createNumberItems(dayCount);
        refreshDayPicker();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.dialog_layout_wheel_bom2);
        // For a finishing Activity, setup stops after the content view is set and no picker fields
        // are assigned.
        if (this.context instanceof Activity) {
            if (((Activity) this.context).isFinishing())
                return;
        }
        dialogTitle = (TextView) findViewById(R.id.dialog_title);

        yearPicker = (NumberPicker) findViewById(R.id.pop_1);
        monthPicker = (NumberPicker) findViewById(R.id.pop_2);
        dayPicker = (NumberPicker) findViewById(R.id.pop_3);
        fourthPicker = (NumberPicker) findViewById(R.id.pop_4);
        fifthPicker = (NumberPicker) findViewById(R.id.pop_5);

        titleLayout = (RelativeLayout) findViewById(R.id.top_title_wheel);

        if (mode == 1) {
            monthPicker.setVisibility(View.GONE);
        } else if (mode == 2) {
            monthPicker.setVisibility(View.VISIBLE);
            dayPicker.setVisibility(View.GONE);
        } else if (mode == 5) {
            monthPicker.setVisibility(View.VISIBLE);
            dayPicker.setVisibility(View.VISIBLE);
            fourthPicker.setVisibility(View.VISIBLE);
            fifthPicker.setVisibility(View.VISIBLE);
        }else {
            monthPicker.setVisibility(View.VISIBLE);
            dayPicker.setVisibility(View.VISIBLE);
        }


        if (yearValue < 0) {
            yearValue = 0;
        }

        if (monthValue < 0) {
            monthValue = 0;
        }

        // -5 is kept as the placeholder marker rather than being raised to 0.
        if (dayValue < 0 && dayValue!=-5) {
            dayValue = 0;
        }
        if (fourthValue < 0) {
            fourthValue = 0;
        }

        if (fifthValue < 0) {
            fifthValue = 0;
        }

        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.root_view);
        DisplayMetrics metrics = this.context.getResources()
                .getDisplayMetrics();
        // Minimum width is 90% of the screen, for example 972 px on a 1080 px wide display.
        rootView.setMinimumWidth((int) (metrics.widthPixels * 0.9));

        if (this.yearItems != null && this.yearItems.length >= 1) {
            yearPicker.setDisplayedValues(this.yearItems);
            yearPicker.setMinValue(0);
            yearPicker.setMaxValue(this.yearItems.length - 1);
            int max = (yearValue > this.yearItems.length) ? this.yearItems.length - 1 : yearValue;

        }

        if (this.monthItems != null && this.monthItems.length >= 1) {
            monthPicker.setDisplayedValues(this.monthItems);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(this.monthItems.length - 1);
            int max = (monthValue > this.monthItems.length) ? this.monthItems.length - 1 : monthValue;
        }

        if (this.fourthItems != null && this.fourthItems.length >= 1) {
            fourthPicker.setDisplayedValues(this.fourthItems);
            fourthPicker.setMinValue(0);
            fourthPicker.setMaxValue(this.fourthItems.length - 1);
            int max = (fourthValue > this.fourthItems.length) ? this.fourthItems.length - 1 : fourthValue;
        }

        if (this.fifthItems != null && this.fifthItems.length >= 1) {
            fifthPicker.setDisplayedValues(this.fifthItems);
            fifthPicker.setMinValue(0);
            fifthPicker.setMaxValue(this.fifthItems.length - 1);
            int max = (fifthValue > this.fifthItems.length) ? this.fifthItems.length - 1 : fifthValue;
        }

        // Selections are applied after the ranges are set, and NumberPicker adjusts an index
        // outside the range to fit it.
        yearPicker.setValue(yearValue);
        monthPicker.setValue(monthValue);
        dayPicker.setValue(dayValue);
        fourthPicker.setValue(fourthValue);
        fifthPicker.setValue(fifthValue);
        if (mode == 3 || mode == 5) {
            if (dayValue != -5) {
                //联动逻辑
                System.out.println("currentData3 != -5");
                yearPicker.setOnValueChangedListener(this.valueChangeListener);
                monthPicker.setOnValueChangedListener(this.valueChangeListener);
                // needsInit is set again so this first refresh keeps the stored dayValue.
                this.needsInit = true;
                updateDayItems();
            } else {
                // The placeholder wheel has a single dash label and a range of 0 to 0.
                this.dayItems = new String[1];
                dayItems[0] = "-";
                dayPicker.setDisplayedValues(this.dayItems);
                dayPicker.setMinValue(0);
                dayPicker.setMaxValue(this.dayItems.length - 1);
            }

        } else if (mode == 6) {
            // Mode 6 reads dayItems.length directly, so dayItems must already be set.
            this.dayPicker.setDisplayedValues(this.dayItems);
            this.dayPicker.setMinValue(0);
            this.dayPicker.setMaxValue(this.dayItems.length - 1);
        }

        // disable keyboard for number-pickers
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fourthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fifthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
