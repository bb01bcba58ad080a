/*
 * Drives the online assessment chat for a new booking and for a replayed past chat. Each test
 * opens the activity with a history flag and an order id, steps through timed messages and popups
 * by advancing time, then reads the saved chat from the backend through postChatInfo. The
 * controller is kept in a field so every opened activity is destroyed after its test.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.elapse;
import static com.telsanix.TestBackend.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsanix.TestBackend;
import com.telsanix.health.common.util.QiniuUploader;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.module_health.R;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.ResultChatBean;
import com.telsanix.net.callback.SimpleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OnlineAssessActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<OnlineAssessActivity> controller;

    /**
     * Destroying the activity after each test ends its timers and requests; controller stays null
     * in a test that never opens one.
     */
    @After
    public void stop() {
        if (controller != null) controller.destroy();
    }

    /**
     * The history flag becomes "isGetChatContent" (true replays a past chat); skipType is always 2
     * here.
     */
    private OnlineAssessActivity open(boolean history, long orderId) {
        Intent intent = new Intent(app, OnlineAssessActivity.class)
                .putExtra("isGetChatContent", history).putExtra("orderId", orderId).putExtra("skipType", 2);
        controller = Robolectric.buildActivity(OnlineAssessActivity.class, intent).setup();
        return controller.get();
    }

    /** Submits the popup now showing, as it stands, once it has opened. */
    private void submitPopup() {
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.ll_top_right_submit));
    }

    /** The welcome row turns to text, the doctors come up and the first one is picked. */
    private void pickFirstDoctorAndTime(OnlineAssessActivity activity) {
        elapse(3000);
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        // The doctor list is in the first popup; performItemClick with a null view picks position
        // 0, and idling lets its listener open the time popup.
        ListView doctors = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_doctor_list);
        doctors.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        submitPopup();
    }

    /**
     * Reads the saved chat for an order straight from the backend; the result is put in a
     * one-element array from the callback, and the method waits until it is set.
     */
    private ResultChatBean chat(long orderId) {
        ResultChatBean[] chat = new ResultChatBean[1];
        ApiRequests.postChatInfo("{\"orderId\":" + orderId + "}", new SimpleCallback<BaseResBean<ResultChatBean>>() {
            @Override
            public void onResult(BaseResBean<ResultChatBean> bean) {
                chat[0] = bean.getResult();
            }
        });
        await(() -> chat[0] != null);
        return chat[0];
    }

    @Test
    public void bookingAsksForWhatTheProfileLacksAndBooksTheChosenDoctor() {
        backend.logIn("13800000002");
        // Order 7001 belongs to a user whose profile lacks a name, so the chat asks for one.
        OnlineAssessActivity activity = open(false, 7001);
        pickFirstDoctorAndTime(activity);
        elapse(2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_input_view).getVisibility());
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("赵六");
        activity.findViewById(R.id.tv_send_content).performClick();
        elapse(1500);
        // The two popups after the name are submitted unchanged, so their defaults are saved: sex
        // 1 and the birthday asserted below.
        submitPopup();
        elapse(1500);
        submitPopup();
        RecyclerView list = activity.findViewById(R.id.rv_online_chat);
        await(() -> rows(list).get(rows(list).size() - 1).startsWith("请上传您存疑的动作视频"));
        List<String> rows = rows(list);
        assertTrue(rows.contains("张医生|康复中心一部|从业12年|擅长：颈肩腰腿痛康复|详情"));
        assertTrue(rows.contains("赵六"));
        // The age row is the current year minus 1970, matching the default birthday.
        assertTrue(rows.contains((Calendar.getInstance().get(Calendar.YEAR) - 1970) + "岁"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_media_view).getVisibility());

        ResultChatBean booked = chat(7001);
        assertEquals("赵六", booked.getName());
        assertEquals(1, booked.getSex());
        assertEquals("1970-01-01", booked.getBirthday());
        assertEquals("张医生", booked.getDoctorInfo().getDoctorName());
        // The booking time stored by the backend must appear in the chat's success message.
        assertTrue(rows.toString().contains("预约成功！您预约的时间是" + booked.getBookingTime()));
    }

    @Test
    public void completeProfileIsBookedRightAfterTheTime() {
        // This user's profile is complete, so the booking follows the time choice with no
        // questions.
        backend.logIn("13800000001");
        OnlineAssessActivity activity = open(false, 7002);
        pickFirstDoctorAndTime(activity);
        RecyclerView list = activity.findViewById(R.id.rv_online_chat);
        await(() -> rows(list).toString().contains("预约成功"));
        assertFalse(rows(list).contains("请问患者的姓名？"));
        ResultChatBean booked = chat(7002);
        assertEquals("李明", booked.getName());
        assertEquals("1978-03-02", booked.getBirthday());
    }

    @Test
    public void pastChatIsReplayedWithItsPictures() {
        backend.logIn("13800000001");
        // true replays past chat 5001 instead of starting a new booking.
        OnlineAssessActivity activity = open(true, 5001);
        RecyclerView list = activity.findViewById(R.id.rv_online_chat);
        await(() -> list.getAdapter().getItemCount() > 5);
        List<String> rows = rows(list);
        assertTrue(rows.contains("2024-06-05 10:00"));
        assertTrue(rows.contains("李明"));
        assertTrue(rows.contains("男"));
        assertTrue(rows.contains((Calendar.getInstance().get(Calendar.YEAR) - 1978) + "岁"));

        // A holder of view type 4 is bound to the last item, taken to be a picture row. Tapping it
        // opens the picture viewer with the picture's full URL on the backend.
        RecyclerView.ViewHolder picture = list.getAdapter().createViewHolder(list, 4);
        list.getAdapter().bindViewHolder(picture, list.getAdapter().getItemCount() - 1);
        picture.itemView.findViewById(R.id.iv_video_bg).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "files/scan1.png", opened.getStringExtra("url"));
        PictureViewActivity view = Robolectric.buildActivity(PictureViewActivity.class, opened).setup().get();
        view.findViewById(R.id.iv_picture).performClick();
        // Tapping the picture closes the viewer.
        assertTrue(view.isFinishing());
    }

    @Test
    public void pickedPhotosGoToTheUploaderAndTheBookingHoldsEachOnce() throws Exception {
        backend.logIn("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QiniuUploader.setUploadHost(backend.api.baseUrl().replace("http://", "").replace("/", ""));
        OnlineAssessActivity activity = open(true, 5001);
        SpUtil.putString2("qtoken", "");
        // Two rounds: each counts the stored image URLs, picks a photo and waits until the count
        // grows.
        for (int i = 1; i <= 2; i++) {
            int before = chat(5001).getImageUrls().size();
            activity.findViewById(R.id.ll_select_pic_view).performClick();
            await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            // Each photo holds three bytes, with the last byte set to the round number, so the two
            // files differ.
            File photo = new File(app.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, (byte) i});
            }
            // Returning RESULT_OK with the file's Uri simulates the picker's answer, and that
            // starts the upload.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            await(() -> chat(5001).getImageUrls().size() > before);
        }
        List<String> urls = chat(5001).getImageUrls();
        assertTrue(urls.get(urls.size() - 1).startsWith(backend.api.baseUrl() + "files/1_"));
        // The list and a set built from it are the same size, so no URL is stored twice.
        assertEquals(urls.size(), new HashSet<>(urls).size());
    }
}
