package com.ss.union.game.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

/**
 * Stand-in for the LG SDK's core. Init answers on a later turn of the main looper: success, or a
 * failure when the device has no network connection.
 */
public class LGSDKCore {
    public static final int ERROR_NOT_INIT = -1;
    private static Context sContext;
    private static boolean sInited;

    public static void init(final Context context, final LGSdkInitCallback callback) {
        sContext = context;
        sInited = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                sInited = true;
                callback.onInitSuccess(null, context.getPackageName(), null, null);
            } else {
                callback.onInitFailed(ERROR_NOT_INIT, "no network connection");
            }
        });
    }

    /** The context that init was given, once init has succeeded; null before. */
    public static Context getInitedContext() {
        return sInited ? sContext : null;
    }
}
