package com.ss.union.game.sdk.core.antiAddiction.bean;

/**
 * Stand-in for the LG SDK: why anti-addiction was triggered.
 */
public class LGAntiAddictionGlobalResult {
    public boolean autoPopup;
    private int errNo;
    private String errMsg;

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
