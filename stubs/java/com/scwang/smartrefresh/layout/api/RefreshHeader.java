/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry here):
 * a header view that shows the state of a pull.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view shown above the content while it is pulled or refreshing. */
    View getView();

    /** pulling: the finger is down; ready: letting go refreshes; refreshing; finished. */
    void onStateChanged(int state);
}
