package com.tordaro.logreport.sdk;

import android.content.Context;
import android.util.Log;

import com.tordaro.logreport.LogReportAdapter;
import com.tordaro.sdk.model.LoginReturn;

/**
 * Stand-in for the analytics module that LogReportUtils loads: it writes each report it gets to the
 * log under the tag "LogReportSDK".
 */
public class LogReportSDK extends LogReportAdapter {
    private static final String TAG = "LogReportSDK";

    @Override
    public void initLogReport(Context context) {
        Log.i(TAG, "init");
    }

    @Override
    public void onCreateReport(Context context) {
        Log.i(TAG, "create");
    }

    @Override
    public void onEventReport(Object event) {
        Log.i(TAG, "event: " + event);
    }

    @Override
    public void onLoginReport(LoginReturn loginReturn) {
        Log.i(TAG, "login: " + loginReturn.uid);
    }

    @Override
    public void onLogoutReport() {
        Log.i(TAG, "logout");
    }
}
