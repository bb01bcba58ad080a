/*
 * Checks that the next-step button opens the activity matching the chosen assessment option, for
 * the default choice and for two explicit ones.
 */
package com.telsanix.module_health.mvp.ui.activity;

import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telsanix.module_health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssessmentMethodActivityTest {

    /**
     * An option of 0 clicks nothing and keeps the current choice; any other value is a view id to
     * click first. getNextStartedActivity also takes the intent off the queue, so each call sees
     * only its own start.
     */
    private Intent next(AssessmentMethodActivity activity, int option) {
        if (option > 0) {
            click(activity.findViewById(option));
        }
        click(activity.findViewById(R.id.tv_next_step));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nextStepOpensTheChosenWayOfAssessment() {
        AssessmentMethodActivity activity = Robolectric.buildActivity(AssessmentMethodActivity.class).setup().get();
        // With no choice made, the default option leads to BasicUserInfoActivity.
        assertEquals(BasicUserInfoActivity.class.getName(), next(activity, 0).getComponent().getClassName());
        Intent online = next(activity, R.id.ll_assessment_2);
        assertEquals(OnlineAssessActivity.class.getName(), online.getComponent().getClassName());
        // The default of true makes this assertion fail if the extra is missing.
        assertFalse(online.getBooleanExtra("isGetChatContent", true));
        assertEquals(ShopAssessmentActivity.class.getName(), next(activity, R.id.ll_assessment_3).getComponent().getClassName());
    }
}
