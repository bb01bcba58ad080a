/*
 * Stand-in for the media selector com.devil.library.media (not served by any registry here): how
 * the selector's own gallery would load thumbnails.
 */
package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String url, ImageView imageView);
}
