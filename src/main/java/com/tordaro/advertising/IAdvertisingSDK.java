/*
 * The contract an ad module implements. HbSdk calls initAdvertising once with the Application and
 * onCreateAdvertising for each activity; after that come the show calls.
 */
package com.tordaro.advertising;

import android.app.Activity;
import android.app.Application;

/**
 * An ad module, loaded by AdvertisingUtils.
 */
public interface IAdvertisingSDK {
    void initAdvertising(Application application, AdvertisingCallBack callback);

    void onCreateAdvertising(Activity activity, AdvertisingCallBack callback);

    /**
     * Each show takes its own callback, so the events of one show go back to the caller that
     * started it.
     */
    void showRewardVideoAd(Activity activity, AdvertisingCallBack callback);

    void showInterstitialAd(Activity activity, AdvertisingCallBack callback);

    void showBannerAd(Activity activity, AdvertisingCallBack callback);

    void showSplashAd(Activity activity, AdvertisingCallBack callback);

    void showNativeAd(Activity activity, AdvertisingCallBack callback);
}
