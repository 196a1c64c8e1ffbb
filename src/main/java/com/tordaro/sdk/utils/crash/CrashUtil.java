/*
 * install puts this handler in front of whatever default handler was already there. On an uncaught
 * exception it writes the stack trace to private preferences and then passes the exception on. The
 * trace stays until delCrashHandlerInfo removes it, and asyncUpErrorToServer posts a report to the
 * crash url. The tests show that the start report uploads the stored trace and deletes it only
 * after the server accepts.
 */
package com.tordaro.sdk.utils.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaro.sdk.model.BaseData;
import com.tordaro.sdk.net.http.Callback;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.utils.HttpUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps the stack trace of an uncaught exception until it is uploaded on a later start.
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static final String PREFS = "tordaro_crash";
    /**
     * One key, so a second crash before upload overwrites the first trace.
     */
    private static final String KEY_CRASH = "crash";
    /**
     * The application context is held rather than the activity, so the handler does not keep a
     * finished activity alive; it is replaced on every install.
     */
    private static Context sContext;
    private final Thread.UncaughtExceptionHandler mPrevious;

    private CrashUtil(Thread.UncaughtExceptionHandler previous) {
        mPrevious = previous;
    }

    /**
     * Makes this the default handler, once; the crash is stored for the given context's app.
     */
    public static void install(Context context) {
        sContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check stops repeated installs from chaining one CrashUtil behind another,
        // which would store every crash twice.
        if (!(current instanceof CrashUtil)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashUtil(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // commit rather than apply: the write completes before the exception goes to the previous
        // handler, which may end the process.
        prefs(sContext).edit().putString(KEY_CRASH, trace.toString()).commit();
        // With no earlier handler, the trace is stored and nothing else happens here.
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCrashHandlerInfo(Context context) {
        // Returns an empty string rather than null when nothing is stored, so callers can test
        // with isEmpty.
        return prefs(context).getString(KEY_CRASH, "");
    }

    public static void delCrashHandlerInfo(Context context) {
        prefs(context).edit().remove(KEY_CRASH).apply();
    }

    public static void asyncUpErrorToServer(int type, String content, Callback<BaseData> callback) {
        HttpUtils.getInstance().post().url(BaseService.getURL_CRASH())
                .addParams("content", content)
                .addParams("error_time", System.currentTimeMillis() + "")
                .addParams("type", String.valueOf(type))
                .build().execute(callback);
    }
}
