/*
 * Lets script request a reward ad without touching the activity: rewardAdCall logs and posts a
 * MessageEvent on the default EventBus, which CocosAndroidPlugin's subscriber turns into an ad
 * load.
 */
package com.cocos.game.ad;

import android.util.Log;

import com.cocos.game.Constant;
import com.cocos.game.bean.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class Admanager {


    /**
     * @param id      广告ID
     * @param content 广告类型
     * @return 是否调用成功
     */
    public static boolean rewardAdCall(final String id, final String content) {
        Log.e(Constant.TAG, "id = " + id + "---content:" + content);
        EventBus.getDefault().post(new MessageEvent(id, content));
        // True means only that the event was posted; without a registered subscriber nothing loads
        // the ad.
        return true;
    }
}
