package com.evmero.protocol.model.state;

/**
 * Twelve languages, then UNKONW last at ordinal 12.
 */
public enum  LanguageType {
    CHINA,//汉语
    CHINA_TRADITIONAL,//繁体汉语
    ENGLISH,//英语
    JAPAN,//日语
    KOREA,//韩国语
    DEUTSCH,//德语
    RUSSIA,//俄罗斯语
    SPANISH,//西班牙语
    ITALIA,//意大利语
    FRENCH,//法国语
    VIETNAM,//越南语
    PORTUGUESA,//葡萄牙
    UNKONW,//未知
}
