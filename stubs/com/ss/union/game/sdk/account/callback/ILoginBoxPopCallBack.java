package com.ss.union.game.sdk.account.callback;

/**
 * Stand-in for the LG SDK: told when the login box is about to show.
 */
public interface ILoginBoxPopCallBack {
    void onPreparePop();
}
