/*
 * Opens the system chooser to share an image along with accompanying text.
 */
package com.telsanix.health.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands content to the apps that can share it.
 */
public class ShareUtils {

    public static void shareImage(Activity activity, String title, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Gives the receiving app read access to a content Uri, such as one from a FileProvider,
        // which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
