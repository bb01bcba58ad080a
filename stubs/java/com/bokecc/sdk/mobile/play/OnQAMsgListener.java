/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): gets the questions
 * a video carries, once it is prepared.
 */
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public interface OnQAMsgListener {
    void onQAMessage(JSONArray questions);
}
