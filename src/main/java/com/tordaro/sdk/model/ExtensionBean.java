package com.tordaro.sdk.model;

/**
 * Extra results that the channel hands to the game.
 */
public class ExtensionBean {
}
