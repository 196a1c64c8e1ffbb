package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's helper. There is no GL thread here: tasks run on the main thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Cocos hands the task to its activity's GL thread; here it is posted and waits until the
        // main looper runs it.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
