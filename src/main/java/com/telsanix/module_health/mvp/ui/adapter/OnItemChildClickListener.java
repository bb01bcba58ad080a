/*
 * Callback that receives a tapped view's id and the row's adapter position.
 */
package com.telsanix.module_health.mvp.ui.adapter;

public interface OnItemChildClickListener {
    void onItemChildClick(int viewId, int position);
}
