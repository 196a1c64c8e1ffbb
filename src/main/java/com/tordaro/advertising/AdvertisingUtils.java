/*
 * Keeps one process-wide list of advertising implementations and forwards each create and show
 * request to them in list order, passing the caller's callback through unchanged. initAdvertising
 * must run first: it reflectively builds com.tordaro.advertising.AdvertisingSDK, runs its init and
 * appends it. Until that succeeds the list is null or empty, so every other method does nothing
 * and never invokes the callback.
 */
package com.tordaro.advertising;

import android.app.Activity;
import android.app.Application;

import com.tordaro.sdk.log.Log;

import java.util.ArrayList;

/**
 * Description  广告SDK
 */
public class AdvertisingUtils {
    /**
     * Created on the first getInstance call; the null check there is not synchronized.
     */
    private static AdvertisingUtils mAdvertisingUtils = null;
    /**
     * Null until initAdvertising succeeds; each successful call appends a new instance, so calling
     * it twice makes every show request reach two instances.
     */
    private ArrayList<AdvertisingAdapter> advertisingSDK;

    private AdvertisingUtils() {
    }

    public static AdvertisingUtils getInstance() {
        if (mAdvertisingUtils == null) mAdvertisingUtils = new AdvertisingUtils();
        return mAdvertisingUtils;
    }

    public void initAdvertising(Application application, AdvertisingCallBack callback) {
        try {
            // A missing class makes Class.forName throw, and the catch below only logs it, leaving
            // ads disabled.
            Class aClass = Class.forName("com.tordaro.advertising.AdvertisingSDK");
            // Requires an accessible no-argument constructor; a class not extending
            // AdvertisingAdapter fails this cast with ClassCastException, which the same catch
            // absorbs.
            AdvertisingAdapter instance = (AdvertisingAdapter) aClass.newInstance();
            Log.i("AdvertisingSDK is " + aClass.getName());
            if (advertisingSDK == null) {
                advertisingSDK = new ArrayList<>();
            }
            // The instance is added only after its init returns, so one whose init throws gets no
            // later calls.
            instance.initAdvertising(application, callback);
            advertisingSDK.add(instance);
        } catch (Exception e) {
            Log.i("无广告: " + e);
        }

    }

    public void onCreateAdvertising(Activity activity, AdvertisingCallBack callback) {
        // Same null guard as the show methods below: before a successful init the loop is skipped
        // entirely.
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).onCreateAdvertising(activity, callback);
            }
        }
    }

    public void showSplashAd(Activity activity, AdvertisingCallBack callback) {
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).showSplashAd(activity, callback);
            }
        }
    }

    public void showRewardVideoAd(Activity activity, AdvertisingCallBack callback) {
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).showRewardVideoAd(activity, callback);
            }
        }
    }

    public void showInterstitialAd(Activity activity, AdvertisingCallBack callback) {
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).showInterstitialAd(activity, callback);
            }
        }
    }

    public void showBannerAd(Activity activity, AdvertisingCallBack callback) {
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).showBannerAd(activity, callback);
            }
        }
    }

    public void showNativeAd(Activity activity, AdvertisingCallBack callback) {
        if (advertisingSDK != null) {
            for (int i = 0; i < advertisingSDK.size(); i++) {
                advertisingSDK.get(i).showNativeAd(activity, callback);
            }
        }
    }
}
