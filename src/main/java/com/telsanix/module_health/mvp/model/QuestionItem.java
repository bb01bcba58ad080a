package com.telsanix.module_health.mvp.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question the CC player hands over with its video (OnQAMsgListener), asked when playback
 * reaches showTime (seconds): its content, its options (items' explainInfo, the right ones marked
 * "right"), the second to go back to when it is answered wrong (backSecond) and whether it may be
 * skipped (skip).
 */
public class QuestionItem {
    private final String content;
    private final int showTime;
    private final int backSecond;
    private final boolean skip;
    private final List<String> options = new ArrayList<>();
    private final List<Integer> rightOptions = new ArrayList<>();

    public QuestionItem(JSONObject json) throws JSONException {
        content = json.getString("content");
        showTime = json.getInt("showTime");
        backSecond = json.optInt("backSecond");
        skip = json.optBoolean("skip");
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            options.add(item.getString("explainInfo"));
            if (item.optBoolean("right")) {
                rightOptions.add(i);
            }
        }
    }

    public String getContent() {
        return content;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getBackSecond() {
        return backSecond;
    }

    public boolean isSkip() {
        return skip;
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isRight(int option) {
        return rightOptions.contains(option);
    }
}
