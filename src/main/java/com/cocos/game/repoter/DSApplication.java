/*
 * Adds only a static flag to Application; because it is static, it lives for the whole process.
 */
package com.cocos.game.repoter;

import android.app.Application;

/**
 * The game's application. isHbSDKInit is set once the channel SDK has answered its init.
 */
public class DSApplication extends Application {
    public static boolean isHbSDKInit;
}
