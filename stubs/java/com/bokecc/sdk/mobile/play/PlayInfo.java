/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): a video's play
 * info. There is no video service here: the videos a player can play are the ones put here under
 * their video id (by the backend stand-in's seed or by a test), with their duration, frame size,
 * definitions (label -> definition) and default definition, and the questions shown during them.
 * A player hands its caller a copy naming the definition it plays and the address it plays from.
 */
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayInfo {
    private static final Map<String, PlayInfo> videos = Collections.synchronizedMap(new HashMap<String, PlayInfo>());

    final long duration;
    final int width;
    final int height;
    final Map<String, Integer> definitions;
    final JSONArray questions;
    private final int defaultDefinition;
    private final String playUrl;

    public PlayInfo(long duration, int width, int height, Map<String, Integer> definitions,
                    int defaultDefinition, JSONArray questions) {
        this(duration, width, height, new LinkedHashMap<>(definitions), defaultDefinition, questions, null);
    }

    private PlayInfo(long duration, int width, int height, Map<String, Integer> definitions,
                     int defaultDefinition, JSONArray questions, String playUrl) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.definitions = definitions;
        this.defaultDefinition = defaultDefinition;
        this.questions = questions;
        this.playUrl = playUrl;
    }

    /** Makes the video known to the players. */
    public static void put(String videoId, PlayInfo info) {
        videos.put(videoId, info);
    }

    static PlayInfo get(String videoId) {
        return videoId == null ? null : videos.get(videoId);
    }

    /** The definition to play: the one asked for where the video has it, else the video's default. */
    int choose(int definition) {
        return definitions.containsValue(definition) ? definition : defaultDefinition;
    }

    PlayInfo playing(int definition, String url) {
        return new PlayInfo(duration, width, height, definitions, definition, questions, url);
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getDefaultDefinition() {
        return defaultDefinition;
    }
}
