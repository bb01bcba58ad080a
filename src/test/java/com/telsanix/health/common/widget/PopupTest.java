/*
 * Robolectric tests for the bottom pickers, the doctor list popup, an action sheet and a
 * confirmation dialog. Each test shows a widget on a themed AppCompat host, drives it the way a
 * user would (wheel drags, clicks, item taps, a touch outside) and reads the outcome. Picker and
 * list results arrive through the shared Handler, which copies each message into results. result()
 * drains the main looper and then returns the latest copy, so it must be called after the click
 * that posts the result. The sheet and dialog tests record their clicks through listeners instead.
 */
package com.telsanix.health.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.telsanix.health.common.R;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.net.bean.module_user.AppointmentTimeBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    /**
     * AppCompat widgets need an AppCompat theme, and setTheme only takes effect when it runs
     * before super.onCreate.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private Host host;
    private final List<Message> results = new ArrayList<>();
    private Handler handler;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the Looper recycles the original after
                // handleMessage returns, which would clear the fields kept in results.
                results.add(Message.obtain(msg));
            }
        };
    }

    private Message result() {
        // If nothing new was posted, repeated calls return the same last message, which is how a
        // test reads two fields of one result.
        shadowOf(Looper.getMainLooper()).idle();
        return results.get(results.size() - 1);
    }

    /** Drags the wheel up by the given number of rows and lets go. */
    private static void drag(View wheel, int rows) {
        // A wheel row is taken as 40 dp converted to pixels, and moving the finger up by rows
        // times that distance scrolls to later items. Down, move and up share one down time so
        // they form a single gesture.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
    }

    @Test
    public void birthdayPopupReturnsThePickedDate() {
        // The 7 passed here is expected back as arg1 of the result message.
        BirthdayPickerPopup popup = new BirthdayPickerPopup(host, handler, 7);
        popup.show(false);
        View root = popup.getContentView();
        // Submitting without a drag must return the starting date, 1970-01-01.
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("1970-01-01", result().obj);
        assertEquals(7, result().arg1);

        popup.show(false);
        root = popup.getContentView();
        // Two rows on the year and one on the month give 1972-02. Twenty-eight rows on the day,
        // counted from the 1st, reach the 29th, which exists only because 1972 is a leap year, so
        // the day list must follow the chosen month and year. arg2 carries the year, and the popup
        // closes on submit.
        drag(root.findViewById(R.id.wheel_date_picker_year), 2);
        drag(root.findViewById(R.id.wheel_date_picker_month), 1);
        WheelPicker day = root.findViewById(R.id.wheel_date_picker_day);
        drag(day, 28);
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("1972-02-29", result().obj);
        assertEquals(1972, result().arg2);
        assertFalse(popup.isShowing());
    }

    @Test
    public void birthdayPopupKeepsTheDayValidWhenTheMonthShortens() {
        BirthdayPickerPopup popup = new BirthdayPickerPopup(host, handler, 7);
        popup.show(false);
        View root = popup.getContentView();
        WheelPicker day = root.findViewById(R.id.wheel_date_picker_day);
        // Thirty rows on the day reach 31 January. Moving to February must not keep a day past the
        // month's end, so both the wheel (as 1日) and the result show the 1st.
        drag(day, 30);
        drag(root.findViewById(R.id.wheel_date_picker_month), 1);
        String shown = (String) day.getData().get(day.getCurrentItemPosition());
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("1970-02-01", result().obj);
        assertEquals("1日", shown);
    }

    @Test
    public void appointmentPopupOffersTheTimesOfThePickedDay() {
        AppointmentTimePopup popup = new AppointmentTimePopup(host, handler);
        // The request code is 3, the day names fill the left wheel, and each day's times, matched
        // by position, fill the right wheel.
        popup.setData(3, Arrays.asList("03-01", "03-02"), Arrays.asList(day("03-01", "09:00", "10:00"), day("03-02", "14:00")));
        popup.show(false);
        View root = popup.getContentView();
        // One row down on the right picks 10:00 on the first day. On the second showing, one row
        // down on the left moves to 03-02, whose only time is 14:00.
        drag(root.findViewById(R.id.wheel_right), 1);
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("03-01 10:00", result().obj);

        popup.show(false);
        root = popup.getContentView();
        drag(root.findViewById(R.id.wheel_left), 1);
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("03-02 14:00", result().obj);
        assertEquals(3, result().arg1);
    }

    @Test
    public void appointmentPopupBooksTheTimeShownAfterTheDayChanges() {
        AppointmentTimePopup popup = new AppointmentTimePopup(host, handler);
        popup.setData(3, Arrays.asList("03-01", "03-02"), Arrays.asList(day("03-01", "09:00", "10:00"), day("03-02", "14:00", "15:00")));
        popup.show(false);
        View root = popup.getContentView();
        WheelPicker right = root.findViewById(R.id.wheel_right);
        // The right wheel is moved before the day changes. The expected time is whatever the right
        // wheel shows afterwards, so the booked result must match what is on screen, whether the
        // wheel kept its row or reset.
        drag(right, 1);
        drag(root.findViewById(R.id.wheel_left), 1);
        String shown = (String) right.getData().get(right.getCurrentItemPosition());
        root.findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("03-02 " + shown, result().obj);
    }

    /**
     * Builds one day with the given name and its time entries, in the order given.
     */
    private static AppointmentTimeBean day(String name, String... times) {
        AppointmentTimeBean bean = new AppointmentTimeBean();
        bean.setDay(name);
        List<AppointmentTimeBean.TimeRespsBean> list = new ArrayList<>();
        for (String time : times) {
            AppointmentTimeBean.TimeRespsBean item = new AppointmentTimeBean.TimeRespsBean();
            item.setTime(time);
            list.add(item);
        }
        bean.setTimeResps(list);
        return bean;
    }

    @Test
    public void wheelPopupsReturnTheCentredItems() {
        WheelPickerPopup single = new WheelPickerPopup(host, handler);
        // The third argument preselects 女, so submitting without a drag returns it, with 2 as
        // arg1.
        single.setData(2, Arrays.asList("男", "女"), "女");
        single.showPicker(false);
        single.getContentView().findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("女", result().obj);
        assertEquals(2, result().arg1);

        DoubleWheelPopup weight = new DoubleWheelPopup(host, handler);
        // Both wheels are preselected, so the expected 60.5kg shows that the two picks are
        // combined into a single weight string.
        weight.setData(4, Arrays.asList("59kg", "60kg"), Arrays.asList("0.0kg", "0.5kg"), "60kg", "0.5kg");
        weight.show();
        weight.getContentView().findViewById(R.id.ll_top_right_submit).performClick();
        assertEquals("60.5kg", result().obj);
    }

    @Test
    public void doctorPopupHandsOnTheTappedDoctor() {
        ResultDoctorBean doctor = new ResultDoctorBean();
        doctor.setDoctorName("王医生");
        doctor.setEvaluationStar(4);
        DoctorListPopup popup = new DoctorListPopup(host, handler);
        // A blank doctor is placed first so the named one sits at position 1, and the adapter's
        // row for that position must show the name.
        popup.setData(5, Arrays.asList(new ResultDoctorBean(), doctor));
        popup.show(false);
        ListView list = popup.getContentView().findViewById(R.id.lv_doctor_list);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString());
        // Tapping row 1 must send that same object in the message bundle under selectedDoctorBean,
        // close the popup and leave the host running.
        list.performItemClick(row, 1, 1);
        assertSame(doctor, result().getData().getSerializable("selectedDoctorBean"));
        assertFalse(popup.isShowing());
        assertFalse(host.isFinishing());
    }

    @Test
    public void bottomSheetsForwardTheirButtonsAndCloseOnATouchAbove() {
        final List<View> clicked = new ArrayList<>();
        // Passing 2 selects the variant whose evaluate button reads 去自查, and the listener must
        // receive that button's clicks.
        MoreActionPopup more = new MoreActionPopup(host, 2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        });
        more.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        TextView evaluate = more.getContentView().findViewById(R.id.tv_evaluate);
        assertEquals("去自查", evaluate.getText().toString());
        evaluate.performClick();
        assertSame(evaluate, clicked.get(0));

        View pop = more.getContentView().findViewById(R.id.pop_layout);
        // The sheet's layout is moved to start at y=200, so a tap at y=100 lands above it. A down
        // and an up there must dismiss the sheet.
        pop.setTop(200);
        long t = SystemClock.uptimeMillis();
        more.getContentView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        more.getContentView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        assertFalse(more.isShowing());
    }

    @Test
    public void commonDialogRunsTheConfirmListenerOnlyOnConfirm() {
        final List<View> confirmed = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(host).setTitleText("提醒").setMessageText("是否确认收货？")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmed.add(v);
                    }
                });
        dialog.show();
        assertEquals("是否确认收货？", ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        // The left button only dismisses the dialog. The right one dismisses it and runs the
        // confirm listener exactly once. The same dialog can be shown again after it is dismissed.
        dialog.findViewById(R.id.dialog_common_leftButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(confirmed.isEmpty());

        dialog.show();
        dialog.findViewById(R.id.dialog_common_rightButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
    }
}
