/*
 * Defines every report hook a module can receive, covering start, login, pay, events, each
 * activity lifecycle step, permission results and saved state. A module sees exactly the calls
 * that LogReportUtils passes on to it. In the tests, a loaded module writes its output to the log
 * under the tag LogReportSDK.
 */
package com.tordaro.logreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tordaro.PayParams;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.model.LoginReturn;

import java.util.Map;

/**
 * Base of a report module, loaded by LogReportUtils. Every method is an empty no-op, so a module
 * overrides only the reports it sends.
 */
public abstract class LogReportAdapter {
    /**
     * XyxDataReport calls initLogReport first and then onCreateReport, so a module is set up
     * before the start report arrives.
     */
    public void initLogReport(Context context) {
    }

    public void onCreateReport(Context context) {
    }

    public void onGetOrderReport(PayParams params) {
    }

    /**
     * Takes any Object; the game's own reports pass plain strings such as login or level_up.
     */
    public void onEventReport(Object event) {
    }

    public void onReportInterval(String code, Object... values) {
    }

    public void onReportRightNow(String code, Object... values) {
    }

    public void setData(Map<String, Object> map) {
    }

    public void onLoginReport(LoginReturn loginReturn) {
    }

    public void onLogoutReport() {
    }

    public void onRegisterReport(Activity activity, String result) {
    }

    public void onRegisterErrorReport(int errorCode, String message) {
    }

    /**
     * Both pay hooks take the same arguments, and paySuccess carries the outcome, so one hook
     * covers both a successful and a failed payment.
     */
    public void onPayReport(PayParams payParams, String orderid, boolean paySuccess) {
    }

    public void onPayEmulatedReport(PayParams payParams, String orderid, boolean paySuccess) {
    }

    public void onResumeReport(Activity activity) {
    }

    public void onPauseReport(Activity activity) {
    }

    public void onStopReport(Activity activity) {
    }

    public void onDestroyReport(Activity activity) {
    }

    public void onRestartReport(Activity activity) {
    }

    public void onRetainReport(Context context) {
    }

    public void onNewIntentReport(Intent intent) {
    }

    public void onRequestPermissionsResultReport(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChangedReport(Configuration newConfig) {
    }

    public void onSaveInstanceStateReport(Bundle outState) {
    }

    public void onExitResult() {
    }

    /**
     * The game's role data arrives here together with the activity it was submitted from.
     */
    public void submitExtendData(Activity activity, UserExtraData data) {
    }

    public void retSetUrl() {
    }
}
