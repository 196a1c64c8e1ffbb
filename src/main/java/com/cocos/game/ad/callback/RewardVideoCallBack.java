/*
 * Callback handed to RewardVideoManager; CocosAndroidPlugin's implementation forwards the code to
 * script.
 */
package com.cocos.game.ad.callback;

public interface RewardVideoCallBack {
     void onRewardVerify(int code, String message);
}
