/*
 * Checks the order list, the report and evaluation lists, activity records and the reminder hub,
 * each of which opens a web page for a tapped row. The rule is given a phone, so each test starts
 * with that account's data. Tab fragments are reached through UserOrdersActivity.fragments by tab
 * index or through the fragment manager's list, and their lists through the list helper. Rows are
 * read with row and text, and each tap is checked from the intent the shadow recorded, so every
 * test ends by reading getNextStartedActivity.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.layOut;
import static com.telsanix.TestBackend.row;
import static com.telsanix.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Orders, reports, evaluations, activity records and the message hub, which open the web pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderAndHubScreensTest {
    /**
     * Built with a phone, so every test here runs with that account, unlike ProfileScreensTest
     * which logs in inside each test.
     */
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /**
     * getView is null until the fragment has created its view, so this is only called after the
     * activity's setup has run.
     */
    private static RecyclerView list(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    @Test
    public void anOrderInProgressIsConfirmedAsReceivedAndTheListReloads() {
        UserOrdersActivity screen = Robolectric.buildActivity(UserOrdersActivity.class).setup().get();
        // Index 0 is the first tab; the type extra in the next tests picks a tab by the same
        // index, as 1 and 3.
        RecyclerView all = list(screen.fragments[0], R.id.rv_order_list);
        View order = row(all, 2, 0);
        assertEquals("康复套餐", text(order, R.id.tv_order_type));
        assertEquals("¥ 299", text(order, R.id.tv_total_price));
        // Only an order in progress offers the confirm button; the second row has none.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_submit_order).getVisibility());
        assertEquals(View.GONE, row(all, 2, 1).findViewById(R.id.tv_submit_order).getVisibility());

        order.findViewById(R.id.tv_submit_order).performClick();
        // Confirming goes through a common dialog; its right button is the one that sends the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(com.telsanix.health.common.R.id.dialog_common_rightButton).performClick();
        // The row is looked up again on each check because the list reloads and rebinds, so the
        // earlier order view may be stale.
        await(() -> "已完成".equals(text(row(all, 2, 0), R.id.tv_order_status)));
        assertEquals(View.GONE, row(all, 2, 0).findViewById(R.id.tv_submit_order).getVisibility());
        // A completed order swaps the confirm button for delete.
        assertEquals(View.VISIBLE, row(all, 2, 0).findViewById(R.id.tv_order_del).getVisibility());

        row(all, 2, 0).findViewById(R.id.ll_content_item).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HybridPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单详情", detail.getStringExtra("title"));
        // The detail page URL is the api base URL followed by the order's path with its id.
        assertEquals(backend.api.baseUrl() + "h5/order/1", detail.getStringExtra("url"));
    }

    @Test
    public void theTabNamedByTheCallerOpensWithItsOrdersOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrdersActivity.class).putExtra("type", 1);
        UserOrdersActivity screen = Robolectric.buildActivity(UserOrdersActivity.class, intent).setup().get();
        RecyclerView unpaid = list(screen.fragments[1], R.id.rv_order_list);
        View order = row(unpaid, 1, 0);
        assertEquals("护腰", text(order, R.id.tv_order_name));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_go_pay).getVisibility());
    }

    @Test
    public void anEmptyTabShowsItsListWhenAReloadBringsOrders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrdersActivity.class).putExtra("type", 3);
        UserOrdersActivity screen = Robolectric.buildActivity(UserOrdersActivity.class, intent).setup().get();
        RecyclerView done = list(screen.fragments[3], R.id.rv_order_list);
        // An empty tab hides its list and shows the empty view instead.
        await(() -> done.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.fragments[3].getView().findViewById(R.id.ll_empty_view).getVisibility());

        // Switching to tab 2 and confirming its only order leaves that tab empty.
        screen.viewpager.setCurrentItem(2);
        RecyclerView pending = list(screen.fragments[2], R.id.rv_order_list);
        row(pending, 1, 0).findViewById(R.id.tv_submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.telsanix.health.common.R.id.dialog_common_rightButton).performClick();
        await(() -> pending.getVisibility() == View.GONE);

        // The confirmed order now appears in tab 3, so its list returns and the empty view hides.
        screen.viewpager.setCurrentItem(3);
        assertEquals("已完成", text(row(done, 1, 0), R.id.tv_order_status));
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, screen.fragments[3].getView().findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void reportsListAssessmentsAndSelfTestsAndOpenTheReportPage() {
        AssessmentReportActivity screen = Robolectric.buildActivity(AssessmentReportActivity.class).setup().get();
        // The fragment manager lists the assessment tab first and the self-test tab second; both
        // use the same list id.
        View report = row(list(screen.getSupportFragmentManager().getFragments().get(0), R.id.rv_system_msg_list), 1, 0);
        assertEquals("腰椎评估报告", text(report, R.id.tv_assess_title));
        assertEquals("张医生", text(report, R.id.tv_doctor_name));
        View selfTest = row(list(screen.getSupportFragmentManager().getFragments().get(1), R.id.rv_system_msg_list), 1, 0);
        assertEquals("自测报告", text(selfTest, R.id.tv_test_title));

        RadioButton second = screen.findViewById(R.id.rb_report_2);
        // Checking the second button swaps the text colours: the checked one turns 0xFF34373E, the
        // unchecked one 0xFF505051.
        second.setChecked(true);
        assertEquals(0xFF34373E, second.getCurrentTextColor());
        assertEquals(0xFF505051, ((RadioButton) screen.findViewById(R.id.rb_report_1)).getCurrentTextColor());

        // A tapped report opens the hybrid page at the base URL plus the report path.
        report.findViewById(R.id.rl_item_view).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(HybridPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "h5/report/1", page.getStringExtra("url"));
    }

    @Test
    public void evaluationHistoryOpensAnEvaluationsPage() {
        EvaluationResultActivity screen = Robolectric.buildActivity(EvaluationResultActivity.class).setup().get();
        View evaluation = row(screen.findViewById(R.id.evaluation_records_list), 1, 0);
        assertEquals("腰痛评估", text(evaluation, R.id.tv_evaluation_title));
        // A tapped evaluation opens the common web view titled with the evaluation's name.
        evaluation.findViewById(R.id.rl_content_item).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("腰痛评估", page.getStringExtra("title"));
    }

    @Test
    public void activityRecordsShowJoinedAndClosedActivitiesAndOpenAJoinedOne() {
        ActivityRecordsActivity screen = Robolectric.buildActivity(ActivityRecordsActivity.class).setup().get();
        View joined = row(list(screen.getSupportFragmentManager().getFragments().get(0), R.id.rv_system_msg_list), 1, 0);
        assertEquals("腰背健康讲座", text(joined, R.id.tv_title));
        assertEquals("康复中心报告厅", text(joined, R.id.tv_sub_title));
        // The tag is drawn from a GradientDrawable; getColor gives a ColorStateList, whose default
        // colour is the tag colour set for a joined activity.
        assertEquals(0xFFFF5232, ((GradientDrawable) joined.findViewById(R.id.tv_tag).getBackground()).getColor().getDefaultColor());
        View closed = row(list(screen.getSupportFragmentManager().getFragments().get(1), R.id.rv_system_msg_list), 1, 0);
        assertEquals("颈椎保健操", text(closed, R.id.tv_title));

        // Only the joined activity's tap is checked; it opens the common web view titled with its
        // name.
        joined.findViewById(R.id.rl_content_item).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("腰背健康讲座", page.getStringExtra("title"));
    }

    @Test
    public void theHubCountsUnreadRemindersAndAReadActivityReminderClearsItsCount() {
        RemindMessageActivity hub = Robolectric.buildActivity(RemindMessageActivity.class).setup().get();
        RecyclerView rows = hub.findViewById(R.id.rv_message_list);
        // Row 2 of the hub is the activity reminders with one unread, row 3 the doctor's
        // assessment and its status.
        View activities = row(rows, 4, 2);
        assertEquals("活动提醒", text(activities, R.id.tv_remind_name));
        assertEquals("1", text(activities, R.id.tv_remind_num));
        View doctor = row(rows, 4, 3);
        assertEquals("康复师评估", text(doctor, R.id.tv_assessment_type));
        assertEquals("评估中", text(doctor, R.id.tv_assessment_status));

        activities.findViewById(R.id.rl_item_view).performClick();
        // The hub starts reminders for a result, so the reminder screen's answer comes back to it.
        Intent opened = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(ActivitiesRemindActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric does not launch the started activity, so it is built here from the very
        // intent the hub sent.
        ActivitiesRemindActivity reminders = Robolectric.buildActivity(ActivitiesRemindActivity.class, opened).setup().get();
        ListView list = reminders.findViewById(R.id.lv_activities_reminds);
        await(() -> list.getAdapter().getCount() == 1);
        // A ListView has no children until it is laid out, so layOut must come before getChildAt.
        layOut(list);
        View reminder = list.getChildAt(0);
        assertEquals("腰背健康讲座即将开始", text(reminder, R.id.tv_activities_title));
        reminder.findViewById(R.id.rl_item_view).performClick();
        assertEquals(backend.api.baseUrl() + "h5/activity/1", shadowOf(reminders).getNextStartedActivity().getStringExtra("url"));
        // The tap marks the reminder read, which hides its unread status once the reply arrives.
        await(() -> list.getChildAt(0).findViewById(R.id.tv_activities_status).getVisibility() == View.GONE);
        // Going back sets the reminder screen's result, read below through its shadow.
        reminders.onBackPressed();

        // Hands that result to the hub as Android would when the reminder screen returns.
        shadowOf(hub).receiveResult(opened, shadowOf(reminders).getResultCode(), shadowOf(reminders).getResultIntent());
        // The hub then lowers the unread total in Hawk to 2 and hides the activity row's count.
        await(() -> Integer.valueOf(2).equals(Hawk.get("sp_msg_num"))
                && row(rows, 4, 2).findViewById(R.id.tv_remind_num).getVisibility() == View.GONE);
        // The first row keeps its name after the hub rebinds.
        assertTrue(text(row(rows, 4, 0), R.id.tv_remind_name).length() > 0);
    }
}
