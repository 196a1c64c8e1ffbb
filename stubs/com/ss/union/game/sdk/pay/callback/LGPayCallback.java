package com.ss.union.game.sdk.pay.callback;

/**
 * Stand-in for the LG SDK: the result of a payment.
 */
public interface LGPayCallback {
    void onPayResult(int resultCode, String payResultString);
}
