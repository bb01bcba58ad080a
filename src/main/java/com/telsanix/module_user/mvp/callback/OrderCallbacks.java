/*
 * Listener that receives a list of orders and a separate message string.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.OrderBean;

import java.util.List;

public interface OrderCallbacks {
    interface OrderListener {
        void onOrders(List<OrderBean> orders);
        void onMessage(String msg);
    }
}
