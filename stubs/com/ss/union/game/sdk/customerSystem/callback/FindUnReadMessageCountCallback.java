package com.ss.union.game.sdk.customerSystem.callback;

/**
 * Stand-in for the LG SDK: the customer service's unread message count.
 */
public interface FindUnReadMessageCountCallback {
    void onUnreadMessageResult(int unReadMessageCount);

    void onFail(int errno, String errMsg);
}
