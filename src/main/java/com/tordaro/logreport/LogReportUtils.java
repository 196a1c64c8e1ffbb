/*
 * Fans out analytics and lifecycle events to reporting adapters loaded by reflection, and
 * separately posts SDK error records straight to the server through HttpUtils. initLogReport must
 * run first: it builds the list from two fixed class names, skipping any that cannot be found or
 * created. Until then most forwarding methods return silently, while the two onEventReport
 * overloads and onRegisterSuccReport log an error. Each forwarding method calls the adapters in
 * load order with its arguments unchanged. onCreateReport also uploads a stored crash record, and
 * onErrReport and onCallBackErrReport bypass the adapters entirely.
 */
package com.tordaro.logreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.BaseData;
import com.tordaro.sdk.model.HttpBaseResult;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.net.http.Callback;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.crash.CrashUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Description  统计SDK
 */
public class LogReportUtils {

    /**
     * Built on the first getDefault call under a lock on the class, with a second null check
     * inside so threads that raced past the first check do not each construct one.
     */
    private static LogReportUtils defaultInstance = null;
    /**
     * Stays null until initLogReport and is never replaced afterwards.
     */
    private ArrayList<LogReportAdapter> reportSDK = null;

    public static LogReportUtils getDefault() {

        if (defaultInstance == null) {

            synchronized (LogReportUtils.class) {

                if (defaultInstance == null) {

                    defaultInstance = new LogReportUtils();

                }
            }
        }
        return defaultInstance;

    }

    /**
     * Forwards to onGetOrderReport; like most forwarders here it does nothing and logs nothing
     * when no adapters are loaded.
     */
    public void getOrderReport(PayParams params) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onGetOrderReport(params);
            }
    }

    /**
     * Receives every argument whose static type is not java.util.Objects, since Object is the
     * wider parameter type.
     */
    public void onEventReport(Object p) {

        if (reportSDK != null) {

            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onEventReport(p);
            }
        } else {

            Log.e("onEventReport() reportSDK is null");

        }

    }

    public void initLogReport(Context mContext) {
        initLogReportSDK(mContext);
    }

    private void initLogReportSDK(Context mContext) {

        // Tried in this order, and the adapters that load receive every event in that same order.
        String[] sdk = {
                "com.tordaro.logreport.heartbeat.LogReportSDK", "com.tordaro.logreport.sdk.LogReportSDK"
        };
        // Checked before the loop, so a later call skips loading even if the first one found no
        // classes and left the list empty.
        if (reportSDK == null) {
            reportSDK = new ArrayList<>();
            for (int i = 0; i < sdk.length; i++) {
                try {
                    Class aClass = Class.forName(sdk[i]);
                    LogReportAdapter instance = (LogReportAdapter) aClass.newInstance();
                    Log.i("logReportSDK is " + aClass.getName());
                    // Added before its init runs, so it stays registered even if that init throws.
                    // Only the three reflection exceptions are caught; any other, including a
                    // failed cast, leaves the loop and reaches the caller, skipping the remaining
                    // names, and since the list already exists a retry will not load them.
                    reportSDK.add(instance);
                    instance.initLogReport(mContext);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }


    }

    public static final String LOGINERRORDATACODE = "1";
    public static final String PAYERRORDATACODE = "2";
    public static final String CRASHHANDLERCODE = "3";

    /**
     * 间隔上传的
     */
    public void onReportInterval(String code, Object... values) {
        if (reportSDK == null) {
            return;
        }
        for (LogReportAdapter adapter : reportSDK) {
            // The varargs array is handed on as one array, so every adapter sees the same values
            // object.
            adapter.onReportInterval(code, values);
        }
    }

    /**
     * 实时上传的
     */
    public void onReportRightNow(String code, Object... values) {
        if (reportSDK == null) {
            return;
        }
        for (LogReportAdapter adapter : reportSDK) {
            adapter.onReportRightNow(code, values);
        }

    }

    /**
     * The same map object goes to each adapter, so changes one adapter makes to it are seen by the
     * adapters after it.
     */
    public void setData(Map<String, Object> map) {
        if (reportSDK == null) {
            return;
        }
        for (LogReportAdapter adapter : reportSDK) {
            adapter.setData(map);
        }
    }

    /**
     * Adapters are notified first. The stored crash upload is attempted afterwards, and only when
     * the manifest metadata TORDARO_CHANNELID is present.
     */
    public void onCreateReport(Context context) {


        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onCreateReport(context);
            }


        if (CommonUtils.getObjectFromMetaData(context, "TORDARO_CHANNELID") != null) {
            final String crashHandlerInfo = CrashUtil.getCrashHandlerInfo(context);
            if (!TextUtils.isEmpty(crashHandlerInfo)) {
                // Passes 2 as the type; when the text contains "at", each tab-at sequence gets a
                // space and newline inserted, e.g. "\tat A.b(A.java)" is sent as "\t \nat
                // A.b(A.java)" so each frame begins its own line.
                CrashUtil.asyncUpErrorToServer(2, crashHandlerInfo.contains("at") ? crashHandlerInfo.replace("\tat ", "\t \nat ") : crashHandlerInfo, new Callback<BaseData>(BaseData.class) {
                    @Override
                    protected void onError(int code, String msg, String detail) {


                    }


                    @Override
                    protected void onNext(BaseData baseData) {
                        CrashUtil.delCrashHandlerInfo(context);


                    }
                });
            }
        }
    }

    public void onLogoutReport() {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onLogoutReport();
            }
    }

    public void onResumeReport(Activity activity) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onResumeReport(activity);
            }
    }


    public void onPauseReport(Activity activity) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onPauseReport(activity);
            }
    }

    public void onRegisterSuccReport(Activity activity, String result) {


        if (reportSDK != null) {
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onRegisterReport(activity, result);
            }
        } else {
            Log.e("reportSDK is null");
        }
    }

    public void onRegisterErrorReport(int errorCode, String message) {


        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onRegisterErrorReport(errorCode, message);
            }
    }


    public void onRetainReport(Context context) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onRetainReport(context);
            }
    }

    public void onLoginReport(LoginReturn loginRet) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onLoginReport(loginRet);
            }
    }

    public void onPayReport(PayParams payParams, String orderid, boolean mPaySuccess) {

        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onPayReport(payParams, orderid, mPaySuccess);
            }
    }

    public void onPayReportEmulate(PayParams payParams, String orderid, boolean mPaySuccess) {

        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onPayEmulatedReport(payParams, orderid, mPaySuccess);
            }
    }

    /**
     * Chosen at compile time only when the argument's static type is java.util.Objects; every
     * other argument type resolves to the Object overload above, which logs a different message
     * when no adapters are loaded.
     */
    public void onEventReport(Objects p) {

        if (reportSDK != null) {

            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onEventReport(p);
            }
        } else {

            Log.e("reportSDK is null");

        }

    }

    public void onNewIntentReport(Intent intent) {


        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onNewIntentReport(intent);
            }
    }

    public void onStopReport(Activity activity) {


        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onStopReport(activity);
            }
    }

    public void onDestroyReport(Activity activity) {

        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onDestroyReport(activity);
            }
    }

    public void onRestartReport(Activity activity) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onRestartReport(activity);
            }
    }

    public void onRequestPermissionsResultReport(int requestCode, String[] permissions, int[] grantResults) {


        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onRequestPermissionsResultReport(requestCode, permissions, grantResults);
            }
    }

    public void onConfigurationChangedReport(Configuration newConfig) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onConfigurationChangedReport(newConfig);
            }
    }

    public void onSaveInstanceStateReport(Bundle outState) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onSaveInstanceStateReport(outState);
            }
    }

    public void onErrReport(int type, String msg, String url, String params) {

        //防死循环
        if (url.contains("sdkErrorLog")) {
            return;
        }
        try {
            // The three values are joined and URL-encoded as one content field, e.g. url u, params
            // p and msg m become "url: u,\n params: p,\n msg: m" before encoding; execute() gets
            // no callback, so the outcome is not observed here.
            HttpUtils.getInstance().post().url(BaseService.getURL_CRASH())
                    .addParams("content", URLEncoder.encode("url: " + url + ",\n params: " + params + ",\n msg: " + msg, "utf-8"))
                    .addParams("error_time", System.currentTimeMillis() + "")
                    .addParams("type", String.valueOf(type))
                    .build().execute();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public void onCallBackErrReport(String url, String doIs, String errorMsg) {
        //防死循环
        if (url.contains(BaseService.LOG_URL_SUFFIX)) {
            return;
        }

        // uname and uid fall back to empty strings when there is no current user or the field is
        // empty; getUser is re-read for each check.
        HttpUtils.getInstance().post().url(BaseService.getURL_ERRORLOG())
                .addParams("url", url)
                .addParams("content", errorMsg)
                .addParams("control", doIs)
                .addParams("uname", HbSdk.getInstance().getUser() != null && !TextUtils.isEmpty(HbSdk.getInstance().getUser().getUsername()) ? HbSdk.getInstance().getUser().getUsername() : "")
                .addParams("uid", HbSdk.getInstance().getUser() != null && !TextUtils.isEmpty(HbSdk.getInstance().getUser().getUserID()) ? HbSdk.getInstance().getUser().getUserID() : "")
                .build().execute(new Callback<HttpBaseResult>(HttpBaseResult.class) {
            @Override
            protected void onNext(HttpBaseResult httpBaseResult) {
                // Logged at error level even on success; the text labeled as returned JSON is the
                // errorMsg that was sent, not the server reply.
                Log.e("错误上报成功:\n" +
                        "do = " + doIs + "\n" +
                        "url : " + url +
                        "\n返回的json ：" + errorMsg);
            }


            @Override
            protected void onError(int code, String msg, String detail) {

            }
        });
    }

    public void onExitResult() {

        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).onExitResult();
            }

    }

    public void submitExtendData(Activity activity, UserExtraData data) {
        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).submitExtendData(activity, data);
            }
    }

    /**
     * Calls each adapter's retSetUrl; with no adapters loaded this does nothing.
     */
    public void reSetUrl() {

        if (reportSDK != null)
            for (int i = 0; i < reportSDK.size(); i++) {
                reportSDK.get(i).retSetUrl();
            }

    }
}
