/*
 * Each test builds the plugin activity with Robolectric, lets the main looper settle, then calls
 * the static entry points. It checks the log for the evalString line that JavaScript would run.
 * Answers that can arrive later are waited for with TestLogs.await, while ones expected at once
 * use has. The shared init flag is reset before each test, and the activity is destroyed
 * afterwards.
 */
package com.cocos.game;

import static com.cocos.game.TestLogs.await;
import static com.cocos.game.TestLogs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.cocos.game.ad.Admanager;
import com.cocos.game.repoter.DSApplication;
import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, then the calls that the game's JavaScript makes; what JavaScript gets is in the log.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosAndroidPluginTest {
    /**
     * Kept as a field so tearDown can destroy the activity that each test started.
     */
    private ActivityController<CocosAndroidPlugin> controller;

    @Before
    public void setUp() {
        // Also copies Robolectric's log to stdout, which makes a failing test easier to read.
        ShadowLog.stream = System.out;
        // The flag is static, so without this reset it would carry over from an earlier test in
        // the same process.
        DSApplication.isHbSDKInit = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private CocosAndroidPlugin start() {
        controller = Robolectric.buildActivity(CocosAndroidPlugin.class).setup();
        // Runs the work that the start posted to the main looper, so init results are in place
        // before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void disconnect() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the plugin sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void startInitsSdkAndReports() {
        start();
        assertTrue(DSApplication.isHbSDKInit);
        assertTrue(has("LogReportSDK", "create"));
        assertTrue(has("LogReportSDK", "event: login"));
    }

    @Test
    public void withoutNetworkInitFailsAndAdsAnswerZero() {
        // Must come before start, so that init sees the offline state.
        disconnect();
        start();
        assertFalse(DSApplication.isHbSDKInit);
        assertEquals("no network connection", ShadowToast.getTextOfLatestToast());
        assertEquals("系统提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        CocosAndroidPlugin.getUserState("{}");
        assertTrue(has("Cocos2dxAndroidPlugin", "getUserState callback fail"));
        CocosAndroidPlugin.rewardAdCall("id", "video");
        // With no network the ad answers 0; await is used because the answer may come after the
        // call returns.
        assertTrue(await("evalString", "window.callNav.WatchAdResult(\"0\");"));
        // No userState line at all appears, so the failed getUserState sent JavaScript nothing.
        assertFalse(has("evalString", "userState"));
    }

    @Test
    public void loginSdkAnswersLoginBack() {
        start();
        CocosAndroidPlugin.loginSDK("{}");
        // await, since the login answer is expected after loginSDK returns.
        assertTrue(await("evalString", "window.callNav.loginBack(\"1\")"));
    }

    @Test
    public void towebUrlStartsViewIntent() {
        CocosAndroidPlugin activity = start();
        CocosAndroidPlugin.toweburl("https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The url passes through to the view intent unchanged.
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void userStateFollowsRealNameRecord() {
        CocosAndroidPlugin activity = start();
        CocosAndroidPlugin.getUserState("{}");
        // Before any record, the answer is the not-verified state. After recordVerifiedAdult it
        // becomes the verified state, so the state is read fresh on every call.
        assertTrue(await("evalString", "window.callNav.userState(\"未实名\")"));
        LGSDKDevKit.getRealNameManager().recordVerifiedAdult(activity);
        CocosAndroidPlugin.getUserState("{}");
        assertTrue(await("evalString", "window.callNav.userState(\"已实名\")"));
    }

    @Test
    public void eventTransReachesReportModule() {
        start();
        CocosAndroidPlugin.eventTrans("level_up");
        // has rather than await: the event is expected in the log as soon as eventTrans returns.
        assertTrue(has("LogReportSDK", "event: level_up"));
    }

    @Test
    public void rewardAdAnswersWatchAdResult() {
        start();
        // The call returns true at once, and the answer of 1 arrives later.
        assertTrue(CocosAndroidPlugin.rewardAdCall("id", "video"));
        assertTrue(await("evalString", "window.callNav.WatchAdResult(\"1\");"));
    }

    @Test
    public void rewardAdByEventBusAnswersWatchAdResult() {
        start();
        // A request through Admanager ends in the same WatchAdResult answer.
        assertTrue(Admanager.rewardAdCall("id", "video"));
        assertTrue(await("evalString", "window.callNav.WatchAdResult(\"1\");"));
    }
}
