/*
 * Callback contract for reporting an action on the list item at a given position.
 */
package com.telsanix.module_user.mvp.ui.adapter;

public interface ItemActionListener {
    void onItemAction(int position);
}
