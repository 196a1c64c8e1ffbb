package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's template activity, run by the Cocos engine.
 */
public class AppActivity extends Cocos2dxActivity {
}
