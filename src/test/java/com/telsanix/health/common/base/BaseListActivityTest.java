/*
 * Drives BaseListActivity paging through its refresh layout: upward pulls load more, a downward
 * pull refreshes. NamesScreen reads the page number from the base class and answers at once
 * through the callback, so each pull's effect can be checked as soon as pull returns. The test
 * checks the title, the adapter's item count and the order of pages requested, including that an
 * empty page ends loading and that a refresh starts over from page 1.
 */
package com.telsanix.health.common.base;

import static com.telsanix.TestBackend.layOut;
import static com.telsanix.TestBackend.pull;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telsanix.health.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /** Serves pages of three names, then an empty page; pages asked for are kept. */
    public static class NamesScreen extends BaseListActivity<String> {
        /**
         * Each page number loadData was called with, in call order, so the test can tell which
         * pulls really fetched.
         */
        final List<Integer> asked = new ArrayList<>();
        /**
         * Last page that returns rows; every page above it returns an empty array.
         */
        int pages = 2;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so it is already in force for anything the base class
            // inflates there.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void loadData(Function1<? super String[], Object> callback) {
            int page = getPageNo();
            asked.add(page);
            // Page 2, for example, gives "p2a", "p2b", "p2c"; page 3 is above pages and gives an
            // empty array.
            callback.invoke(page > pages ? new String[0] : new String[]{"p" + page + "a", "p" + page + "b", "p" + page + "c"});
        }

        @Override
        public String getPageTitle() {
            return "名单";
        }

        @Override
        public BaseListAdapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new BaseListAdapter.BaseViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void bindViewHolder(String item, BaseListAdapter.BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    @Test
    public void listPagesOnPullsAndStopsAtAnEmptyPage() {
        NamesScreen screen = Robolectric.buildActivity(NamesScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_recycleView);
        SmartRefreshLayout refresh = screen.findViewById(R.id.restore_refresh);
        layOut(refresh);
        assertEquals("名单", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // A negative distance pulls up to load the next page; after two pulls the list holds pages
        // 1 and 2.
        pull(refresh, -400);
        pull(refresh, -400);
        assertEquals(6, list.getAdapter().getItemCount());
        // After four upward pulls only pages 2 and 3 have been requested, so once page 3 came back
        // empty no further page is asked for.
        pull(refresh, -400);
        pull(refresh, -400);
        assertEquals("[1, 2, 3]", screen.asked.toString());

        // A positive distance pulls down: page 1 is requested again and its three rows replace the
        // list rather than being added to it.
        pull(refresh, 600);
        assertEquals("[1, 2, 3, 1]", screen.asked.toString());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
