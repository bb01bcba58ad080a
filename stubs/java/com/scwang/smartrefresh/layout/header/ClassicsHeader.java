/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry here):
 * the plain text header, with the time of the last refresh when asked for it.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private boolean enableLastTime;
    private String lastTime = "";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // This stub header is text only, while the library's ClassicsHeader also shows an arrow
        // and a turning progress image beside its text.
        onStateChanged(SmartRefreshLayout.STATE_PULLING);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_READY:
                setText("释放立即刷新" + lastTime);
                break;
            case SmartRefreshLayout.STATE_REFRESHING:
                setText("正在刷新...");
                break;
            case SmartRefreshLayout.STATE_FINISHED:
                if (enableLastTime) {
                    lastTime = "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
                }
                setText("刷新完成");
                break;
            default:
                setText("下拉可以刷新" + lastTime);
        }
    }
}
