package com.ss.union.game.sdk.core.init.callback;

/**
 * Stand-in for the LG SDK: the result of init.
 */
public interface LGSdkInitCallback {
    void onInitSuccess(String appFlavor, String gameId, String channelId, String subChannelId);

    void onInitFailed(int errno, String errMsg);
}
