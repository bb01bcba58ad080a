/*
 * Checks how the basic-info form marks the chosen sex, using background fill and text colour, and
 * that moving on without a name is refused with a toast.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.telsanix.module_health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicUserInfoActivityTest {

    /**
     * Reads the fill colour of the view's GradientDrawable background, taking the ColorStateList's
     * default colour. Any other drawable type throws ClassCastException.
     */
    private static int fill(TextView view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void formNeedsANameAndMarksTheChosenSex() {
        BasicUserInfoActivity activity = Robolectric.buildActivity(BasicUserInfoActivity.class).setup().get();
        TextView male = activity.findViewById(R.id.tv_sex_male);
        TextView female = activity.findViewById(R.id.tv_sex_female);
        // Male's starting fill is taken as the selected colour, so the test relies on male being
        // selected when the form opens.
        int selected = fill(male);
        click(activity.findViewById(R.id.tv_sex_female));
        assertEquals(selected, fill(female));
        assertEquals(activity.getResources().getColor(R.color.white), female.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_black), male.getCurrentTextColor());

        // The name is still empty, so the next step shows a toast instead of moving on.
        click(activity.findViewById(R.id.tv_next_step));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
    }
}
