/*
 * Click callback that view holders call for taps on a whole row.
 */
package com.telsanix.module_circle.mvp.subject;

/**
 * 点击item
 */
public interface SubjectItemListener {
    /**
     * viewId is the clicked view's id; position is the adapter position at tap time.
     */
    void onItemClick(int viewId, int position);
}
