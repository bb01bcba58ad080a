/*
 * The tests queue video downloads through DownloadQueue against the test backend. They poll its
 * list of DownloadInfo records until the newest reaches the wanted status. Records can build up
 * across tests, so each test first takes the list size and checks only the entries added after it.
 * The expected bytes are fetched from the same backend URL the download used, so the saved file
 * can be compared byte for byte.
 */
package com.telsanix.health.transfer;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bokecc.sdk.mobile.download.Downloader;
import com.telsanix.TestBackend;
import com.telsanix.health.DownloadActivity;
import com.telsanix.health.bean.DownloadInfo;
import com.telsanix.health.bean.HuodeVideoInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The download demo: a CC video queued through DownloadQueue lands in its save path and its
 * DownloadInfo (in ObjectBox where its native library loads, else in memory) ends FINISH.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Points the video URLs built in these tests at the backend's file route.
        HuodeVideoInfo.setHost(backend.api.baseUrl() + "files/videos/");
    }

    @Test
    public void downloadButtonSavesTheVideo() throws Exception {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        int before = DownloadQueue.getDownloadInfos().size();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first button found in a depth-first walk of the content view is clicked.
        button(content).performClick();

        // The new record sits at index before, which is count minus 1; the wait ends once that
        // record exists with status FINISH.
        DownloadInfo info = awaitLast(before + 1, Downloader.FINISH);
        HuodeVideoInfo video = new HuodeVideoInfo("big_buck_bunny123", "YOUR_ACCOUNT_ID");
        byte[] expected;
        try (InputStream in = new URL(video.getUrl()).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(new File(video.getSavePath()).toPath()));
        assertEquals("big_buck_bunny123", info.getVideoId());
        // For a finished download, start and end both equal the file's length in bytes.
        assertEquals(expected.length, info.getStart());
        assertEquals(expected.length, info.getEnd());
    }

    @Test
    public void aFailedDownloadStopsAndTheNextOneRuns() {
        int before = DownloadQueue.getDownloadInfos().size();
        HuodeVideoInfo missing = new HuodeVideoInfo("no_such_video", "YOUR_ACCOUNT_ID");
        HuodeVideoInfo video = new HuodeVideoInfo("big_buck_bunny123", "YOUR_ACCOUNT_ID");
        // The missing video is queued ahead of the real one, so it is handled first.
        DownloadQueue.enqueue(missing.getFileId(), "", missing.getUrl(), 0, missing.getSavePath());
        DownloadQueue.enqueue(video.getFileId(), "", video.getUrl(), 0, video.getSavePath());

        // Waiting only for the second record to finish shows that the queue moved on past the
        // failure.
        awaitLast(before + 2, Downloader.FINISH);
        List<DownloadInfo> infos = DownloadQueue.getDownloadInfos();
        // The failed record, at index before, must end paused with its end still 0.
        assertEquals(Downloader.PAUSE, infos.get(before).getStatus());
        assertEquals(0, infos.get(before).getEnd());
    }

    private static DownloadInfo awaitLast(int count, int status) {
        // await repeats this check until it holds. Both the size and the status of the entry at
        // count minus 1 must match, so an older FINISH entry cannot end the wait early.
        await(() -> DownloadQueue.getDownloadInfos().size() == count && DownloadQueue.getDownloadInfos().get(count - 1).getStatus() == status);
        return DownloadQueue.getDownloadInfos().get(count - 1);
    }

    private static Button button(View view) {
        // A view that is itself a button is returned. Otherwise its children are searched in order
        // and the first match is returned, or null when none is found.
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
