/*
 * Checks two user-module widgets and an older QR screen in isolation, each on an activity built
 * only to serve as a context. The adapter test renders rows directly through getView, with and
 * without a recycled row, to follow the message badge as the item's status changes. The dialog
 * test wires its three listeners, taps each button, and uses backTracked to see whether a back
 * press would be followed through, before and after the dialog is made cancelable. The QR test
 * expects an empty image and a back button that finishes the screen.
 */
package com.telsanix.module_user.mvp.ui.widget;

import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.model.StatusItem;
import com.telsanix.module_user.mvp.ui.activity.CustomerDimensionCode;
import com.telsanix.module_user.mvp.ui.activity.HealthRecordsActivity;
import com.telsanix.module_user.mvp.ui.adapter.ModuleListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserWidgetsTest {

    @Test
    public void menuBadgeShowsOnlyOnTheMessageItemAndCapsAt99() {
        // HealthRecordsActivity serves only as a context for inflating rows.
        Activity host = Robolectric.buildActivity(HealthRecordsActivity.class).setup().get();
        StatusItem messages = new StatusItem(R.drawable.icon_message_record, "消息");
        StatusItem settings = new StatusItem(R.drawable.icon_user_setting, "设置");
        // A non-zero status on the settings item shows that the badge stays hidden on items other
        // than messages.
        settings.setStatus(5);
        ModuleListAdapter adapter = new ModuleListAdapter(host, Arrays.asList(messages, settings));
        FrameLayout parent = new FrameLayout(host);

        // Status 0 on the message item and status 5 on the settings item both leave the badge
        // hidden.
        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.tv_msg_count).getVisibility());
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.tv_msg_count).getVisibility());
        messages.setStatus(99);
        View row = adapter.getView(0, null, parent);
        assertEquals("消息", ((TextView) row.findViewById(R.id.tv_item_desc)).getText().toString());
        assertEquals("99", ((TextView) row.findViewById(R.id.tv_msg_count)).getText().toString());
        // Above 99 the badge reads "99+". The row from the previous call is passed back as
        // convertView, so the recycled path is the one updating the text and the visibility.
        messages.setStatus(150);
        TextView badge = adapter.getView(0, row, parent).findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99+", badge.getText().toString());
    }

    /** Whether the dialog takes up a back press (a tracked key down leads to its cancel). */
    private static boolean backTracked(Dialog dialog) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true in both states, so only the tracking flag tells them apart: a
        // dialog that does not start tracking never gets the key-up that would cancel it.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, down));
        return (down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0;
    }

    @Test
    public void agreementDialogCallsBackAndHoldsBackUntilCancelable() {
        Activity host = Robolectric.buildActivity(HealthRecordsActivity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(host);
        List<String> taps = new ArrayList<>();
        dialog.agreementClickListener = v -> taps.add("agreement");
        dialog.privacyClickListener = v -> taps.add("privacy");
        // Records isShowing at the moment of the tap. "agree:true" shows the listener runs while
        // the dialog is still up, and the assertion after it shows the dialog is dismissed
        // afterward.
        dialog.rightClickListener = v -> taps.add("agree:" + dialog.isShowing());
        dialog.show();
        assertFalse(backTracked(dialog));
        click(dialog.findViewById(R.id.tv_user_agreement));
        click(dialog.findViewById(R.id.tv_user_book));
        click(dialog.findViewById(R.id.dialog_common_rightButton));
        assertEquals(Arrays.asList("agreement", "privacy", "agree:true"), taps);
        assertFalse(dialog.isShowing());
        // backTracked calls onKeyDown directly, so it works on the dismissed dialog and reflects
        // only the cancelable setting.
        dialog.setCancelable(true);
        assertTrue(backTracked(dialog));
    }

    @Test
    public void oldQrScreenHasNothingToEncode() {
        CustomerDimensionCode screen = Robolectric.buildActivity(CustomerDimensionCode.class).setup().get();
        // ZXing refuses the empty text the screen encodes, so no code is drawn
        assertNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.two_dimension_code)).getDrawable()).getBitmap());
        // The back button in the title finishes the activity.
        click(screen.findViewById(R.id.btn_left_back_view));
        assertTrue(screen.isFinishing());
    }
}
