/*
 * A process-wide singleton that wires the game to the channel adapter. init stores the activity
 * and the game's callback, reads the server address, installs crash capture, and starts the ad
 * module and Tsdk. The adapter reports back through onResult. A channel login payload goes to
 * onLoginResult, which has the server check it before the user is stored and handed to the game.
 * Every result path dereferences mCallBack without a check, so init must come first.
 */
package com.tordaro;

import android.app.Activity;

import com.tordaro.advertising.AdvertisingCallBackAdapter;
import com.tordaro.advertising.AdvertisingUtils;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.SDKUser;
import com.tordaro.sdk.net.http.Callback;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.crash.CrashUtil;
import com.tordaro.third.Tsdk;

/**
 * The SDK's core: starts the channel adapter and hands its results to the game's SDKCallBack.
 */
public class HbSdk {
    /**
     * These result codes are passed to onResult; only the codes that have a case there reach the
     * game.
     */
    public static final int INIT_SUCCESS = 1;
    public static final int LOGIN_SUCCESS = 4;
    public static final int LOGIN_FAIL = 5;
    public static final int LOGOUT_SUCCESS = 8;
    public static final int LOGOUT_FAIL = 9;

    private static final HbSdk instance = new HbSdk();
    /**
     * Replaced on every init, so it always holds the activity from the latest init.
     */
    private Activity mActivity;
    private SDKCallBack mCallBack;
    /**
     * Null until a login check succeeds, and null again after LOGOUT_SUCCESS.
     */
    private SDKUser mUser;
    private boolean mAdvertisingInit;

    public static HbSdk getInstance() {
        return instance;
    }

    public void init(Activity activity, SDKCallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
        // This must run before any request, because every BaseService url is built from BASE_URL
        // at the moment it is asked for.
        BaseService.BASE_URL = (String) CommonUtils.getObjectFromMetaData(activity, "TORDARO_BASE_URL");
        // Installed before the ad module and the channel start, so a crash during their own init
        // is stored too.
        CrashUtil.install(activity);
        // This one adapter is shared by both ad calls below; it overrides nothing, so ad-module
        // events get only the adapter's default handling.
        AdvertisingCallBackAdapter advertisingCallBack = new AdvertisingCallBackAdapter() {
        };
        // The ad module is loaded once for the process; each new activity is handed to it.
        if (!mAdvertisingInit) {
            mAdvertisingInit = true;
            AdvertisingUtils.getInstance().initAdvertising(activity.getApplication(), advertisingCallBack);
        }
        AdvertisingUtils.getInstance().onCreateAdvertising(activity, advertisingCallBack);
        Tsdk.getInstance().getParams(new SDKParams());
        Tsdk.getInstance().init();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public SDKUser getUser() {
        return mUser;
    }

    /**
     * Checks the channel's login payload with the server, which answers with the user.
     */
    public void onLoginResult(String loginParam, boolean thirdLogin) {
        // The payload is posted as a single form field named data, and the answer is read into
        // LoginReturn by Callback. Both an unreadable answer and a failed request end in onError.
        HttpUtils.getInstance().post().url(BaseService.getURL_LOGIN())
                .addParams("data", loginParam)
                .build().execute(new Callback<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn loginReturn) {
                        // Runs on the main thread, because HttpUtils posts its callbacks there;
                        // the user is stored before the report and before the game hears of it.
                        mUser = new SDKUser(loginReturn);
                        LogReportUtils.getDefault().onLoginReport(loginReturn);
                        mCallBack.onLoginResult(mUser);
                    }

                    @Override
                    protected void onError(int code, String msg, String detail) {
                        // A failed check becomes LOGIN_FAIL, so for both kinds of failure the game
                        // receives onLoginResult(null).
                        onResult(LOGIN_FAIL, "login check failed: " + code + " " + msg);
                    }
                });
    }

    /**
     * Routes an adapter result to the game. A code with no case here, such as LOGIN_SUCCESS, is
     * only logged; a successful login reaches the game through onLoginResult instead.
     */
    public void onResult(int code, String msg) {
        Log.i("onResult code = " + code + " msg = " + msg);
        switch (code) {
            case INIT_SUCCESS:
                mCallBack.onInitResult(code);
                break;
            case LOGIN_FAIL:
                mCallBack.onLoginResult(null);
                break;
            case LOGOUT_SUCCESS:
                // The user is cleared before the report and before the game callback, so getUser
                // already returns null by the time onLogoutResult runs.
                mUser = null;
                LogReportUtils.getDefault().onLogoutReport();
                mCallBack.onLogoutResult(code);
                break;
            case LOGOUT_FAIL:
                mCallBack.onLogoutResult(code);
                break;
        }
    }
}
