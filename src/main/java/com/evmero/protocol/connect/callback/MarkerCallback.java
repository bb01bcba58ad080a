package com.evmero.protocol.connect.callback;

/**
 * 数据监听的标记接口
 */
public interface MarkerCallback {

}
