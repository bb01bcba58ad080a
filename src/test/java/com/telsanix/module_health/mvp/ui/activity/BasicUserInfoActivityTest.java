package com.telsanix.module_health.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.telsanix.module_health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicUserInfoActivityTest {

    private static int fill(TextView view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void formNeedsANameAndMarksTheChosenSex() {
        BasicUserInfoActivity activity = Robolectric.buildActivity(BasicUserInfoActivity.class).setup().get();
        TextView male = activity.findViewById(R.id.tv_sex_male);
        TextView female = activity.findViewById(R.id.tv_sex_female);
        int selected = fill(male);
        activity.findViewById(R.id.tv_sex_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, fill(female));
        assertEquals(activity.getResources().getColor(R.color.white), female.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_black), male.getCurrentTextColor());

        activity.findViewById(R.id.tv_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
    }
}
