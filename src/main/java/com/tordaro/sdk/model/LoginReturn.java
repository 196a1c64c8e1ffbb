/*
 * Gson fills both public fields by name from the login answer; a field missing from the answer
 * stays null.
 */
package com.tordaro.sdk.model;

/**
 * The server's answer to a login.
 */
public class LoginReturn {
    public String uid;
    public String uname;
}
