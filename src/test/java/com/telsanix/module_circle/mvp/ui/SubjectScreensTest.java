/*
 * Covers SubjectActivity and MySubjectActivity. SubjectActivity lists categories in rv_sort and
 * shows a SubjectFragment per category, found by the tags -1 and 2. MySubjectActivity lists the
 * columns the user follows. The tests open a column from a chosen category, recreate the activity,
 * refresh through an empty page and back, and reload on a follow_status post. title reads a row's
 * subject_title. The seeded titles end in a space, so the expected strings include it.
 */
package com.telsanix.module_circle.mvp.ui;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.CircleTestBase;
import com.telsanix.module_circle.mvp.ui.activity.MySubjectActivity;
import com.telsanix.module_circle.mvp.ui.activity.SpecialCourseActivity;
import com.telsanix.module_circle.mvp.subject.SubjectFragment;
import com.telsanix.module_circle.mvp.ui.activity.SubjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SubjectScreensTest extends CircleTestBase {

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.subject_title)).getText().toString();
    }

    @Test
    public void columnsByCategoryOpenTheChosenColumn() {
        SubjectActivity screen = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        RecyclerView sorts = screen.findViewById(R.id.rv_sort);
        // The categories and the fragment tagged -1 arrive asynchronously, so the wait holds until
        // both are present.
        await(() -> sorts.getAdapter() != null && screen.getSupportFragmentManager().findFragmentByTag("-1") != null);
        assertEquals("康复案例", ((TextView) row(sorts, 2).findViewById(R.id.tv_sort)).getText().toString());
        RecyclerView all = screen.getSupportFragmentManager().findFragmentByTag("-1").getView().findViewById(R.id.rv);
        await(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("腰痛百科 ", title(all, 0));

        // Tapping category row 2 adds a fragment tagged 2, whose list holds a single column.
        row(sorts, 2).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("2") != null);
        RecyclerView cases = screen.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.rv);
        await(() -> cases.getAdapter().getItemCount() == 1);
        // That column is column 3, and its tap opens SpecialCourseActivity with categoryId 3.
        row(cases, 0).performClick();
        Intent column = started();
        assertEquals(SpecialCourseActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(3, column.getIntExtra("categoryId", 0));
    }

    @Test
    public void aRebuiltColumnsScreenShowsOneList() {
        ActivityController<SubjectActivity> controller = Robolectric.buildActivity(SubjectActivity.class).setup();
        RecyclerView sorts = controller.get().findViewById(R.id.rv_sort);
        await(() -> sorts.getAdapter() != null);
        row(sorts, 2).performClick();
        await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("2") != null);

        // After recreate the fragment manager brings back the fragments it held. Exactly one
        // visible SubjectFragment shows that restored and newly added lists are not shown
        // together.
        SubjectActivity again = controller.recreate().get();
        await(() -> ((RecyclerView) again.findViewById(R.id.rv_sort)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubjectFragment && !fragment.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void myColumnsPullToRefreshAgainAfterAnEmptyPage() {
        MySubjectActivity screen = Robolectric.buildActivity(MySubjectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.subject_rv);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The seed user follows only column 2, so follow(2) toggles it off on the server. The
        // pull-down refresh then returns an empty page and the empty view shows.
        follow(2);
        pull(screen.findViewById(R.id.subject_refresh), 600);
        await(() -> screen.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        // follow(3) adds column 3. A second pull must still refresh after the empty page, show the
        // list again and list only that column.
        follow(3);
        pull(screen.findViewById(R.id.subject_refresh), 600);
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals("术后康复实录 ", title(list, 0));
    }

    @Test
    public void myColumnsReloadWhenAFollowChanges() {
        MySubjectActivity screen = Robolectric.buildActivity(MySubjectActivity.class).setup().get();
        assertEquals("我的专题", ((TextView) screen.findViewById(com.telsanix.health.common.R.id.title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.subject_rv);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("颈椎专栏 ", title(list, 0));

        follow(1);
        // After follow(1) on the server, the follow_status post reloads the list to two columns,
        // with column 1 first.
        RxBus.get().post("follow_status", "关注状态");
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        assertEquals(1, started().getIntExtra("categoryId", 0));
    }
}
