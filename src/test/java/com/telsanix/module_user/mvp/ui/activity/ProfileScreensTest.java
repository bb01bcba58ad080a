/*
 * Tests profile editing in UserInfoEditActivity, the avatar upload through the gallery and uCrop,
 * and the personal QR code. Native graphics make drawing and pixel reads real, which the wheel
 * drags, the cropped image size and the QR decode need. Pickers open as popup windows: picker
 * fetches the latest one, turn drags one of its wheels and center reads the wheel's middle row.
 * userInfo asks the backend through ApiRequests for the saved profile, so each test checks what
 * was really stored and not just the screen.
 */
package com.telsanix.module_user.mvp.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.widget.WheelView;
import com.telsanix.module_user.R;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile and the personal QR code, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest {
    /**
     * Shared by the avatar test for its permissions and files.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * RxBus subscriber counting refresh events on the given tag; registered in one test and
     * unregistered before its profile reads.
     */
    public static class Refreshes {
        int count;

        @Subscribe(tags = {@Tag("usercenter_refresh_data")})
        public void onRefresh(String ignored) {
            count++;
        }
    }

    /**
     * Every picker opens as a popup, so after a click this returns the one just opened.
     */
    private static PopupWindow picker() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Draws the wheel, drags it up by the given rows (slowly, so it settles on a row) and draws it again. */
    private static void turn(int wheelId, int rows) throws InterruptedException {
        WheelView wheel = picker().getContentView().findViewById(wheelId);
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        wheel.draw(canvas);
        float from = wheel.getHeight() / 2f;
        // height / 5 is integer division giving one row's height; for a 500-pixel wheel and 15
        // rows, to = 250 - 15 * 100 = -1250.
        float to = from - rows * (wheel.getHeight() / 5); // five rows show
        long down = SystemClock.uptimeMillis();
        // Every event shares the same down time; the sleep before ACTION_UP is what gives the drag
        // its slowness.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 10, to, 0));
        Thread.sleep(300);
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10, to, 0));
        // Drawing again lets the wheel take up its new position before center reads it.
        wheel.draw(canvas);
    }

    private static String center(int wheel) {
        // Casting to String assumes the wheel's items are strings.
        return (String) ((WheelView) picker().getContentView().findViewById(wheel)).getCenterItem();
    }

    private ResultLoginBean userInfo() {
        // A one-element array lets the anonymous callback hand back the bean, since a captured
        // local must be effectively final.
        final ResultLoginBean[] info = new ResultLoginBean[1];
        ApiRequests.loadLoginInfo(new SimpleCallback<BaseResBean<ResultLoginBean>>() {
            @Override
            public void onResult(BaseResBean<ResultLoginBean> bean) {
                info[0] = bean.getResult();
            }
        });
        // If the call never yields a result the wait does not end.
        await(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void heightAndWeightPickedAreSavedToTheProfile() throws Exception {
        // This account's profile opens at 160 cm and 52 kg.
        backend.logIn("13800000002");
        Refreshes refreshes = new Refreshes();
        RxBus.get().register(refreshes);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        TextView height = edit.findViewById(R.id.et_heigh);
        TextView weight = edit.findViewById(R.id.et_weight);
        assertEquals("160cm", height.getText().toString());
        assertEquals("52kg", weight.getText().toString());

        click(height);
        // Each row is one centimetre: 160 cm turned up 15 rows gives the 175 cm checked below.
        turn(com.telsanix.health.common.R.id.wheel, 15);
        click(picker().getContentView().findViewById(com.telsanix.health.common.R.id.ll_top_right_submit));
        click(weight);
        // Weight splits into whole kilograms on the left wheel and a tenth on the right, so 52 kg
        // opens at 52 and 0.0.
        assertEquals("52kg", center(com.telsanix.health.common.R.id.wheel_left));
        assertEquals("0.0kg", center(com.telsanix.health.common.R.id.wheel_right));
        // One row on the left gives 53, five rows on the right give 0.5, so the label becomes 53.5
        // kg.
        turn(com.telsanix.health.common.R.id.wheel_left, 1);
        turn(com.telsanix.health.common.R.id.wheel_right, 5);
        click(picker().getContentView().findViewById(com.telsanix.health.common.R.id.ll_top_right_submit));
        await(() -> "53.5kg".equals(weight.getText().toString()));
        assertEquals("175cm", height.getText().toString());
        // a weight with a decimal opens the wheels on its two parts
        click(weight);
        assertEquals("53kg", center(com.telsanix.health.common.R.id.wheel_left));
        assertEquals("0.5kg", center(com.telsanix.health.common.R.id.wheel_right));
        // Closed without submitting, so the weight stays 53.5.
        picker().dismiss();

        click(edit.findViewById(R.id.tv_alert_user_info));
        await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving posts exactly one refresh event.
        assertEquals(1, refreshes.count);
        RxBus.get().unregister(refreshes);
        // The backend holds height and weight as strings without their units.
        assertEquals("175", userInfo().getUserInfo().getHeight());
        assertEquals("53.5", userInfo().getUserInfo().getWeight());
    }

    @Test
    public void unchangedProfileIsNotSentAndNewUserSeesDefaults() {
        // A new account has no height or weight, so the screen shows the defaults of 170 cm and 45
        // kg.
        backend.logIn("13900000005");
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertEquals("170cm", ((TextView) edit.findViewById(R.id.et_heigh)).getText().toString());
        assertEquals("45kg", ((TextView) edit.findViewById(R.id.et_weight)).getText().toString());
        // Nothing changed, so the screen only toasts success: it stays open and the backend height
        // is still empty.
        click(edit.findViewById(R.id.tv_alert_user_info));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("", userInfo().getUserInfo().getHeight());
    }

    @Test
    public void loginWithoutAWeightSeesTheDefaults() {
        // logIn returns the stored bean; clearing its weight and putting it back under "loginbean"
        // gives the screen a session with no weight, and both fields fall back to the defaults.
        ResultLoginBean login = backend.logIn("13800000001");
        login.getUserInfo().setWeight(null);
        Hawk.put("loginbean", login);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertEquals("170cm", ((TextView) edit.findViewById(R.id.et_heigh)).getText().toString());
        assertEquals("45kg", ((TextView) edit.findViewById(R.id.et_weight)).getText().toString());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndHandedToTheUploader() throws Exception {
        backend.logIn("13800000002");
        // Storage permissions are granted so the gallery path runs without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        click(edit.findViewById(R.id.tv_upload_avatar));
        click(picker().getContentView().findViewById(R.id.pickPhotoBtn));
        // The photo picker is started for a result through a chooser intent.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A real 400 by 300 PNG in the cache dir gives the cropper a file it can decode.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser with the file's Uri, which makes the screen start the cropper.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        // Robolectric does not launch it, so uCrop is built from the screen's intent; setup alone
        // leaves it with an OK result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, cropped);
        Bitmap avatar = android.graphics.BitmapFactory.decodeFile(UCrop.getOutput(cropped).getPath());
        // The output is 180 by 180 whatever the 400 by 300 input, so the square size comes from
        // the crop options the screen set.
        assertEquals(180, avatar.getWidth());
        assertEquals(180, avatar.getHeight());
        // the upload is under way: the loading view stays until the uploader answers
        TextView loading = edit.findViewById(com.telsanix.health.common.R.id.loading_text);
        assertEquals("正在更新头像...", loading.getText().toString());
        assertTrue(loading.isShown());
    }

    @Test
    public void qrCodeCarriesTheUserIdBesideNameAndAvatar() throws Exception {
        ResultLoginBean login = backend.logIn("13800000001");
        UserQRCodeActivity qr = Robolectric.buildActivity(UserQRCodeActivity.class).setup().get();
        assertEquals("李明", ((TextView) qr.findViewById(R.id.tv_user_name)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.two_dimension_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills the array row by row with a stride of the bitmap width, the layout
        // RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code decodes to the user's id as a decimal string.
        assertEquals(String.valueOf(login.getUserInfo().getId()), text);

        // The back icon closes the QR screen.
        click(qr.findViewById(R.id.iv_back));
        assertTrue(qr.isFinishing());
    }
}
