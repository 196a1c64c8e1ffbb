package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's bridge to JavaScript. There is no JS engine here: each script is
 * written to the log under the tag "evalString".
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("evalString", value);
    }
}
