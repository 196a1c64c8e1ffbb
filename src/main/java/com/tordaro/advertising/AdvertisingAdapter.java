/*
 * Gives each IAdvertisingSDK method an empty body, so a subclass overrides only the ad types it
 * supports and every other request quietly does nothing.
 */
package com.tordaro.advertising;

import android.app.Activity;
import android.app.Application;

/**
 * AdvertisingUtils casts its reflected class to this type, so a provider must extend it rather
 * than only implement the interface.
 */
public abstract class AdvertisingAdapter implements IAdvertisingSDK {
    @Override
    public void initAdvertising(Application application, AdvertisingCallBack callback) {
    }

    @Override
    public void onCreateAdvertising(Activity activity, AdvertisingCallBack callback) {
    }

    @Override
    public void showRewardVideoAd(Activity activity, AdvertisingCallBack callback) {
    }

    @Override
    public void showInterstitialAd(Activity activity, AdvertisingCallBack callback) {
    }

    @Override
    public void showBannerAd(Activity activity, AdvertisingCallBack callback) {
    }

    @Override
    public void showSplashAd(Activity activity, AdvertisingCallBack callback) {
    }

    @Override
    public void showNativeAd(Activity activity, AdvertisingCallBack callback) {
    }
}
