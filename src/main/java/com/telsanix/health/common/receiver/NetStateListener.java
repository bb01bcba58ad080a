/*
 * Callback contract for network state: onNetworkChanged receives the current type when connected,
 * and onNetworkLost is called when disconnected.
 */
package com.telsanix.health.common.receiver;

import com.telsanix.health.common.util.NetworkUtil;

public interface NetStateListener {

    /**
     * 网络连接
     * @param networkType 网络类型
     */
    void onNetworkChanged(NetworkUtil.NetworkType networkType);


    /**
     * 网络断开
     */
    void onNetworkLost();
}
