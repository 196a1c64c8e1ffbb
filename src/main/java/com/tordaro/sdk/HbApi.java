/*
 * A singleton front door for the game: initSDK hands the activity and the callback straight to
 * HbSdk.init, which must run before any other use of the SDK.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tordaro.HbSdk;
import com.tordaro.SDKCallBack;

/**
 * The game's entry to the SDK.
 */
public class HbApi {
    private static final HbApi instance = new HbApi();

    public static HbApi getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        HbSdk.getInstance().init(activity, callBack);
    }
}
