/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop, not served by any registry here): cuts the
 * largest centred part of the source with the asked aspect ratio, scales it down to the maximum
 * size and writes it to the destination, with no screen of its own.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        // The decode, crop and write all run on the main thread inside onCreate, while uCrop runs
        // its crop as a background task.
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream((Uri) extras.getParcelable(UCrop.EXTRA_INPUT_URI))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("The source is no image");
            }
            float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, source.getWidth());
            float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, source.getHeight());
            int width = source.getWidth();
            int height = (int) (width * ratioY / ratioX);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (height * ratioX / ratioY);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min((float) extras.getInt(UCrop.EXTRA_MAX_SIZE_X, width) / width,
                    (float) extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, height) / height));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.valueOf(extras.getString(UCrop.EXTRA_COMPRESSION_FORMAT, "JPEG")), 90, out);
            }
            // The result here carries only the output URI, while uCrop's result also holds the
            // crop's aspect ratio, size and offset.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
