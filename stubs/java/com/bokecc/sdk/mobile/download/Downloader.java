/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): its video
 * downloader. There is no video service here: it fetches the video from the address it is given
 * over HTTP on a worker thread and writes it to its file (making the file's folder), reporting
 * DOWNLOAD, the bytes written after each block, then FINISH to its DownloadListener on the main
 * looper; an HTTP error or a failed read or write is reported through handleException with PAUSE.
 */
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File file;
    private final String videoId;
    private final String url;
    private DownloadListener listener;

    public Downloader(File file, String videoId, String url) {
        this.file = file;
        this.videoId = videoId;
        this.url = url;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        report(DOWNLOAD);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    report(FINISH);
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.handleException(new HuodeException(-1, e.getMessage()), PAUSE);
                            }
                        }
                    });
                }
            }
        }, "Downloader-" + videoId).start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final long end = connection.getContentLengthLong();
            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] block = new byte[64 * 1024];
                long written = 0;
                for (int n; (n = in.read(block)) > 0; ) {
                    out.write(block, 0, n);
                    written += n;
                    final long start = written;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.handleProcess(start, end < 0 ? start : end, videoId);
                            }
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void report(final int newStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.handleStatus(videoId, newStatus);
                }
            }
        });
    }
}
