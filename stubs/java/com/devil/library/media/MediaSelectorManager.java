/*
 * Stand-in for the media selector com.devil.library.media (not served by any registry here):
 * lets the person pick images or videos with the system's picker, or shoot one with the system's
 * camera, copies each into the app's cache and hands the file paths to the listener.
 */
package com.devil.library.media;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.config.MediaConfig;
import com.devil.library.media.listener.OnSelectMediaListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectorManager {
    private static MediaSelectorManager instance;
    private ImageLoader imageLoader;

    public static synchronized MediaSelectorManager getInstance() {
        if (instance == null) {
            instance = new MediaSelectorManager();
        }
        return instance;
    }

    /** Kept for the selector's own gallery, which the stand-in leaves to the system picker. */
    public void initImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static MediaConfig.Builder getDefaultListConfigBuilder() {
        return new MediaConfig.Builder();
    }

    public static MediaConfig.Builder getDefaultCameraConfigBuilder() {
        return new MediaConfig.Builder();
    }

    /**
     * Unlike the library, which opens its own gallery screen styled by the builder's colours,
     * icons and columns, this hands the choice to the system's document picker, and only
     * multiSelect of the config changes what it does.
     */
    public static void openSelectMediaWithConfig(Context context, MediaConfig config, OnSelectMediaListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        RequestFragment.start((FragmentActivity) context, intent, listener);
    }

    public static void openCameraWithConfig(Context context, MediaConfig config, OnSelectMediaListener listener) {
        Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (config.maxDuration > 0) {
            video.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.maxDuration);
        }
        Intent chooser = Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{video});
        RequestFragment.start((FragmentActivity) context, chooser, listener);
    }

    /** Starts the system screen for a result and turns what it returns into cached files. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 0x3d1;
        private Intent request;
        private OnSelectMediaListener listener;

        static void start(FragmentActivity activity, Intent request, OnSelectMediaListener listener) {
            RequestFragment fragment = new RequestFragment();
            fragment.request = request;
            fragment.listener = listener;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "media_selector").commitNow();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(request, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            List<String> paths = new ArrayList<>();
            if (requestCode == REQUEST && resultCode == FragmentActivity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                if (uris.isEmpty() && data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    String path = copy(uri);
                    if (path != null) {
                        paths.add(path);
                    }
                }
                Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
                String saved = uris.isEmpty() && thumbnail instanceof Bitmap ? save((Bitmap) thumbnail) : null;
                if (saved != null) {
                    paths.add(saved);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!paths.isEmpty()) {
                listener.onSelectMedia(paths);
            }
        }

        private File newFile(String extension) {
            return new File(getContext().getCacheDir(), "media_" + System.currentTimeMillis() + extension);
        }

        private String copy(Uri uri) {
            String type = getContext().getContentResolver().getType(uri);
            // a file handed over directly has no type: its name tells
            boolean video = type != null ? type.startsWith("video") : String.valueOf(uri.getLastPathSegment()).endsWith(".mp4");
            File file = newFile(video ? ".mp4" : ".jpg");
            try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }

        private String save(Bitmap bitmap) {
            File file = newFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
