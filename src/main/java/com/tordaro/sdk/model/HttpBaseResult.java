package com.tordaro.sdk.model;

/**
 * The server's answer to an error report.
 */
public class HttpBaseResult {
}
