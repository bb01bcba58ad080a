/*
 * Fetches paged order records filtered by status and looks up the payment result string for a
 * single order, reporting both to one OrderListener. Each request clears the view with null at
 * start and then hands over the server's value.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.OrderCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.OrderBean;
import com.telsanix.net.bean.module_user.OrderRecordsBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter {
    OrderCallbacks.OrderListener orderView;

    public OrderPresenter(OrderCallbacks.OrderListener orderView) {
        this.orderView = orderView;
    }

    public void loadOrders(int current, int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("current", current);
            // Requests pages of 20; status goes to the server unchanged as the filter.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postOrderRecords(jsonObject.toString(), new SimpleCallback<BaseResBean<OrderRecordsBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The cast pins the null to the List<OrderBean> type when the compiler picks which
                // onOrders to call.
                if (orderView != null) orderView.onOrders((List<OrderBean>) null);
            }

            @Override
            public void onResult(BaseResBean<OrderRecordsBean> bean) {
                // Only the records field of the page wrapper is passed on.
                List<OrderBean> list = bean.getResult().getRecords();
                if (orderView != null) orderView.onOrders(list);
            }
        });
    }

    public void loadOrderInfo(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The caller's order number is sent under the key orderSn.
            jsonObject.put("orderSn", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postPayResult(jsonObject.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                // null clears any earlier message while the lookup runs.
                if (orderView != null) orderView.onMessage(null);
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                String result = bean.getResult();
                if (orderView != null) orderView.onMessage(result);
            }
        });
    }
}
