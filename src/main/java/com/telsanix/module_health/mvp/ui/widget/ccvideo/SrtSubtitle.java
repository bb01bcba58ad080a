/*
 * Downloads an SRT subtitle file over HTTP on a background thread, parses its cues with a regex,
 * and answers which cue text covers a given time. One instance acts as the container. loadFromUrl
 * fetches the whole text, and parseSrt turns each match into a child SrtSubtitle holding start and
 * end in milliseconds plus the text. It appends each child to the list and then notifies the
 * listener once. getTextAt later scans that list, and the child instances reuse this class without
 * a list or listener of their own.
 */
package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SrtSubtitle {
    // One SRT cue: index line, "start --> end" line, text, blank line or end of input
    private final String TIMECODE_PATTERN = "\\d+\\r\\n(\\d{2}:\\d{2}:\\d{2},\\d{3}) --> (\\d{2}:\\d{2}:\\d{2},\\d{3})\\r\\n(.*?)\\r\\n(?:\\r\\n|\\z)";

    /**
     * Called once per parse, on the download thread rather than the caller's thread.
     */
    private SubtitleListener listener;
    /**
     * Cues in file order; only the container instance has this list.
     */
    private List<SrtSubtitle> subtitles;
    /**
     * Start and end hold milliseconds as computed by parseTimestamp.
     */
    private int startTime;
    private int endTime;
    private String text;

    public interface SubtitleListener {
        void onParsed(SrtSubtitle subtitle);
    }

    /**
     * Used for cue objects, which leave listener and subtitles null.
     */
    private SrtSubtitle() {
    }

    public SrtSubtitle(SubtitleListener listener) {
        this.listener = listener;
        this.subtitles = new ArrayList<>();
    }

    private void parseSrt(String subtitles) {
        // The pattern expects CRLF line ends. DOTALL lets cue text span several lines, and the
        // lazy group stops at the first blank line. The last cue may instead end at the end of
        // the input.
        Pattern pattern = Pattern.compile(TIMECODE_PATTERN, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(subtitles);

        // Each find resumes after the previous match, so cues are added in file order, and a block
        // that does not fit the pattern is skipped without error.
        while(matcher.find()) {
            SrtSubtitle subtitle = new SrtSubtitle();
            subtitle.setStartTime(parseTimestamp(matcher.group(1)));
            subtitle.setEndTime(parseTimestamp(matcher.group(2)));
            subtitle.setText(matcher.group(3));

            this.subtitles.add(subtitle);
        }
        // Runs even when nothing matched, so the listener can see an empty list.
        this.listener.onParsed(this);
    }

    /**
     * Splits "HH:MM:SS,mmm" into its parts; e.g. "01:02:03,450" gives 450 + 3000 + 120000 +
     * 3600000 = 3723450.
     */
    private int parseTimestamp(String timestamp) {
        String[] split = timestamp.split(",");
        int milliseconds = Integer.parseInt(split[1]);
        split = split[0].split(":");

        int hours = Integer.parseInt(split[0]);
        int minutes = Integer.parseInt(split[1]);
        int seconds = Integer.parseInt(split[2]);
        // The largest two-digit time, 99:59:59,999, is 359999999 ms, which fits in an int.
        return milliseconds + (seconds * 1000) + (minutes * 60 * 1000) + (hours * 60 * 60 * 1000);
    }


    public int getStartTime() {
        return startTime;
    }

    /**
     * Linear scan with both bounds inclusive, so at a shared boundary the earlier cue wins. It
     * returns the empty string when no cue covers the time or before parsing has finished.
     */
    public String getTextAt(long timestamp) {
        for (SrtSubtitle subtitle : subtitles) {
            if (subtitle.getStartTime() <= timestamp && timestamp<= subtitle.getEndTime()) {
                return subtitle.getText();
            }
        }

        return "";
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns at once, and the cues arrive later through onParsed. A second call appends another
     * set of cues to the same list, because the list is never cleared.
     */
    public void loadFromUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader br = null;

                try {
                    URL url1 = new URL(url);
                    conn = (HttpURLConnection) url1.openConnection();

                    conn.setRequestMethod("GET");
                    // Allows 5 s to connect and 5 s for each read.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream inputStream = conn.getInputStream();
                    br = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine())!=null) {
                        // readLine drops whatever line ending the server used, so every line is
                        // rejoined with CRLF, the form the cue pattern needs.
                        sb.append(line).append("\r\n");
                    }

                    String result = sb.toString();
                    parseSrt(result);
                } catch (Exception e) {
                    // Appending "" turns a null message into the text "null", so the log call
                    // always gets a string.
                    Log.e("CCVideoViewDemo", e.getMessage() + "");
                } finally {
                    // The reader is closed before the connection is released.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public String getText() {
        return text;
    }


}
