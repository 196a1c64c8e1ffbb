/*
 * The six results the SDK hands back to the game. HbSdk calls onInitResult, onLoginResult and
 * onLogoutResult, and onLoginResult receives null when a login fails.
 */
package com.tordaro;

import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.model.SDKUser;

/**
 * The game's listener for the SDK's results.
 */
public interface SDKCallBack {
    void onInitResult(int result);

    void onLoginResult(SDKUser sdkUser);

    void onExitResult(boolean confirm);

    void onLogoutResult(int flag);

    void onExtension(ExtensionBean extensionBean);

    void onPayResult(int result);
}
