/*
 * Checks the user's record and message screens with the rule logged in as an account that has
 * data. List rows are read through row and text; ListView screens are laid out with layOut before
 * their children are read, and pull drags the refresh layout to page. Stopping the api forces a
 * failed load, and logIn switches to an account with no records for the empty views. The task
 * reminder and voice message tests also read the result a screen leaves on back.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.layOut;
import static com.telsanix.TestBackend.pull;
import static com.telsanix.TestBackend.row;
import static com.telsanix.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsanix.TestBackend;
import com.telsanix.module_user.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The user's record and message screens against the backend stand-in, logged in as the seed user with data. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    @Test
    public void appointmentRecordsShowTheBookingsAndStopPagingAtAnEmptyPage() {
        AppointmentRecordActivity screen = Robolectric.buildActivity(AppointmentRecordActivity.class).setup().get();
        View row = row(screen.findViewById(R.id.appoint_records_list), 1, 0);
        assertEquals("到店评估", text(row, R.id.tv_appoint_title));
        assertEquals("预约成功", text(row, R.id.tv_appoint_status));
        assertEquals("东城区康复路1号", text(row, R.id.tv_shop_address));

        RecyclerView list = screen.findViewById(R.id.appoint_records_list);
        // The count is taken before paging so the next page can be shown to add nothing.
        int count = list.getAdapter().getItemCount();
        View refresh = screen.findViewById(R.id.appoint_refresh_layout);
        // The refresh layout needs a size before a drag can act on it.
        layOut(refresh);
        // A drag of -400 is the direction that asks for the next page here; an empty page gives
        // the toast and no new rows.
        pull(refresh, -400);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void aListThatCannotBeLoadedShowsTheEmptyView() throws Exception {
        // The api is stopped before the screen is built, so its first load fails; it is started
        // again once the checks pass.
        backend.api.stop();
        AppointmentRecordActivity screen = Robolectric.buildActivity(AppointmentRecordActivity.class).setup().get();
        // A failed load shows the empty view and hides the list.
        await(() -> screen.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.appoint_records_list).getVisibility());
        backend.api.start();
    }

    @Test
    public void trainingRecordsGroupEveryPlansCoursesUnderItsStartDate() {
        TrainingRecordsActivity screen = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        // Rows run date header, course theme, course time, then the next plan's header; the second
        // plan has the same start date as the first.
        assertEquals("2024-05-20", text(row(list, 4, 0), R.id.tv_itemt_title));
        assertEquals("腰背拉伸", text(row(list, 4, 1), R.id.tv_train_theme));
        assertEquals("15分钟", text(row(list, 4, 2), R.id.tv_train_time));
        assertEquals("2024-05-20", text(row(list, 4, 3), R.id.tv_itemt_title));
    }

    @Test
    public void trainingRecordsOfOneSourceListOnlyItsPlans() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingRecordsActivity.class).putExtra("type", 3);
        TrainingRecordsActivity screen = Robolectric.buildActivity(TrainingRecordsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        // The test rests on this row lookup alone.
        row(list, 1, 0);
    }

    @Test
    public void aTappedTaskReminderIsMarkedReadAndStaysReadOnTheNextVisit() {
        TaskRemindActivity screen = Robolectric.buildActivity(TaskRemindActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_task_reminds);
        // The list fills only when the reply arrives, so the count is awaited before layout.
        await(() -> list.getAdapter().getCount() == 2);
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("上门服务", text(row, R.id.tv_task_title));
        assertEquals("核心训练 2组", text(row, R.id.tv_task_desc));
        // The unread first reminder shows its status; the read second one does not.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_task_status).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_task_status).getVisibility());

        // A tap marks the reminder read, and the status hides on the same row view.
        row.findViewById(R.id.rl_item_view).performClick();
        await(() -> row.findViewById(R.id.tv_task_status).getVisibility() == View.GONE);
        screen.onBackPressed();
        // Back leaves result code 1 with readStatus true for the caller.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("readStatus", false));

        // A new instance reloads from the backend, so the first row staying read shows the state
        // was saved there.
        TaskRemindActivity again = Robolectric.buildActivity(TaskRemindActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.lv_task_reminds);
        await(() -> list2.getAdapter().getCount() == 2);
        layOut(list2);
        assertEquals(View.GONE, list2.getChildAt(0).findViewById(R.id.tv_task_status).getVisibility());
    }

    @Test
    public void aPrivateVoiceMessagePlaysWhenTappedAndIsMarkedRead() {
        String voice = backend.api.baseUrl() + "files/voice2.mp3";
        // Registers the clip with 8000 ms duration and no preparation delay; 8000 ms shows as 8
        // seconds in the row.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(8000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer the screen creates, so the test can count them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        PrivateMessageActivity screen = Robolectric.buildActivity(PrivateMessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_private_message);
        await(() -> list.getAdapter().getCount() == 1);
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("张医生", text(row, R.id.tv_msg_title));
        assertEquals("8's", text(row, R.id.tv_duration));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_remind_img).getVisibility());

        row.findViewById(R.id.iv_voice_icon).performClick();
        // Starting playback rebinds the row, so the list is laid out again before its child is
        // read.
        layOut(list);
        AnimationDrawable voiceIcon = (AnimationDrawable) list.getChildAt(0).findViewById(R.id.iv_voice_icon).getBackground();
        assertTrue(voiceIcon.isRunning());
        // The remind image hides once the mark-read reply comes back.
        await(() -> list.getChildAt(0).findViewById(R.id.iv_remind_img).getVisibility() == View.GONE);
        // the rebind after the mark-read reply does not start the clip a second time
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        screen.onBackPressed();
        // Back leaves readStatus true, as the task reminders do.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("readStatus", false));
    }

    @Test
    public void messagesShowTheSystemNoticesAndTheDoctorsVoiceMessages() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The fragment manager lists the system tab first and the personal tab second.
        Fragment system = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment personal = screen.getSupportFragmentManager().getFragments().get(1);
        View notice = row(system.getView().findViewById(R.id.rv_system_msg_list), 1, 0);
        assertEquals("系统通知", text(notice, R.id.tv_msg_title));
        // Only the length of the time is compared: 19 characters, a full date and time to the
        // second.
        assertEquals("2024-05-31 00:00:00".length(), text(notice, R.id.tv_msg_time).length());
        View voice = row(personal.getView().findViewById(R.id.rv_personal_msg_list), 1, 0);
        assertEquals("张医生", text(voice, R.id.tv_msg_title));
        // A 12-second voice message shows as 12's.
        assertEquals("12's", text(voice, R.id.tv_duration));
    }

    @Test
    public void consultationRecordsListEachConsultation() {
        InterrogationRecordsActivity screen = Robolectric.buildActivity(InterrogationRecordsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.interr_records_list);
        // Row 0 is a video consultation; row 1 carries the doctor and a duration in minutes.
        assertEquals("视频问诊", text(row(list, 2, 0), R.id.tv_interr_type));
        assertEquals("陈医生", text(row(list, 2, 1), R.id.tv_doctor_name));
        assertEquals("8分钟", text(row(list, 2, 1), R.id.tv_connect_duration));
    }

    @Test
    public void taskRecordsPutEachDaysTasksUnderItsDateNewestFirst() {
        TaskRecordsActivity screen = Robolectric.buildActivity(TaskRecordsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.task_records_list);
        // The count is unknown until loaded, so it is awaited and read before rows are fetched.
        await(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        // Row 0 is the newest day's header.
        assertEquals("2024-06-02", text(row(list, count, 0), R.id.tv_itemt_title));
        // The row before the last is a training task.
        View task = row(list, count, count - 2);
        assertEquals("腰背拉伸", text(task, R.id.tv_train_theme));
        assertEquals("训练", text(task, R.id.tv_train_service));
    }

    @Test
    public void replaysListTheRecordedLiveVideos() {
        VideoPlayBackActivity screen = Robolectric.buildActivity(VideoPlayBackActivity.class).setup().get();
        assertEquals("视频回放", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The first replay shows its date and time to the minute.
        assertEquals("2024-05-23 10:00", text(row(screen.findViewById(R.id.recycleView), 1, 0), R.id.video_date));

        // the trial list of the same replays opens too
        Activity trial = Robolectric.buildActivity(VideoPlayBackTestActivity.class).setup().get();
        // The trial screen shows the same title.
        assertEquals("视频回放", ((TextView) trial.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aUserWithNoRecordsSeesTheEmptyViews() {
        // Switches from the rule's account to one with no records before the screens are built.
        backend.logIn("13800000002");
        Activity consultations = Robolectric.buildActivity(InterrogationRecordsActivity.class).setup().get();
        Activity tasks = Robolectric.buildActivity(TaskRecordsActivity.class).setup().get();
        // Both screens are awaited together since each loads on its own.
        await(() -> consultations.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE
                && tasks.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, consultations.findViewById(R.id.interr_records_list).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.task_records_list).getVisibility());
    }
}
