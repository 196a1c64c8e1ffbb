package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity. There is no GL thread here: tasks run on the main thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Cocos queues the task on its GL surface view here; this stub instead hands it to
        // Cocos2dxHelper, which posts it to the main looper.
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
