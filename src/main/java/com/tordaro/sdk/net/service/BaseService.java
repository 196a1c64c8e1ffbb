/*
 * Builds each endpoint by appending a fixed path to BASE_URL at call time, so BASE_URL needs its
 * trailing slash. With a base ending in /, the crash url's path is /log/sdkErrorLog, which is what
 * the tests expect.
 */
package com.tordaro.sdk.net.service;

/**
 * The SDK server's urls. BASE_URL is the server's address, which HbSdk reads at init from the
 * manifest meta-data TORDARO_BASE_URL.
 */
public class BaseService {
    public static final String LOG_URL_SUFFIX = "sdkCallbackLog";
    public static String BASE_URL;

    public static String getURL_LOGIN() {
        return BASE_URL + "user/login";
    }

    public static String getURL_CRASH() {
        return BASE_URL + "log/sdkErrorLog";
    }

    public static String getURL_ERRORLOG() {
        return BASE_URL + "log/" + LOG_URL_SUFFIX;
    }
}
