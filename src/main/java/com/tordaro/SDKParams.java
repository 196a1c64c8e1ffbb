package com.tordaro;

/**
 * The channel adapter's settings.
 */
public class SDKParams {
}
