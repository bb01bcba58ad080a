/*
 * Runs video downloads one at a time. enqueue saves a DownloadInfo record, builds a Downloader
 * whose listener copies progress and status into that record and saves it again, and appends the
 * downloader to the waiting queue. next() starts the head of the queue when nothing is running,
 * and again after a download finishes or fails. The box is opened on the first save or read; if
 * that throws a LinkageError, records go to an in-memory list for the rest of the process.
 */
package com.telsanix.health.transfer;

import android.util.Log;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.telsanix.health.bean.DownloadInfo;
import com.telsanix.health.bean.MyObjectBox;
import com.telsanix.health.common.base.CommonApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import io.objectbox.Box;

/**
 * 视频下载队列：视频经 CC 的 Downloader 逐个下载到各自的保存路径，每个下载记为一条 DownloadInfo
 * (状态、已下载/总字节数)，存入 ObjectBox。ObjectBox 的本地库在本机加载不了时，记录只保存在内存里。
 */
public class DownloadQueue {
    private static final String TAG = "DownloadQueue";
    private static final LinkedList<Downloader> waiting = new LinkedList<>();
    private static final List<DownloadInfo> unsaved = new ArrayList<>();
    /**
     * The download now running, or null when none is; enqueue starts the queue only when this is
     * null.
     */
    private static Downloader current;
    private static Box<DownloadInfo> box;
    /**
     * Set before the open attempt, so a failed open is never retried and box stays null.
     */
    private static boolean boxOpened;

    public static void enqueue(String videoId, String title, String url, int definition, String savePath) {
        final DownloadInfo info = new DownloadInfo(videoId, title, Downloader.WAIT, new Date(), definition);
        save(info);
        Downloader downloader = new Downloader(new File(savePath), videoId, url);
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void handleProcess(long start, long end, String videoId) {
                info.setStart(start);
                info.setEnd(end);
                save(info);
            }

            @Override
            public void handleStatus(String videoId, int status) {
                info.setStatus(status);
                save(info);
                // Only FINISH moves the queue on; after any other status current stays set, and
                // enqueue will not start the next download.
                if (status == Downloader.FINISH) {
                    next();
                }
            }

            @Override
            public void handleException(HuodeException exception, int status) {
                Log.e(TAG, "download of " + info.getVideoId() + " stopped: " + exception.getMessage());
                info.setStatus(status);
                save(info);
                next();
            }
        });
        waiting.add(downloader);
        if (current == null) {
            next();
        }
    }

    /**
     * 所有下载记录，按入队顺序
     */
    public static List<DownloadInfo> getDownloadInfos() {
        Box<DownloadInfo> box = box();
        return box != null ? box.getAll() : new ArrayList<>(unsaved);
    }

    private static void next() {
        current = waiting.poll();
        if (current != null) {
            current.start();
        }
    }

    private static void save(DownloadInfo info) {
        Box<DownloadInfo> box = box();
        if (box != null) {
            box.put(info);
        } else if (!unsaved.contains(info)) {
            unsaved.add(info);
        }
    }

    private static Box<DownloadInfo> box() {
        if (!boxOpened) {
            boxOpened = true;
            try {
                box = MyObjectBox.builder().androidContext(CommonApplication.getInstance()).build().boxFor(DownloadInfo.class);
            } catch (LinkageError e) {
                Log.w(TAG, "ObjectBox's native library does not load here, downloads are kept in memory: " + e);
            }
        }
        return box;
    }
}
