/*
 * Points BASE_URL at a fresh MockWebServer before each test, so every SDK request lands there and
 * can be taken and decoded. The crash test stores a trace through the real handler, then checks
 * that the start report keeps it after a 500 and deletes it after a good answer. Other tests check
 * error-report fields and paths, the report made for a failed request, and that reports and ads
 * reach nothing before their init.
 */
package com.tordaro.logreport;

import static com.cocos.game.TestLogs.await;
import static com.cocos.game.TestLogs.has;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.tordaro.advertising.AdvertisingCallBackAdapter;
import com.tordaro.advertising.AdvertisingUtils;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.crash.CrashUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Crash and error reports to the SDK's server (a MockWebServer), and the dispatch to the loaded modules.
 */
@RunWith(RobolectricTestRunner.class)
public class LogReportUtilsTest {
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.start();
        // server.url with a slash gives a base ending in /, which the BaseService paths are
        // appended to.
        BaseService.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest take() throws InterruptedException {
        // Waits up to 5 s, since requests go out from their own thread; a null result means
        // nothing arrived.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    private static String form(RecordedRequest request) {
        // Decodes the form once; values that were encoded twice still need a second decode.
        return URLDecoder.decode(request.getBody().readUtf8(), UTF_8);
    }

    @Test
    public void crashIsUploadedAndDeletedOnlyWhenServerAccepts() throws Exception {
        CrashUtil.install(activity);
        // Calls the installed handler directly, so a trace is stored without crashing the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Queued before the report, so the upload meets a 500 answer.
        server.enqueue(new MockResponse().setResponseCode(500));
        LogReportUtils.getDefault().onCreateReport(activity);
        RecordedRequest request = take();
        assertEquals("/log/sdkErrorLog", request.getPath());
        String form = form(request);
        assertTrue(form, form.contains("boom\n\t \nat ") && form.contains("type=2") && form.contains("error_time="));
        // its own failure is not reported again, and the crash is kept
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        // Runs the posted failure callback, so the check below sees the state after the 500 was
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CrashUtil.getCrashHandlerInfo(activity).contains("boom"));

        server.enqueue(new MockResponse().setBody("{}"));
        LogReportUtils.getDefault().onCreateReport(activity);
        // await, because the deletion happens only after the good answer's callback runs on the
        // main looper.
        assertTrue(await(() -> CrashUtil.getCrashHandlerInfo(activity).isEmpty()));
    }

    @Test
    public void errorReportsPostTheirFieldsAndSkipTheirOwnUrls() throws Exception {
        // Two answers are queued, one for each of the reports below.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        LogReportUtils.getDefault().onErrReport(2, "timeout", "http://pay.test/order", "id=1");
        // onErrReport encodes its content once more
        String form = URLDecoder.decode(form(take()), UTF_8);
        assertTrue(form, form.contains("url: http://pay.test/order,\n params: id=1,\n msg: timeout") && form.contains("type=2"));
        LogReportUtils.getDefault().onCallBackErrReport("http://pay.test/notify", "notify", "bad sign");
        RecordedRequest request = take();
        assertEquals("/log/" + BaseService.LOG_URL_SUFFIX, request.getPath());
        form = form(request);
        // The callback-error report posts url, content and control in that order, followed by
        // uname.
        assertTrue(form, form.startsWith("url=http://pay.test/notify&content=bad sign&control=notify&uname="));

        // Reports about the crash url and the error-log url themselves are dropped, so nothing
        // reaches the server within a second.
        LogReportUtils.getDefault().onErrReport(1, "x", BaseService.getURL_CRASH(), "");
        LogReportUtils.getDefault().onCallBackErrReport(BaseService.getURL_ERRORLOG(), "x", "x");
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void failedRequestIsReported() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("{}"));
        // No callback is given, yet the 404 is still reported, as a second request to the crash
        // url.
        HttpUtils.getInstance().post().url(BaseService.BASE_URL + "order").addParams("id", "1").build().execute();
        // The first request taken is the order itself; its 404 triggers the report that is taken
        // next.
        take();
        RecordedRequest report = take();
        assertEquals("/log/sdkErrorLog", report.getPath());
        assertTrue(URLDecoder.decode(form(report), UTF_8).contains("url: " + BaseService.BASE_URL + "order,\n params: id=1"));
    }

    @Test
    public void reportsReachModulesOnlyAfterInit() {
        // A fresh instance rather than getDefault, so no earlier init leaks into this test.
        LogReportUtils reports = new LogReportUtils();
        reports.onEventReport("early");
        reports.onLogoutReport();
        assertFalse(has("LogReportSDK", "early") || has("LogReportSDK", "logout"));
        reports.initLogReport(activity);
        reports.onEventReport("late");
        assertTrue(has("LogReportSDK", "event: late"));
    }

    @Test
    public void adsReachModuleOnlyAfterInit() throws Exception {
        // Reflection builds a fresh instance, separate from the one getInstance shares, so no
        // earlier init applies.
        Constructor<AdvertisingUtils> constructor = AdvertisingUtils.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AdvertisingUtils ads = constructor.newInstance();
        List<String> events = new ArrayList<>();
        AdvertisingCallBackAdapter callBack = new AdvertisingCallBackAdapter() {
            @Override
            public void initSucc() {
                events.add("init");
            }

            @Override
            public void onReward() {
                events.add("reward");
            }
        };
        // A show before init produces no events at all, not even a load failure.
        ads.showRewardVideoAd(activity, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        ads.initAdvertising(activity.getApplication(), callBack);
        ads.showRewardVideoAd(activity, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // After init, the init event comes first, followed by the reward from the show.
        assertEquals(List.of("init", "reward"), events);
    }
}
