package com.telsanix.net.bean.module_hardware;

/**
 * The type of EvaluationScoreBean.scoreItems; nothing reads its members.
 */
public class ScoreItem {
}
