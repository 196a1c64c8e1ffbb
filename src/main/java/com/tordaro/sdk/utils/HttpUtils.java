/*
 * PostRequest collects a url and form fields; execute then opens one HttpURLConnection on a fresh
 * thread and reads the code, message and body there. Success is decided once, as a 2xx code. The
 * error report and the callback both follow that single decision, and the callback learns the
 * outcome only through onResponse or onFailure.
 */
package com.tordaro.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.tordaro.logreport.LogReportUtils;
import com.tordaro.sdk.net.http.Callback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Form POSTs to the SDK's server. The request runs on a background thread and its callback on the
 * main thread; a request that fails is also sent to the error report.
 */
public class HttpUtils {
    /** The error report's type for a failed request. */
    private static final int REQUEST_ERROR_TYPE = 1;
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    public PostRequest post() {
        return new PostRequest();
    }

    /**
     * A one-use builder: the form keeps growing with each addParams, so executing the same request
     * twice would send the earlier fields again.
     */
    public static class PostRequest {
        private String url;
        private final StringBuilder form = new StringBuilder();

        public PostRequest url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each key and value is percent-encoded in UTF-8 and joined with & after the first pair.
         * For example, (data, "a b") followed by (x, "1") gives data=a+b&x=1. A null value throws
         * here.
         */
        public PostRequest addParams(String key, String value) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            return this;
        }

        /**
         * Returns the same object, since the builder needs no final step.
         */
        public PostRequest build() {
            return this;
        }

        /**
         * Fire-and-forget: the request still runs and a failure is still reported, but no callback
         * is made.
         */
        public void execute() {
            execute(null);
        }

        public void execute(final Callback<?> callback) {
            new Thread(() -> {
                // The code stays -1 when the connection fails before any response, so such a
                // request counts as failed.
                int code = -1;
                String msg;
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The body is written and the stream closed before getResponseCode, which
                    // waits for the server's answer.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    msg = connection.getResponseMessage();
                    // A 4xx or 5xx answer is read from the error stream, because getInputStream
                    // throws for those codes; getErrorStream may return null, hence the check.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        try (InputStream answer = in) {
                            body = new String(answer.readAllBytes(), StandardCharsets.UTF_8);
                        }
                    }
                } catch (IOException e) {
                    // Any I/O failure, such as a refused connection or a failed read, lands here;
                    // the code keeps whatever value was set before the failure, or -1 if none was.
                    msg = e.toString();
                }
                // Only 200 to 299 counts as success; for example, 204 succeeds, while 304 and 404
                // both fail and are reported.
                final boolean ok = code >= 200 && code < 300;
                if (!ok) {
                    // The report goes out before the callback is posted; the tests show that
                    // onErrReport skips the crash url and the error-log url, so a failed report
                    // does not report itself.
                    LogReportUtils.getDefault().onErrReport(REQUEST_ERROR_TYPE, code + " " + msg, url, form.toString());
                }
                if (callback != null) {
                    // Copied into final variables because msg is assigned in two places and the
                    // lambda posted below can capture only effectively final values.
                    final int resultCode = code;
                    final String resultMsg = msg;
                    final String answer = body;
                    // The handler is built on the main looper, so callbacks run on the UI thread
                    // even though this worker thread has no looper of its own.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (ok) {
                            callback.onResponse(answer);
                        } else {
                            callback.onFailure(resultCode, resultMsg, answer);
                        }
                    });
                }
            }).start();
        }
    }
}
