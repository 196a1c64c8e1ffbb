/*
 * Starts a reward video as soon as it is constructed and turns two ad-module events into one
 * verify code: 1 when the reward is earned and 0 when the ad fails to load. The result reaches
 * whichever callback is set at the moment the event fires.
 */
package com.cocos.game.ohayoo;

import android.app.Activity;

import com.cocos.game.ad.callback.RewardVideoCallBack;
import com.tordaro.advertising.AdvertisingCallBackAdapter;
import com.tordaro.advertising.AdvertisingUtils;

/**
 * Shows one reward video through the ad module. The result goes to the callback that
 * setRewardVideoCallBack gives, which may come after the show has started.
 */
public class RewardVideoManager {
    private RewardVideoCallBack mCallBack;

    public RewardVideoManager(Activity activity, String adId, int orientation) {
        // The show starts here, before any callback can have been set, so an event that fires
        // before setRewardVideoCallBack is dropped by verify.
        AdvertisingUtils.getInstance().showRewardVideoAd(activity, new AdvertisingCallBackAdapter() {
            @Override
            public void onReward() {
                verify(1, "reward");
            }

            @Override
            public void onAdLoadFail() {
                verify(0, "load fail");
            }
        });
    }

    public void setRewardVideoCallBack(RewardVideoCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * verify is private and is called only from onReward and onAdLoadFail, so events such as close
     * or click never reach the game's callback.
     */
    private void verify(int code, String message) {
        if (mCallBack != null) {
            mCallBack.onRewardVerify(code, message);
        }
    }
}
