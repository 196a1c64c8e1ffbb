/*
 * The eight event hooks an ad module fires; RewardVideoManager turns onReward and onAdLoadFail
 * into its verify codes.
 */
package com.tordaro.advertising;

/**
 * The events of an ad module.
 */
public interface AdvertisingCallBack {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdLoadFail();

    void onAdLoadSucc();

    void onReward();

    void initSucc();

    void initFail();
}
