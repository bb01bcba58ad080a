/*
 * Walks the self-check flow across three screens under Robolectric: the disease list filled from
 * the TestBackend rule, the list of body parts, and the detail screen. Each later screen is built
 * from the Intent the one before it started, so the test checks that the extras it needs
 * (sourceType, typeName, the disease bean, typeUrl) survive the hand-over. Two routes leave the
 * list screen, and the test takes both. With the first disease it goes straight to detail, and
 * with the second it goes through the part list.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static com.telsanix.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.telsanix.TestBackend;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.DiseaseDescBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckScreensTest {
    /**
     * Used only as the Context for the first Intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /**
     * Builds a fresh row view for the position, with a throwaway FrameLayout as its parent, and
     * joins its texts. The expected strings below show that the texts of a row are joined with
     * "|".
     */
    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, new FrameLayout(list.getContext())));
    }

    /**
     * getNextStartedActivity takes the Intent off Robolectric's queue, so each call returns what
     * this click started, or null if the click started nothing.
     */
    private Intent next(SelectDiseaseActivity activity) {
        click(activity.findViewById(R.id.tv_next_step));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chosenDiseaseLeadsToItsSelfCheck() {
        Intent intent = new Intent(app, SelectDiseaseActivity.class).putExtra("sourceType", 2);
        SelectDiseaseActivity activity = Robolectric.buildActivity(SelectDiseaseActivity.class, intent).setup().get();
        ListView diseases = activity.findViewById(R.id.lv_disease_view);
        // The list fills later, from the backend reply, so the test polls until exactly two
        // diseases are present.
        await(() -> diseases.getAdapter().getCount() == 2);
        assertEquals("颈椎病", row(diseases, 0));

        // No row is touched yet, so the first disease is the one taken. It leads straight to
        // detail and carries the DiseaseDescBean.
        Intent first = next(activity);
        assertEquals(PainDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("颈部", ((DiseaseDescBean) first.getSerializableExtra("disease")).getPartName());
        assertEquals(2, first.getIntExtra("sourceType", 0));

        // The view is built fresh and then thrown away, yet the next click goes somewhere else.
        // This shows the selection is kept outside the row view.
        diseases.getAdapter().getView(1, null, diseases).findViewById(R.id.ll_content_item).performClick();
        Intent second = next(activity);
        assertEquals(SelectPainAreaActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("腰椎病", second.getStringExtra("typeName"));

        SelectPainAreaActivity areas = Robolectric.buildActivity(SelectPainAreaActivity.class, second).setup().get();
        ListView parts = areas.findViewById(R.id.lv_pain_area);
        assertEquals("1|腰部", row(parts, 0));
        // The click passes a null view and an id of 0, so the list's item listener has to work
        // from the position alone.
        parts.performItemClick(null, 0, 0);
        Intent check = shadowOf(areas).getNextStartedActivity();
        assertEquals(PainDetailActivity.class.getName(), check.getComponent().getClassName());
        // The URL is built on the backend's base URL rather than a fixed host.
        assertEquals(backend.api.baseUrl() + "h5/self/2", check.getStringExtra("typeUrl"));

        // The detail screen reads the type name from the Intent and the part name and pain text
        // from what the part list passed to it.
        PainDetailActivity detail = Robolectric.buildActivity(PainDetailActivity.class, check).setup().get();
        assertEquals("腰椎病", texts(detail.findViewById(R.id.tv_type_name)));
        assertEquals("腰部", texts(detail.findViewById(R.id.tv_part_name)));
        assertEquals("腰部疼痛", texts(detail.findViewById(R.id.tv_pain_content)));
    }
}
