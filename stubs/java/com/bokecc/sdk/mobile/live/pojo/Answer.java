/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): a live-room event's
 * data type named in the listeners the app implements; the stand-in room sends none of its content.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class Answer {
}
