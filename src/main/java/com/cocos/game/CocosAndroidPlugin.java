/*
 * Connects the game's JavaScript layer to Android SDKs: static methods called from script do
 * login, real-name checks, event reporting, URL opening and reward ads, and send results back by
 * evaluating `window.callNav.*` calls on the GL thread. Every static method dereferences the
 * static `app`, so the activity must have passed onCreate first. Reward ads arrive by EventBus:
 * Admanager posts a MessageEvent, onMessageEvent on this registered activity hands it to
 * rewardAdCall, and the ad callback returns the code to script through sendRewardResult. SDK
 * initialisation is started in onCreate, and its callback marks the SDK ready and logs in
 * reporting.
 */
package com.cocos.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cocos.game.ad.callback.RewardVideoCallBack;
import com.cocos.game.bean.MessageEvent;
import com.cocos.game.ohayoo.RewardVideoManager;
import com.cocos.game.repoter.DSApplication;
import com.cocos.game.repoter.XyxDataReport;
import com.tordaro.SDKCallBack;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.model.SDKUser;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CocosAndroidPlugin extends AppActivity {

    /**
     * Set in onCreate to the most recently created instance; static entry points called before
     * that would throw NullPointerException.
     */
    private static CocosAndroidPlugin app;
    private static final String TAG = "Cocos2dxAndroidPlugin";
    /**
     * Set to true in onInitResult whatever result code the SDK reports.
     */
    private static boolean initFlag = false;
    /**
     * Last real-name label written by getUserState; checkAdult reads this field, not its own
     * parameter.
     */
    public static String realNameState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initSDK so the init callback's XyxDataReport.login(app) sees a non-null
        // activity.
        app = this;
        // Registration lets the @Subscribe method receive MessageEvent posts; it must be matched
        // by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        HbApi.getInstance().initSDK(this, savedInstanceState, new SDKCallBack() {
            @Override
            public void onInitResult(int result) {
                // Runs on any result value, then logs in reporting with the stored activity.
                initFlag = true;
                DSApplication.isHbSDKInit = true;
                XyxDataReport.login(app);
            }

            @Override
            public void onLoginResult(SDKUser sdkUser) {

            }

            @Override
            public void onExitResult(boolean confirm) {

            }

            @Override
            public void onLogoutResult(int flag) {

            }

            @Override
            public void onExtension(ExtensionBean extensionBean) {

            }

            @Override
            public void onPayResult(int result) {

            }
        });

        XyxDataReport.init(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering to, and holding on
        // to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Ad requests that Admanager posts on the event bus.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // With EventBus's default thread mode this runs on the thread that posted; the returned
        // boolean is dropped.
        rewardAdCall(event.id, event.content);
    }

    /**
     * 登录方法
     *
     * @param jsData 登陆需要参数
     */
    public static void loginSDK(final String jsData) {
        // No SDK login call is made here: it switches to the UI thread and reports success through
        // loginBack(true).
        Log.i(TAG, "cocos call loginSDK: ");
        try {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginBack(true);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "loginSDK error :" + e);
        }
    }

    /**
     * 登录成功回调方法
     *
     * @param isLogin 登陆状态
     */
    public static void loginBack(final boolean isLogin) {
        Log.i(TAG, "call loginBack: " + isLogin);
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The script always receives the string "1", whatever isLogin holds.
                    Cocos2dxJavascriptJavaBridge.evalString("window.callNav.loginBack(\"" + "1" + "\")");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "loginBack error :" + e);
        }
    }

    public static void toweburl(String content) {

        Log.i(TAG, "cocos call toweburl: " + content);
        try {
            // Any text is accepted; ACTION_VIEW lets the system pick a handler, and a failure such
            // as no matching activity is caught and printed.
            Uri uri =  Uri.parse(content);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户隐私状态方法
     *
     * @param jsData 参数
     */
    public static void getUserState(final String jsData) {
        Log.i(TAG, "cocos call getUserState: " + jsData);
        //判断是否实名制
        LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isAdult, boolean isVerify) {
                // Only isVerify chooses the label; isAdult is not used.
                if (isVerify) {  //实名
                    realNameState = "已实名";
                } else {  //没有实名
                    realNameState = "未实名";
                }
                checkAdult(realNameState);//将用户隐私状态回调给js
                Log.e(TAG, "getUserState callback succ" + realNameState);

            }

            @Override
            public void onFail(int code, String message) {
                //查询失败
                Log.e(TAG, "getUserState callback fail,code=" + code + " msg=" + message);
            }
        });
    }

    /**
     * 回调用户隐私状态方法
     *
     * @param state 参数（已实名“已实名”，未实名“未实名”）
     */
    public static void checkAdult(final String state) {
        Log.e(TAG, "checkAdult " + realNameState);
        // Script evaluation is posted to the GL thread, where the Cocos script engine runs, rather
        // than done on the calling thread.
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the static realNameState at the moment the runnable runs. The text is
                    // inserted into the script unescaped.
                    Cocos2dxJavascriptJavaBridge.evalString("window.callNav.userState(\"" + realNameState + "\")");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "checkAdult error :" + e);
        }
    }


    /**
     * 自定义事件追踪
     *
     * @param eventName 事件名
     */
    public static void eventTrans(final String eventName) {
        Log.i(TAG, "cocos call customEvent ID:" + eventName);
        try {
            // The name and the activity go to the reporting layer; any exception is logged instead
            // of reaching the script caller.
            XyxDataReport.customEvent(eventName, app);
        } catch (Exception e) {
            Log.e(TAG, "customEvent error :" + e);
        }
    }

    /**
     * @param id      广告ID
     * @param content 广告类型
     * @return 是否调用成功
     */
    public static boolean rewardAdCall(String id, String content) {
        // id and content are only logged; each call builds a new manager with the configured ad
        // id, and true is returned at once, before any ad outcome.
        Log.e(Constant.TAG, "id = " + id + "---content:" + content);
        new RewardVideoManager(app, Constant.VIDEOADID, 2).setRewardVideoCallBack(new RewardVideoCallBack() {
            @Override
            public void onRewardVerify(int code, String msg) {
                // The verify code travels on to script; msg is not forwarded.
                sendRewardResult(code, msg);
            }
        });

        return true;
    }

    private static void sendRewardResult(int code, String msg) {
        Log.e(Constant.TAG, "sendRewardResult");
        // The logged text names rewardAdCallback but the evaluated call is WatchAdResult, with
        // code as a quoted string, e.g. code 0 gives window.callNav.WatchAdResult("0");.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e(Constant.TAG, String.format("window.callNav.rewardAdCallback(\"%s\");", code));
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window.callNav.WatchAdResult(\"%s\");", code));
            }
        });
    }
}
