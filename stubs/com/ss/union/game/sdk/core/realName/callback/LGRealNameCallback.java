package com.ss.union.game.sdk.core.realName.callback;

/**
 * Stand-in for the LG SDK: the device's real-name state.
 */
public interface LGRealNameCallback {
    void onSuccess(boolean isAdult, boolean isVerify);

    void onFail(int code, String message);
}
