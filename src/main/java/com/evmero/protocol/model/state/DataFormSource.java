package com.evmero.protocol.model.state;

/**
 * Records which of three routes a piece of data arrived through.
 */
public enum DataFormSource {
    DATA_FORM_HANDLER,
    DATA_FORM_AUTO,//自动上传的数据
    DATA_FORM_APP  //APP上主动拉去的数据
}
