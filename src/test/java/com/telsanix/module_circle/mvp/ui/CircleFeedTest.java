/*
 * Hosts RestoreCircleFragment in a bare FragmentActivity and checks the feed: the banner pager,
 * the live list, news rows with their tags and read counts, and the load-more end. It also checks
 * the intents fired by tapping banners, live and column cards, news rows and the all-columns link.
 * openFeed commits the fragment synchronously and waits until the news list holds three items, so
 * every test starts from loaded data. Rows come from the base class's row helper, which lays out
 * the list so view holders exist. started returns the next intent the application was asked to
 * start.
 */
package com.telsanix.module_circle.mvp.ui;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.EXListView;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.CircleTestBase;
import com.telsanix.module_circle.mvp.ui.activity.SpecialCourseActivity;
import com.telsanix.module_circle.mvp.ui.activity.SubjectActivity;
import com.telsanix.module_circle.mvp.ui.adapter.TagAdapter;
import com.telsanix.module_circle.mvp.ui.fragment.BannerFragment;
import com.telsanix.module_circle.mvp.ui.fragment.RestoreCircleFragment;
import com.telsanix.net.bean.module_circle.BannerListBean;
import com.telsanix.net.bean.module_health.LiveInfoBean;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CircleFeedTest extends CircleTestBase {

    private FragmentActivity openFeed() {
        // Adding the fragment to android.R.id.content needs no layout of its own, and commitNow
        // attaches it before the list lookup below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RestoreCircleFragment()).commitNow();
        RecyclerView news = host.findViewById(R.id.rv_info_list);
        // Three is the size of the first news page. feedShowsBannerLivesAndNews relies on this
        // count staying the same after load-more.
        await(() -> news.getAdapter().getItemCount() == 3);
        return host;
    }

    @Test
    public void feedShowsBannerLivesAndNews() {
        FragmentActivity host = openFeed();
        // The banner fragment's pager is the first child of the container, and one page means one
        // banner came back.
        ViewPager banner = (ViewPager) ((ViewGroup) host.findViewById(R.id.fl_banner_container)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        RecyclerView lives = host.findViewById(R.id.rv_living_list);
        assertEquals("腰痛的居家康复", ((TextView) row(lives, 0).findViewById(R.id.tv_living_title)).getText().toString());
        assertEquals("陈医生", ((TextView) row(lives, 1).findViewById(R.id.tv_doctor_name)).getText().toString());
        ViewGroup first = (ViewGroup) row(host.findViewById(R.id.rv_info_list), 0);
        assertEquals("久坐族如何保护腰椎", ((TextView) first.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals("1024", ((TextView) first.findViewById(R.id.tv_read_count)).getText().toString());
        ViewGroup tags = first.findViewById(R.id.lv_part_layout);
        // The tag text is read from child 1 of the tag layout. Setting a one-item TagAdapter on
        // that EXListView then checks that the layout rebuilds its children from the adapter,
        // leaving exactly one child.
        assertEquals("科普", ((TextView) tags.getChildAt(1)).getText().toString());
        ((EXListView) tags).setAdapter(new TagAdapter(Collections.singletonList("康复"), host));
        assertEquals(1, tags.getChildCount());

        // pull lays the refresh layout out 4000 pixels tall and drags 600 pixels upward, which is
        // a load-more gesture. The server has no second page, so the end-of-data toast shows and
        // the count stays at 3.
        pull(host.findViewById(R.id.restore_refresh), -600);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, host.<RecyclerView>findViewById(R.id.rv_info_list).getAdapter().getItemCount());
    }

    @Test
    public void newBannersReplaceTheBannerPages() {
        FragmentActivity host = openFeed();
        Fragment feed = host.getSupportFragmentManager().getFragments().get(0);
        BannerFragment banners = (BannerFragment) feed.getChildFragmentManager().getFragments().get(0);
        // Built from the backend's base URL so the extra on the started intent can be compared
        // exactly.
        String url = backend.api.baseUrl() + "h5/banner/2";
        // setBannerList replaces the pages with this single parsed bean, whose picture and url
        // both point at the backend.
        banners.setBannerList(Collections.singletonList(new Gson().fromJson(
                "{\"picture\":\"" + backend.api.baseUrl() + "files/banner2.png\",\"url\":\"" + url + "\"}", BannerListBean.class)));
        ViewPager pager = (ViewPager) banners.getView();
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the pager at 720 by 300 creates its page view, which can then
        // be clicked.
        pager.layout(0, 0, 720, 300);
        assertEquals(1, pager.getChildCount());
        // Tapping the page must start an activity whose url extra is the banner's url.
        pager.getChildAt(0).performClick();
        assertEquals(url, started().getStringExtra("url"));
    }

    @Test
    public void liveCardJoinsTheBroadcastAndColumnCardOpensTheColumn() {
        FragmentActivity host = openFeed();
        RecyclerView lives = host.findViewById(R.id.rv_living_list);
        row(lives, 0).performClick();
        // The live card starts an activity carrying a LiveInfoBean extra with the room id and the
        // logged-in user's name as viewer.
        LiveInfoBean live = (LiveInfoBean) started().getSerializableExtra("liveInfo");
        assertEquals("room1", live.getRoomId());
        assertEquals("李明", live.getViewerName());

        // Row 1 of the live list is a column card. Its tap opens SpecialCourseActivity with
        // categoryId 2, and the default of 0 in getIntExtra makes a missing extra fail the check.
        row(lives, 1).performClick();
        Intent column = started();
        assertEquals(SpecialCourseActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(2, column.getIntExtra("categoryId", 0));
    }

    @Test
    public void newsOpensItsPageAndSubjectAllOpensTheColumns() {
        FragmentActivity host = openFeed();
        // News row 1 opens CommonWebviewActivity on that item's page, h5/news/2 under the base
        // URL.
        row(host.findViewById(R.id.rv_info_list), 1).performClick();
        Intent page = started();
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "h5/news/2", page.getStringExtra("url"));

        // subject_all opens the column list, SubjectActivity.
        host.findViewById(R.id.subject_all).performClick();
        assertEquals(SubjectActivity.class.getName(), started().getComponent().getClassName());
    }
}
