/*
 * Gives a channel adapter default no-op hooks for params, init, login, logout, pay, exit and extra
 * data. Three result methods turn into HbSdk.onResult codes. A subclass overrides the hooks its
 * channel supports and calls the result methods when the channel answers.
 */
package com.tordaro.third;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;

/**
 * Base of a channel adapter: its hooks do nothing, and its results go to HbSdk.
 */
public abstract class SDKAdapter {
    public void getParams(SDKParams params) {
    }

    public void init() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void pay(PayParams params) {
    }

    public void exit() {
    }

    protected void submitExtraData(UserExtraData extraData) {
    }

    public void initSucc() {
        // Reaches the game as onInitResult with INIT_SUCCESS.
        HbSdk.getInstance().onResult(HbSdk.INIT_SUCCESS, "init success");
    }

    public void loginSucc() {
        // onResult has no case for this code, so it is only logged.
        HbSdk.getInstance().onResult(HbSdk.LOGIN_SUCCESS, "login success");
    }

    public void logoutSucc() {
        HbSdk.getInstance().onResult(HbSdk.LOGOUT_SUCCESS, "logout success");
    }
}
