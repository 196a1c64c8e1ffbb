/*
 * Reads values from the application's manifest meta-data and the device's secure Android id. Every
 * meta-data read goes through getObjectFromMetaData, which returns null instead of throwing.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Reads the SDK's settings from the manifest's meta-data, and the device's id.
 */
public class CommonUtils {

    /**
     * The application meta-data value under key, or null when there is none.
     */
    public static Object getObjectFromMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data block at all gives null here instead of a
            // NullPointerException.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getDeviceParams(Activity activity) {
        // Reads the secure Android id through the activity's content resolver; no fallback is
        // applied when the platform has none.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAgentId(Activity activity) {
        // String.valueOf turns a missing key into the text null, so callers never get a Java null
        // from this method.
        return String.valueOf(getObjectFromMetaData(activity, "TORDARO_AGENTID"));
    }

    public static String getSiteId(Activity activity) {
        // Follows the same missing-key rule as getAgentId.
        return String.valueOf(getObjectFromMetaData(activity, "TORDARO_SITEID"));
    }
}
