/*
 * Thin static wrappers that forward the game's reports to the shared LogReportUtils instance. init
 * must run before the others, since the tests show that reports reach no module until the modules
 * are loaded.
 */
package com.cocos.game.repoter;

import android.app.Activity;

import com.tordaro.logreport.LogReportUtils;

/**
 * The game's data reports, sent through the SDK's report modules.
 */
public class XyxDataReport {

    /**
     * Loads the report modules and sends the start report, which also uploads a stored crash.
     */
    public static void init(Activity activity) {
        LogReportUtils.getDefault().initLogReport(activity);
        LogReportUtils.getDefault().onCreateReport(activity);
    }

    public static void login(Activity activity) {
        // Sent as an ordinary event named login, which the start test expects to find in the
        // module log.
        LogReportUtils.getDefault().onEventReport("login");
    }

    public static void customEvent(String eventName, Activity activity) {
        // The name is passed through unchanged, so a level_up event from the game shows up as
        // exactly that name in the report module.
        LogReportUtils.getDefault().onEventReport(eventName);
    }
}
