/*
 * Enumerates screen types that may need a refresh, each pairing a numeric code from 1 to 6 with a
 * Chinese label. Both fields are private and are set only through the constructor.
 */
package com.telsanix.health.common.constant;

/**
 * 需要刷新的界面类型
 */

public enum HybridRefreshType {

    /*训练界面、购买康复评估界面、康复指导界面*/
    HYBRID_REFRESH_TRAIN(1,"训练界面购买康复评估、康复指导"),

    /*课程详情界面、播放课程视频界面*/
    HYBRID_REFRESH_COURSE(2,"课程详情界面、播放课程视频界面"),

    /*专题课程详情页面、播放专题课程视频界面*/
    HYBRID_REFRESH_SPECIAL(3,"专题课程详情页面、播放专题课程视频界面"),

    /*订单列表界面*/
    HYBRID_REFRESH_ORDER(4,"订单列表界面"),


    /*购买商品*/
    HYBRID_BUY_GOODS(5,"购买商品"),


     /*其他界面*/
    HYBRID_OTHER(6,"其他界面");

    private final int code;
    private final String label;

    /**
     * The codes follow declaration order, so for every constant ordinal() + 1 equals its code.
     */
    private HybridRefreshType(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
