/*
 * Walks the internal and external cache directories recursively. sizeOf sums file lengths for the
 * size text, and clear deletes contents depth first. Both accept a null or missing directory;
 * getExternalCacheDir returns null when shared storage is unavailable.
 */
package com.telsanix.health.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {
    private static CacheUtil instance;

    public static synchronized CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /** For example "1.5 MB". */
    public String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Divides by 1024 twice, so 1572864 bytes gives "1.5 MB". Locale.US keeps the decimal
        // separator a dot.
        return String.format(Locale.US, "%.1f MB", bytes / 1024f / 1024f);
    }

    public void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or a non-directory, which counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds and keeps the folder. */
    private void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            // Children are cleared first because File.delete cannot remove a non-empty directory.
            // Failed deletes are ignored.
            child.delete();
        }
    }
}
