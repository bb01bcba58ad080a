/*
 * Describes one entry of DataBean's abilities list: a show flag, a theme string, a CharDataBean
 * chart and an EvaluationScoreBean that holds a title and score items.
 */
package com.telsanix.net.bean.module_hardware;

public class SumLevelBean{
    /**
     * A primitive boolean, so an object whose setShow was never called reads as false.
     */
    private boolean show;
    private String theme;
    private CharDataBean chartData;
    private EvaluationScoreBean evaluationScore;

    public CharDataBean getChartData() {
        return chartData;
    }

    public EvaluationScoreBean getEvaluationScore() {
        return evaluationScore;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isShow() {
        return show;
    }

    public void setChartData(CharDataBean chartData) {
        this.chartData = chartData;
    }

    public void setEvaluationScore(EvaluationScoreBean evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
