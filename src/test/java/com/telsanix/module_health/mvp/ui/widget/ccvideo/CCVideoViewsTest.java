/*
 * Tests CCVideoFullView and CCVideoFullView2 against two registered PlayInfo entries. "practice"
 * ends within 3100 ms of elapsed time and has no timed questions. "quiz" has questions with
 * showTime 2 and 5. Before each test, Host is put on RxBus so that the view's PlayerReadyEvent
 * hands over the MediaPlayer and each ExitEvent is counted; tearDown unregisters it and releases
 * the view. The tests move time on with elapse and then read the latest popup, the latest dialog
 * or the completion layout.
 */
package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.elapse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.PlayInfo;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.telsanix.TestBackend;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.ExitEvent;
import com.telsanix.net.bean.module_health.QuestionsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The CC video views in a plain activity, which plays the player screen's part (PlayerReadyEvent, ExitEvent). */
@RunWith(RobolectricTestRunner.class)
public class CCVideoViewsTest {
    /**
     * JUnit makes a new test instance for each test, so player and exits start empty every time.
     */
    private final Host host = new Host();
    private Activity activity;
    private CCVideoFullView view;
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Receives the bus events in the player screen's place. It keeps the MediaPlayer that arrives
     * when playback is ready and counts exits.
     */
    public static class Host {
        MediaPlayer player;
        int exits;

        @Subscribe
        public void onReady(PlayerReadyEvent event) {
            player = event.getPlayer();
        }

        @Subscribe
        public void onExit(ExitEvent event) {
            exits++;
        }
    }

    @Before
    public void setUp() throws Exception {
        // In the quiz, the first question has backSecond 1 and its second item is the right one. A
        // wrong answer given at about 2 s seeks back to 1000 ms, so the question is asked again
        // once playback passes 2 s. The second question is skippable and has a single right item.
        PlayInfo.put("practice", new PlayInfo(3000, 1280, 720, Collections.singletonMap("标清", 1), 1, null));
        PlayInfo.put("quiz", new PlayInfo(10000, 1280, 720, Collections.singletonMap("标清", 1), 1, new JSONArray(
                "[{content:'膝盖应超过脚尖吗？',showTime:2,backSecond:1,items:[{explainInfo:'应该'},{explainInfo:'不应该',right:true}]},"
                        + "{content:'每组做几次？',showTime:5,skip:true,items:[{explainInfo:'10次',right:true}]}]")));
        // Registered before any view exists, so that the ready event a view posts during
        // setPlayInfo is not missed.
        RxBus.get().register(host);
        activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("task_id", 3)).setup().get();
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(host);
        // Only practise sets view, so tests that use only inLifeMode leave it null.
        if (view != null) view.releasePlayer();
        activity.finish();
    }

    /** The practice view on the video, started by its host once ready, as the player screen does. */
    private void practise(String video, List<QuestionsBean> questionnaire) {
        practise(video, questionnaire, 0);
    }

    /**
     * Mode 0 is the practice mode and 1 is life mode, as the tests use them. The steps run in
     * order: the view is attached, given its video, and its surface made available. Only after the
     * host has the player does startPlayback start it, because this view doesn't start by itself.
     */
    private void practise(String video, List<QuestionsBean> questionnaire, int mode) {
        view = new CCVideoFullView(activity);
        activity.setContentView(view);
        view.setPlayInfo(video, activity, questionnaire, mode);
        surface(view);
        await(() -> host.player != null);
        view.startPlayback(host.player);
    }

    /** The second view on the video in life mode, where it starts playing by itself. */
    private CCVideoFullView2 inLifeMode(String video, List<QuestionsBean> questionnaire) {
        // In life mode no startPlayback call is made. Idling the main looper lets the view start
        // itself.
        CCVideoFullView2 life = new CCVideoFullView2(activity);
        activity.setContentView(life);
        life.setPlayInfo(video, activity, questionnaire, 1);
        surface(life);
        shadowOf(Looper.getMainLooper()).idle();
        return life;
    }

    /**
     * Under Robolectric no real surface is ever created, so the view's listener is called directly
     * with a dummy SurfaceTexture at 1280x720.
     */
    private static void surface(View view) {
        TextureView texture = view.findViewById(R.id.tv_paly_video);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
    }

    /** Waits for the view's progress check (each second) to ask its question. */
    private static PopupWindow asked(String question) {
        // QuestionDialog is the PopupWindow type checked for. The test waits until it is both the
        // latest popup and showing, because the progress check raises it on a later tick.
        await(() -> latestPopup() instanceof QuestionDialog && latestPopup().isShowing());
        assertEquals(question, ((TextView) latestPopup().getContentView().findViewById(R.id.question)).getText().toString());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * option is a zero-based child index of the RadioGroup, so 1 picks the second item, which is
     * the right one for the first quiz question.
     */
    private static void answer(PopupWindow dialog, int option) {
        ((RadioGroup) dialog.getContentView().findViewById(R.id.question_items)).getChildAt(option).performClick();
        dialog.getContentView().findViewById(R.id.tv_question_commit).performClick();
    }

    @Test
    public void aQuestionComesAtItsTimeAndARightAnswerLetsTheVideoGoOn() {
        practise("quiz", null);
        // 2500 ms passes the first question's showTime of 2 s but not the second one's.
        elapse(2500);
        PopupWindow dialog = asked("膝盖应超过脚尖吗？");
        assertFalse(host.player.isPlaying());
        int at = host.player.getCurrentPosition();
        assertTrue(at >= 2000);
        answer(dialog, 1);
        assertFalse(dialog.isShowing());
        assertTrue(host.player.isPlaying());
        // A right answer resumes from the same position without seeking.
        assertEquals(at, host.player.getCurrentPosition());
    }

    @Test
    public void aWrongAnswerGoesBackToReviewAndIsAskedAgainWhileOnlyASkippableQuestionCanBeSkipped() {
        practise("quiz", null);
        elapse(2500);
        PopupWindow dialog = asked("膝盖应超过脚尖吗？");
        // The skip control is hidden because the first question has no skip flag.
        assertEquals(View.GONE, dialog.getContentView().findViewById(R.id.tv_question_skip).getVisibility());
        dialog.getContentView().findViewById(R.id.tv_question_commit).performClick();
        assertTrue("nothing chosen, nothing committed", dialog.isShowing());
        answer(dialog, 0);
        assertTrue(host.player.isPlaying());
        // Trace: backSecond 1 gives 1 × 1000 = 1000 ms, and playback resumes from there.
        assertEquals(1000, host.player.getCurrentPosition());

        // Starting from 1000 ms, another 1500 ms passes the 2 s mark again, so the same question
        // comes back.
        elapse(1500);
        dialog = asked("膝盖应超过脚尖吗？");
        dialog.getContentView().findViewById(R.id.tv_question_commit).performClick();
        assertTrue("asked again, nothing chosen yet, nothing committed", dialog.isShowing());
        answer(dialog, 1);
        // After the right answer at about 2 s, 3000 ms more passes the second question's showTime
        // of 5.
        elapse(3000);
        dialog = asked("每组做几次？");
        dialog.getContentView().findViewById(R.id.tv_question_skip).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(host.player.isPlaying());
    }

    /** Plays a practice with a questionnaire to its end, logged in; the questionnaire's row laid out. */
    private PopupWindow questionnaireAtTheEnd() {
        // Logged in so that committing the questionnaire has an account on the backend.
        backend.logIn("13800000001");
        List<QuestionsBean.ItemsBean> items = new ArrayList<>();
        for (String text : Arrays.asList("减轻了", "没变化")) {
            QuestionsBean.ItemsBean item = new QuestionsBean.ItemsBean();
            // Item ids follow list order, giving 1 and 2.
            item.setId(items.size() + 1);
            item.setExplainInfo(text);
            items.add(item);
        }
        QuestionsBean question = new QuestionsBean();
        question.setId(1);
        question.setContent("练习后疼痛减轻了吗？");
        question.setItems(items);
        practise("practice", new ArrayList<>(Collections.singletonList(question)));
        // 3100 ms is just past the practice video's end, where the questionnaire popup shows.
        elapse(3100);
        PopupWindow dialog = latestPopup();
        assertTrue(dialog.isShowing());
        View content = dialog.getContentView();
        // The popup's content is never laid out in the test, so it is measured and laid out by
        // hand at a fixed screen size. This makes the questionnaire's row views exist before
        // anyone clicks them.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        assertEquals("1 练习后疼痛减轻了吗？", ((TextView) content.findViewById(R.id.question)).getText().toString());
        return dialog;
    }

    @Test
    public void theQuestionnaireAtTheEndIsCommittedAndThenThePracticeEnds() {
        PopupWindow dialog = questionnaireAtTheEnd();
        ((RadioGroup) dialog.getContentView().findViewById(R.id.question_items)).getChildAt(0).performClick();
        // The questionnaire has its own commit control, tv_commit_questions, which is separate
        // from tv_question_commit used by the timed questions.
        dialog.getContentView().findViewById(R.id.tv_commit_questions).performClick();
        await(() -> !dialog.isShowing());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_video_complete).getVisibility());
        assertEquals("再练一次", ((TextView) view.findViewById(R.id.tv_video_repractice)).getText().toString());
    }

    @Test
    public void anUnansweredQuestionnaireIsRefusedAndStaysToBeAnswered() {
        PopupWindow dialog = questionnaireAtTheEnd();
        dialog.getContentView().findViewById(R.id.tv_commit_questions).performClick();
        // Committing with nothing chosen only shows a toast. The test waits for it because the
        // check may finish after the click returns.
        await(() -> "请先作答".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, view.findViewById(R.id.ll_video_complete).getVisibility());
    }

    @Test
    public void aLifeModeVideoWithAQuestionnaireEndsOnItsCompletionScreen() {
        // In mode 1 a questionnaire is present but never shown. Each view goes straight to its
        // completion layout, even with an empty QuestionsBean.
        List<QuestionsBean> questionnaire = new ArrayList<>(Collections.singletonList(new QuestionsBean()));
        practise("practice", questionnaire, 1);
        elapse(3100);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_video_complete).getVisibility());

        CCVideoFullView2 life = inLifeMode("practice", questionnaire);
        elapse(3100);
        assertEquals(View.VISIBLE, life.findViewById(R.id.ll_video_complete).getVisibility());
    }

    @Test
    public void leavingTheSecondViewStopsItsProgressTimerAndReleasesItsPlayer() throws Exception {
        CCVideoFullView2 life = inLifeMode("quiz", null);
        activity.finish();
        // java.util.Timer runs on its own thread, not on the Robolectric looper, so real time has
        // to pass.
        Thread.sleep(2500);   // the timer ticks each second
        java.util.Timer timer = ReflectionHelpers.getField(life, "timer");
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so this proves
        // that finishing the activity cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
            public void run() { }
        }, 0));

        ((TextureView) life.findViewById(R.id.tv_paly_video)).getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        MediaPlayer player = ReflectionHelpers.getField(life, "player");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void leavingAPracticeAsksFirstAndOnlyTheConfirmationClosesThePlayer() {
        practise("practice", null);
        // The exit icon pauses playback and opens a confirmation dialog. Cancel only closes the
        // dialog and posts no ExitEvent.
        view.findViewById(R.id.icon_video_exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(host.player.isPlaying());
        click(ask.findViewById(R.id.cancel_exit));
        assertFalse(ask.isShowing());
        assertEquals(0, host.exits);
        view.findViewById(R.id.icon_video_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        // The test waits for the ExitEvent, since its delivery to the host may come after the
        // click returns.
        await(() -> host.exits == 1);
    }

    @Test
    public void theSecondViewInLifeModePlaysByItselfAsksAtTheTimeAndEndsWithoutAQuestionnaire() {
        CCVideoFullView2 life = inLifeMode("quiz", null);
        // No startPlayback is called here, so the question appearing shows the view played by
        // itself.
        elapse(2500);
        answer(asked("膝盖应超过脚尖吗？"), 1);
        elapse(3000);
        asked("每组做几次？").getContentView().findViewById(R.id.tv_question_skip).performClick();
        // After the skip, 5000 ms more carries playback past the quiz's end. Life mode then shows
        // "重新观看" in place of the practice label "再练一次".
        elapse(5000);
        assertEquals(View.VISIBLE, life.findViewById(R.id.ll_video_complete).getVisibility());
        assertEquals("重新观看", ((TextView) life.findViewById(R.id.tv_video_repractice)).getText().toString());
    }
}
