/*
 * A single static helper that shows a long toast built from the given activity.
 */
package com.tordaro.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {
    public static void toastLongShow(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
