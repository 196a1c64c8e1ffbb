/*
 * An immutable copy of the two login fields, taken once at construction, so later changes to the
 * LoginReturn do not reach it.
 */
package com.tordaro.sdk.model;

/**
 * The signed-in user, as the server returned it.
 */
public class SDKUser {
    private final String userID;
    private final String username;

    public SDKUser(LoginReturn loginReturn) {
        userID = loginReturn.uid;
        username = loginReturn.uname;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }
}
