/*
 * Supplies empty bodies for every AdvertisingCallBack event, letting a listener override just the
 * init, load, show, click, close or reward results it needs.
 */
package com.tordaro.advertising;

public abstract class AdvertisingCallBackAdapter implements AdvertisingCallBack {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdLoadFail() {
    }

    @Override
    public void onAdLoadSucc() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void initSucc() {
    }

    @Override
    public void initFail() {
    }
}
