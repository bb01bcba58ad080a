/*
 * Shows the download layout; its onDownload handler builds a HuodeVideoInfo for one fixed file id
 * and account, then queues that video's URL and save path with DownloadQueue.
 */
package com.telsanix.health;

import android.os.Bundle;
import android.view.View;

import com.telsanix.health.transfer.DownloadQueue;
import com.telsanix.health.bean.HuodeVideoInfo;
import com.telsanix.health.common.base.BaseActivity;

public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }

    /**
     * The View argument is not read.
     */
    public void onDownload(View view) {
        HuodeVideoInfo info = new HuodeVideoInfo("big_buck_bunny123", "YOUR_ACCOUNT_ID");
        String url = info.getUrl();
        String savePath = info.getSavePath();

        DownloadQueue.enqueue(info.getFileId(), "", url, 0, savePath);
    }
}
