package com.tordaro.sdk.model;

/**
 * The server's answer to a log upload.
 */
public class BaseData {
}
