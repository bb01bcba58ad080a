/*
 * Tests the nearby-department list built from a faked location, its empty state when location is
 * off, and the department detail leading to a booking chat. The booking is checked twice: in the
 * chat rows, then through a direct appointments request to the backend. The rule builds the
 * backend with a user number, and the shared application supplies system services, permissions and
 * popups.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.elapse;
import static com.telsanix.TestBackend.rows;
import static com.telsanix.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telsanix.TestBackend;
import com.telsanix.module_health.R;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClinicScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /**
     * The popup must exist and also be showing, because an older dismissed popup can still be the
     * latest one. All three popups are expected to share the ll_top_right_submit id.
     */
    private void submitPopup() {
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.ll_top_right_submit));
    }

    @Test
    public void nearbyDepartmentsAreListedByDistanceAndOpenTheirDetail() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and the network provider is given a last known fix at latitude
        // 40.0, longitude 116.3, so the activity can read a position without a real fix.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.0);
        here.setLongitude(116.3);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Granting both location permissions before setup keeps a permission prompt from stopping
        // the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        ShopAssessmentActivity activity = Robolectric.buildActivity(ShopAssessmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_assessment_list);
        // Three items are expected; only positions 1 and 2 are checked. The 2 km department comes
        // before the 12 km one, matching the list order by distance.
        await(() -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        assertEquals("运动医学科|海淀区体育路8号|2|km|详情", rows.get(1));
        assertEquals("康复科|东城区康复路1号|12|km|详情", rows.get(2));

        // The holder is created with 2 as its view type and bound to position 2, the 12 km
        // department. Its departmentId "1" goes into the detail intent.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("departmentId"));
    }

    @Test
    public void locationSwitchedOffListsNothing() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShopAssessmentActivity activity = Robolectric.buildActivity(ShopAssessmentActivity.class).setup().get();
        assertEquals("请打开定位服务按钮", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_assessment_list)).getAdapter().getItemCount());
    }

    @Test
    public void departmentIsShownAndBookedThroughTheChat() {
        Intent intent = new Intent(app, ShopDetailActivity.class).putExtra("departmentId", "1");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        await(() -> texts(detail.findViewById(R.id.tv_project_name)).equals("康复科"));
        assertEquals("120次预约", texts(detail.findViewById(R.id.tv_booking_num)));
        // rows() joins each row's texts with "|", as the expected strings show.
        assertEquals("张医生|主任|康复科|80次服务", rows(detail.findViewById(R.id.rv_doctor_list)).get(0));
        click(detail.findViewById(R.id.iv_address_pic));
        // No map app is installed in the test environment, so choosing that map gives the install
        // toast.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gaode_map).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.btn_next_step));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopAppointmentActivity.class.getName(), next.getComponent().getClassName());
        // The chat is built from the intent the detail screen started, so it gets the extras the
        // detail screen set.
        ShopAppointmentActivity chat = Robolectric.buildActivity(ShopAppointmentActivity.class, next).setup().get();
        // Three seconds let the chat's timed messages come up before the name is typed.
        elapse(3000);
        ((EditText) chat.findViewById(R.id.et_input_content)).setText("李明");
        chat.findViewById(R.id.tv_send_content).performClick();
        // The three popups that follow the name are submitted one after another, each as it
        // stands.
        submitPopup();
        submitPopup();
        submitPopup();
        RecyclerView list = chat.findViewById(R.id.rv_shop_chat);
        await(() -> rows(list).get(rows(list).size() - 1).startsWith("预约成功"));

        ResultAppointmentBean.RecordsBean[] booked = new ResultAppointmentBean.RecordsBean[1];
        // The appointments are read straight from the backend, first page of 20. The last record
        // is taken as the new booking, so this relies on the newest booking being last.
        ApiRequests.postAppointment("{\"current\":1,\"pageSize\":20}", new SimpleCallback<BaseResBean<ResultAppointmentBean>>() {
            @Override
            public void onResult(BaseResBean<ResultAppointmentBean> bean) {
                List<ResultAppointmentBean.RecordsBean> records = bean.getResult().getRecords();
                booked[0] = records.get(records.size() - 1);
            }
        });
        await(() -> booked[0] != null);
        assertEquals("康复科", booked[0].getTitle());
        assertEquals(1, booked[0].getBookingStatus());
    }
}
