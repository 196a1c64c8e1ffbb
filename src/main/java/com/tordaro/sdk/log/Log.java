/*
 * Static wrappers over android.util.Log at the info, debug and error levels, all under one fixed
 * tag so the SDK's lines can be filtered together.
 */
package com.tordaro.sdk.log;

/**
 * The SDK's log, under the tag "tordaro".
 */
public class Log {
    private static final String TAG = "tordaro";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
