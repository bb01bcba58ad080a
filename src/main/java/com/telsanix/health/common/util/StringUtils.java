package com.telsanix.health.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telsanix.health.common.widget.CirclePercentView;

/**
 * Small helpers for text, screen sizes, the soft keyboard and QR codes.
 */
public class StringUtils {

    /** False for null and for a value whose text is empty. */
    public static boolean isNotEmpty(Object value) {
        return value != null && value.toString().length() > 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Shows the soft keyboard for the focused view, or hides it from the activity's window. */
    public static void setKeyboardVisible(Activity activity, boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (visible) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            View view = focus != null ? focus : activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height that keeps a width:height design ratio at the full screen width. */
    public static int getScaledHeight(Context context, int designWidth, int designHeight) {
        return getScreenWidth(context) * designHeight / designWidth;
    }

    /** A black-on-white QR code of the text, 200 dp square. */
    public static Bitmap createQrCode(Context context, String text) {
        int size = CirclePercentView.dpToPx(context, 200);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Keeps the token of a one-tap login in the app's preferences. */
    public static void processToken(Context context, String token) {
        context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).edit().putString("sdk_token", token).apply();
    }
}
