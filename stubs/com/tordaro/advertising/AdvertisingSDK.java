package com.tordaro.advertising;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's module that AdvertisingUtils loads. A reward video loads, shows and
 * rewards on a later turn of the main looper; with no network connection it fails to load.
 */
public class AdvertisingSDK extends AdvertisingAdapter {
    @Override
    public void initAdvertising(Application application, AdvertisingCallBack callback) {
        callback.initSucc();
    }

    @Override
    public void showRewardVideoAd(final Activity activity, final AdvertisingCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = activity.getApplicationContext().getSystemService(ConnectivityManager.class)
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                callback.onAdLoadFail();
                return;
            }
            callback.onAdLoadSucc();
            callback.onAdShow();
            callback.onReward();
            callback.onAdClose();
        });
    }
}
