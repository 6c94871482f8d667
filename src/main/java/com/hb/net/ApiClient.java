/*
 * Serializes each request with Gson, POSTs it on a new thread to the server URL plus the method's
 * path, and parses the body into the answer class that method names: AdConfigResult for config,
 * EventLogResult for show records and events. Any exception, including a non-200 status, is logged
 * and leaves the answer null. The callback is then posted to the main looper, so it runs on the
 * main thread with the parsed answer or null.
 */
package com.hb.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hb.net.callback.ResultCallback;
import com.hb.net.model.config.AdConfigRequest;
import com.hb.net.model.config.AdConfigResult;
import com.hb.net.model.event.EventLogRequest;
import com.hb.net.model.event.EventLogResult;
import com.hb.net.model.event.ShowRecordRequest;
import com.mt.util.phone.AppInfo;
import com.prirarel.Ut;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The ad server's three requests, each sent as JSON by HTTP POST on a thread of its own; the
 * answer reaches the callback on the main thread, or null on any failure. The server's base URL is
 * the app's manifest meta-data hb_server_url.
 */
public final class ApiClient {
    public static final String SERVER_URL_KEY = "hb_server_url";
    public static final String PATH_CONFIG = "/config";
    public static final String PATH_SHOW = "/show";
    public static final String PATH_EVENT = "/event";
    /**
     * Used for both the connect and the read timeout: ten seconds each.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    public static void requestAdConfig(Context context, AdConfigRequest request, ResultCallback callback) {
        post(context, PATH_CONFIG, request, AdConfigResult.class, callback);
    }

    public static void postShowRecord(Context context, ShowRecordRequest request, ResultCallback callback) {
        post(context, PATH_SHOW, request, EventLogResult.class, callback);
    }

    public static void postEvent(Context context, EventLogRequest request, ResultCallback callback) {
        post(context, PATH_EVENT, request, EventLogResult.class, callback);
    }

    private static void post(Context context, final String path, final Object request, final Class<?> answerType,
                             final ResultCallback callback) {
        // The path is appended as it is, so a base value ending in a slash gives a double slash
        // before the path.
        final String url = AppInfo.getMetaData(context, SERVER_URL_KEY) + path;
        // Bound to the main looper here, so the worker thread can hand the result back to it
        // whatever thread called post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object answer = null;
                try {
                    Gson gson = new Gson();
                    // fromJson returns null for an empty body, so an empty 200 response also
                    // reaches the callback as null.
                    answer = gson.fromJson(send(url, gson.toJson(request)), answerType);
                } catch (Exception e) {
                    Ut.logE("hb request " + path + " failed: " + e);
                }
                // A final copy is needed for the inner Runnable to capture the value.
                final Object result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the request is still sent, and its answer is
                        // dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String send(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the output stream before the response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, even another 2xx, is thrown as an IOException and so ends
            // as a null answer.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream; the > 0 test also stops on a
                // zero-length read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Decoded only after the whole body is collected, so a multi-byte UTF-8 character
            // split across two buffer reads stays intact.
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on failure, releasing the connection.
            conn.disconnect();
        }
    }
}
