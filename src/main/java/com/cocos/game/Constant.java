/*
 * Shared constants: the log tag and the ad and app identifiers.
 */
package com.cocos.game;

public class Constant {
    public static final String TAG = "tordaro";
    public static final String VIDEOADID = "YOUR_VIDEO_AD_ID";  //广告ID
    public static final String APPID = "YOUR_APP_ID";
}
