/*
 * Opens the service detail screen for id 3 and type 1, waits for the backend reply to fill it, and
 * compares every text inside the title's parent container, in layout order. It then taps the
 * address picture and the map entry in the popup that opens. The last toast shows the branch where
 * the map can't be opened on the test device.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telsanix.TestBackend;
import com.telsanix.module_health.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    @Test
    public void offlineServiceOfTheTaskIsShownAndNavigable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("id", 3).putExtra("type", 1);
        ServiceDetailActivity activity = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
        // The title stays empty until the reply is bound to the views, so it is used as the sign
        // that loading is done.
        await(() -> !texts(activity.findViewById(R.id.tv_service_title)).isEmpty());
        // The expected value lists the texts in layout order, ending with the navigation label.
        // Moving, adding or dropping a TextView in that container changes this string.
        assertEquals("上门康复指导|腰椎康复|2024-06-02 08:00|60分钟|张医生|核心肌群训练指导|腰背疼痛|东城区康复路1号|导航",
                texts((View) activity.findViewById(R.id.tv_service_title).getParent()));
        click(activity.findViewById(R.id.iv_address_pic));
        // The popup is found as the application's latest popup window, so it has to be the last
        // one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu_map).performClick();
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
    }
}
