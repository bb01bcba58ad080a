/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): what a Downloader
 * reports, on the main looper.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    /** start: the bytes the file holds so far; end: the video's size. */
    void handleProcess(long start, long end, String videoId);

    /** One of Downloader's WAIT, DOWNLOAD, PAUSE, FINISH. */
    void handleStatus(String videoId, int status);

    /** The download stopped on an error; status is the one it stopped in. */
    void handleException(HuodeException exception, int status);
}
