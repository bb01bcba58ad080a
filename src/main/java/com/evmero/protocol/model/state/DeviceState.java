package com.evmero.protocol.model.state;

/**
 * Besides BUSY, the DETECT_ constants also name the measurement that is running.
 */
public enum DeviceState {
    FREE,//设备空闲
    BUSY,//设备繁忙
    DETECT_BP,//设备繁忙(测量血压)
    DETECT_HEART,
    DETECT_AUTO_FIVE,
    DETECT_SP,//设备繁忙(测量血氧)
    DETECT_FTG,
    DETECT_PPG,//设备繁忙(测量PPG)
    CHARGING,//设备充电
    CHARG_LOW,//电量低
    UNPASS_WEAR,//设备未穿载
    UNKONW,//未知
}
