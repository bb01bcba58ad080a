/*
 * Tests the doctor profile (header, figures, expandable details and reviews) and the appraisal
 * screen. One test submits an appraisal and reopens the profile to see the new review and the
 * changed figures; another shows that zero stars is refused. The rule builds the backend with a
 * user number, and doctor "11" is used throughout.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.rows;
import static com.telsanix.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.telsanix.TestBackend;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_user.ResultDoctorBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /**
     * Opens doctor "11" and waits until the reviews are loaded and the name is filled, so callers
     * can read the profile at once. It is called again after an appraisal so the profile loads
     * fresh data.
     */
    private DoctorDetailActivity openDoctor() {
        Intent intent = new Intent(app, DoctorDetailActivity.class).putExtra("doctorId", "11");
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        RecyclerView reviews = activity.findViewById(R.id.rv_evaluate_list);
        await(() -> reviews.getAdapter().getItemCount() > 0 && !texts(activity.findViewById(R.id.tv_doctor_name)).isEmpty());
        return activity;
    }

    @Test
    public void doctorProfileShowsItsFiguresInfoAndReviews() {
        DoctorDetailActivity activity = openDoctor();
        // texts() on a parent container joins the texts of its child views with "|", in layout
        // order.
        assertEquals("张医生|可预约|主任|康复中心一部|从业12年", texts((View) activity.findViewById(R.id.iv_user_head).getParent()));
        assertEquals("1|服务次数|100%|好评率|1|服务人数", texts((View) activity.findViewById(R.id.tv_training_num).getParent().getParent()));
        assertEquals("擅长|颈肩腰腿痛康复|展开", texts((View) activity.findViewById(R.id.open_or_close).getParent()));
        // Expanding adds the honour and introduction sections, and the toggle's label changes.
        activity.findViewById(R.id.open_or_close).performClick();
        assertEquals("擅长|颈肩腰腿痛康复|荣誉|全国康复技能大赛一等奖|简介|从事颈肩腰腿痛康复十余年|收起",
                texts((View) activity.findViewById(R.id.open_or_close).getParent()));
        assertEquals("用户评价(1)", texts(activity.findViewById(R.id.evaluate_num)));
        assertEquals("王芳|2024-05-28|讲解很细致", rows(activity.findViewById(R.id.rv_evaluate_list)).get(0));
    }

    @Test
    public void appraisalWithTheStarsTagsIsSavedAndShownOnTheProfile() {
        ResultDoctorBean doctor = new ResultDoctorBean();
        doctor.setDoctorId("11");
        doctor.setDoctorName("张医生");
        // The doctor travels as a serialized bean under the "doctorbean" extra.
        Intent intent = new Intent(app, UserEvaluateActivity.class).putExtra("doctorbean", doctor);
        UserEvaluateActivity activity = Robolectric.buildActivity(UserEvaluateActivity.class, intent).setup().get();
        LinearLayout tags = activity.findViewById(R.id.ll_evaluate_tags);
        // The default rating loads two tags; setting 3 stars replaces them with one.
        await(() -> tags.getChildCount() == 2);
        assertEquals("专业|耐心", texts(tags));
        ((RatingBar) activity.findViewById(R.id.rb_evaluate_star)).setRating(3);
        assertEquals("一般", texts(tags));
        ((CheckBox) tags.getChildAt(0)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_evaluate_content)).setText("还可以");

        // The form has 3 stars, the first tag checked and review text, so submitting is expected
        // to succeed and close the screen.
        activity.findViewById(R.id.tv_submit).performClick();
        await(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Idling runs work left over from the closing screen before the profile is reopened.
        shadowOf(Looper.getMainLooper()).idle();

        // The profile now counts 2 reviews with the new one first. The good-review rate drops from
        // 100% to 50%, so only 1 of the 2 reviews counts as good and the 3-star one does not.
        DoctorDetailActivity profile = openDoctor();
        assertEquals("用户评价(2)", texts(profile.findViewById(R.id.evaluate_num)));
        assertTrue(rows(profile.findViewById(R.id.rv_evaluate_list)).get(0).startsWith("李明|"));
        assertTrue(rows(profile.findViewById(R.id.rv_evaluate_list)).get(0).endsWith("|还可以"));
        assertEquals("1|服务次数|50%|好评率|1|服务人数", texts((View) profile.findViewById(R.id.tv_training_num).getParent().getParent()));
    }

    @Test
    public void appraisalWithoutStarsIsRefused() {
        ResultDoctorBean doctor = new ResultDoctorBean();
        doctor.setDoctorId("11");
        Intent intent = new Intent(app, UserEvaluateActivity.class).putExtra("doctorbean", doctor);
        UserEvaluateActivity activity = Robolectric.buildActivity(UserEvaluateActivity.class, intent).setup().get();
        ((RatingBar) activity.findViewById(R.id.rb_evaluate_star)).setRating(0);
        activity.findViewById(R.id.tv_submit).performClick();
        await(() -> "评价失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
