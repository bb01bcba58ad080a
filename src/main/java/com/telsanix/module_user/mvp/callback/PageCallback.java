/*
 * Callback carrying the current page and page size after a change.
 */
package com.telsanix.module_user.mvp.callback;

public interface PageCallback {
    void onPageChanged(int current, int pageSize);
}
