/*
 * Exercises the training screens under a TestBackend rule. The screens are RestoreTrainingFragment
 * in a bare FragmentActivity, plan detail, joining a course to the self-picked plan and removing
 * it, the course library, IjkMediaPlayerActivity and the daily video intro. fragmentLoading reads
 * the fragment's private loading flag through ReflectionHelpers, so tests can wait until its
 * requests have finished. joined asks the server directly, through ApiRequests.postPlanDetail for
 * plan 2 with source 3, whether a course is in that plan, so the check does not depend on what the
 * screen shows.
 */
package com.telsanix.module_health;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.telsanix.TestBackend;
import com.telsanix.module_health.mvp.ui.activity.CourseActivity;
import com.telsanix.module_health.mvp.ui.activity.IjkMediaPlayerActivity;
import com.telsanix.module_health.mvp.ui.activity.PlanDetailActivity;
import com.telsanix.module_health.mvp.ui.activity.TrainingCourseDetailActivity;
import com.telsanix.module_health.mvp.ui.activity.VideoIntroActivity;
import com.telsanix.module_health.mvp.ui.fragment.RestoreTrainingFragment;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    @Test
    public void trainingTabShowsThePlansAndClosingTheTipHidesItForGood() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestoreTrainingFragment fragment = new RestoreTrainingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The view exists only after commitNow, so it is taken here.
        View root = fragment.getView();
        // The training view becomes visible once the user's plans have loaded, with the user's
        // name as title and two plans listed.
        await(() -> root.findViewById(R.id.rl_training_view).getVisibility() == View.VISIBLE);
        assertEquals("李明", text(root, R.id.tv_user_training_title));
        RecyclerView plans = root.findViewById(R.id.rv_training_list);
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_training_remind_msg).getVisibility());

        // The arrow closes the tip. The test then advances 1 second and waits for loading to end,
        // so any reload that follows would have had time to bring the tip back.
        root.findViewById(R.id.iv_training_remind_arrow).performClick();
        await(() -> root.findViewById(R.id.fl_training_remind_msg).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> !fragmentLoading(fragment));
        assertEquals(View.GONE, root.findViewById(R.id.fl_training_remind_msg).getVisibility());
    }

    @Test
    public void aPlanThatArrivesAfterTheTabIsClosedIsDropped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestoreTrainingFragment fragment = new RestoreTrainingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Removing the fragment right after adding it leaves its requests outstanding. The test
        // passes once loading drops back to false, so a reply that arrives after removal must not
        // break the fragment.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        await(() -> !fragmentLoading(fragment));
    }

    private static boolean fragmentLoading(RestoreTrainingFragment fragment) {
        // The field is read by name as a Boolean. Renaming it in the fragment breaks this helper
        // only at run time.
        return ReflectionHelpers.<Boolean>getField(fragment, "loading");
    }

    @Test
    public void refreshingTheTrainingTabShowsTheCoupons() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestoreTrainingFragment fragment = new RestoreTrainingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> !fragmentLoading(fragment));
        // Called directly once loading has finished, and the resulting coupon dialog must list two
        // coupons.
        fragment.loadCoupons();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_coupon_list)).getAdapter().getItemCount());
    }

    @Test
    public void planDetailListsTheCourseGroupsWithTheirVideos() {
        // Plan 1 with source 1 has two course groups. The first group has two videos, and the
        // view-more button shows.
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent().putExtra("planId", 1).putExtra("source", 1)).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expanded_list_view);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("腰椎康复方案", text(activity.getWindow().getDecorView(), R.id.tv_course_name));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_right_view_more).getVisibility());
    }

    @Test
    public void joiningACourseAddsItToTheSelfPickedPlanAndTheMenuRemovesIt() {
        TrainingCourseDetailActivity course = Robolectric.buildActivity(TrainingCourseDetailActivity.class,
                new Intent().putExtra("goodId", 201)).setup().get();
        await(() -> "颈椎放松".equals(text(course.getWindow().getDecorView(), R.id.tv_course_name)));
        // The buy button on course 201 joins it. The wait needs the looper idle and the server to
        // report the course in plan 2.
        course.findViewById(R.id.tv_course_buy).performClick();
        await(() -> shadowOf(Looper.getMainLooper()).isIdle() && backend.api != null && joined(201));

        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent().putExtra("planId", 2).putExtra("source", 3)).setup().get();
        ExpandableListView list = plan.findViewById(R.id.expanded_list_view);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // onMenuClick(201) on the self-picked plan must remove the course, which is again checked
        // against the server.
        plan.onMenuClick(201);
        await(() -> !joined(201));
    }

    /** Whether the self-picked plan holds the course, as the server answers now. */
    private boolean joined(int courseId) {
        // null means no reply yet. An array is used because the anonymous callback can only assign
        // through an effectively final reference.
        final Boolean[] found = {null};
        com.telsanix.net.api.ApiRequests.postPlanDetail("{\"planId\":2,\"source\":3}",
                new com.telsanix.net.callback.SimpleCallback<com.telsanix.net.bean.BaseResBean<com.telsanix.net.bean.module_health.CourseCategoryDetailBean>>() {
                    @Override
                    public void onResult(com.telsanix.net.bean.BaseResBean<com.telsanix.net.bean.module_health.CourseCategoryDetailBean> bean) {
                        boolean has = false;
                        // Every course is scanned and the |= keeps any match, so found ends true
                        // if the id appears anywhere in the list.
                        for (com.telsanix.net.bean.module_health.CourseCategoryListBean c : bean.getResult().getCourseList()) {
                            has |= c.getCourseId() == courseId;
                        }
                        found[0] = has;
                    }
                });
        await(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void courseLibraryHasATabPerCategoryAndListsTheFirstCategorysCourses() {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.course_tablayout);
        await(() -> tabs.getTabCount() == 2);
        // The course list belongs to the first tab's content, which appears later, so it is
        // null-checked inside the wait rather than looked up once.
        await(() -> {
            RecyclerView courses = activity.findViewById(R.id.course_recycleView);
            return courses != null && courses.getAdapter() != null && courses.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void playerPlaysTheCourseVideoToItsEnd() {
        // A single video is passed as courseList with no planId, which is enough for the player to
        // load it.
        ArrayList<VideoItemsBean> videos = new ArrayList<>();
        VideoItemsBean video = new VideoItemsBean();
        video.setVideoId("v1012");
        video.setName("桥式");
        videos.add(video);
        IjkMediaPlayerActivity activity = Robolectric.buildActivity(IjkMediaPlayerActivity.class,
                new Intent().putExtra("courseList", videos)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("桥式", text(activity.getWindow().getDecorView(), R.id.tv_video_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_load_video).getVisibility());
        // Advancing 7 seconds of looper time carries playback to its end, after which the
        // completion view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_video_complete).getVisibility());
    }

    @Test
    public void dailyVideoIntroShowsTheItemAndStartsThePlayerOnItsVideo() {
        VideoIntroActivity activity = Robolectric.buildActivity(VideoIntroActivity.class,
                new Intent().putExtra("id", 1).putExtra("type", 1)).setup().get();
        await(() -> "猫式伸展".equals(text(activity.getWindow().getDecorView(), R.id.vod_title)));
        // Called directly with a null view. The player starts with the intro's video v1011 as the
        // first courseList item, and the intro finishes.
        activity.startPractice(null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        List<VideoItemsBean> list = (List<VideoItemsBean>) player.getSerializableExtra("courseList");
        assertEquals("v1011", list.get(0).getVideoId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOnAVideoIntroThatFailedToLoadStaysOnTheScreen() {
        VideoIntroActivity activity = Robolectric.buildActivity(VideoIntroActivity.class,
                new Intent().putExtra("id", 999).putExtra("type", 1)).setup().get();
        // Id 999 is not on the server, so the wait ends on the error toast. startPractice then
        // starts nothing and leaves the screen open.
        await(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        activity.startPractice(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
