/*
 * Sends a form-encoded POST to baseUrl plus a path on a new thread for each call, then reports the
 * status and reply text to the callback on that same thread. Any failure becomes status -1 with
 * the exception message as the body, so the callback runs once for each post.
 */
package com.evmero.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST, 结果在后台线程回调
 */
public class HttpClient {

    /**
     * The server the SDK talks to; runs and tests point it at the local stand-in before the first
     * call.
     */
    public static String baseUrl = "http://127.0.0.1/";

    public interface HttpCallback {
        /**
         * status is the HTTP status, or -1 when no answer came; body is the reply text.
         */
        void onResult(int status, String body);
    }

    public void post(final String path, final Map<String, String> params, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String body = "";
                HttpURLConnection conn = null;
                OutputStream out = null;
                InputStream in = null;
                try {
                    StringBuilder form = new StringBuilder();
                    // Pairs are joined in the map's iteration order and a null value is sent as
                    // empty, so {a=1, b=x y} becomes a=1&b=x+y; a null key makes URLEncoder throw,
                    // which ends as status -1.
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                    conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    // Connecting and reading each time out after 15 seconds, and a timeout lands
                    // in the catch as status -1.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] chunk = new byte[4096];
                        for (int n; (n = in.read(chunk)) != -1; ) {
                            buf.write(chunk, 0, n);
                        }
                        in.close();
                    }
                    body = buf.toString("UTF-8");
                } catch (Exception e) {
                    status = -1;
                    // String.valueOf turns a null message into the text null rather than failing.
                    body = String.valueOf(e.getMessage());
                } finally {
                    // The streams and the connection are closed even after a failure; out may
                    // already be closed, and closeQuietly ignores any error from closing it again.
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // This runs on the worker thread, so callers that update views have to switch to
                // the main thread first.
                callback.onResult(status, body);
            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
