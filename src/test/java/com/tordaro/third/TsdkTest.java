/*
 * Runs the Tsdk adapter's login, logout and pay under Robolectric and checks three things: what
 * reaches the game's SDKCallBack, what the server receives and what is logged. Every callback
 * becomes a "method argument" string in results. Tests either poll that list with await or compare
 * it in order, and TestLogs.has checks the log output. Each test queues the server's answers
 * before calling Tsdk, because MockWebServer hands them out in order, one per request.
 */
package com.tordaro.third;

import static com.cocos.game.TestLogs.await;
import static com.cocos.game.TestLogs.has;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.model.SDKUser;
import com.tordaro.sdk.net.service.BaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The channel adapter as the SDK core drives it; the SDK's server is a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class TsdkTest {
    /**
     * A new server for each test instance; setUp starts it and points BASE_URL at it, and tearDown
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /** What the game's SDKCallBack got: "method argument", a user by its id. */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity activity;
    private SDKCallBack callBack;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records every SDKCallBack method as its name plus its first argument, with an SDKUser
        // replaced by its user id. A failed login whose argument is null therefore reads
        // "onLoginResult null".
        callBack = (SDKCallBack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SDKCallBack.class},
                (proxy, method, args) -> results.add(method.getName() + " "
                        + (args[0] instanceof SDKUser ? ((SDKUser) args[0]).getUserID() : args[0])));
        // Init comes first, then the main looper is idled. Robolectric holds tasks posted to the
        // main looper until it idles, so init's posted results must run before any test calls
        // Tsdk.
        HbApi.getInstance().initSDK(activity, null, callBack);
        LogReportUtils.getDefault().initLogReport(activity);
        shadowOf(Looper.getMainLooper()).idle();
        server.start();
        // The field is static, so it keeps pointing at whichever server set it last; setting it
        // here before every test sends each test's requests to its own server.
        BaseService.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one answer carrying this uid, then waits until the game is told of a login with that
     * uid. When this returns, that response has been used up.
     */
    private void login(String uid) {
        server.enqueue(new MockResponse().setBody("{\"uid\":\"" + uid + "\",\"uname\":\"player\"}"));
        Tsdk.getInstance().login();
        assertTrue(await(() -> results.contains("onLoginResult " + uid)));
    }

    @Test
    public void loginIsCheckedWithServer() throws Exception {
        login("42");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/login", request.getPath());
        // The form body is URL-encoded twice, so it takes two decodes to reach data={...}. The
        // regex requires uid and session to be the first two keys, each non-empty.
        String payload = URLDecoder.decode(URLDecoder.decode(request.getBody().readUtf8(), UTF_8), UTF_8);
        assertTrue(payload, payload.matches("data=\\{\"uid\":\"[^\"]+\",\"session\":\"[^\"]+\".*"));
        assertEquals("player", HbSdk.getInstance().getUser().getUsername());
        assertTrue(has("LogReportSDK", "login: 42"));
    }

    @Test
    public void loginRefusedByServerFails() {
        // If a second request is made, it gets {}, which has no uid; either way the game must be
        // told of a failed login with a null argument.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{}"));
        Tsdk.getInstance().login();
        assertTrue(await(() -> results.contains("onLoginResult null")));
    }

    @Test
    public void logoutSwitchesAccountAndClearsUser() {
        login("7");
        Tsdk.getInstance().logout();
        // Checked without await, so logout must report to the game before it returns.
        assertTrue(results.contains("onLogoutResult " + HbSdk.LOGOUT_SUCCESS));
        assertNull(HbSdk.getInstance().getUser());
        assertTrue(has("LogReportSDK", "logout"));
    }

    @Test
    public void signInFailsWhenLgInitFailed() {
        // With no active network, LGSDKCore.init reports onInitFailed and leaves getInitedContext
        // null. A sign-in that reaches LGAccountManager then fails with ERROR_NOT_INIT.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HbApi.getInstance().initSDK(activity, null, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        Tsdk.getInstance().login();
        Tsdk.getInstance().logout();
        // Skips index 0; entries 1 and 2 must be exactly the failed login and then the failed
        // logout, so any extra callback before or between them fails the test.
        assertEquals(List.of("onLoginResult null", "onLogoutResult " + HbSdk.LOGOUT_FAIL), results.subList(1, 3));
    }

    @Test
    public void payIsSignedInFenAndAnswersUnpaid() {
        PayParams params = new PayParams();
        params.setOrderID("order-1");
        // A price of 6 must reach the order as product_price "600", a hundred times the price,
        // which the test name calls fen.
        params.setPrice(6);
        Tsdk.getInstance().pay(params);
        assertTrue(has("tordaro", "\"product_price\":\"600\""));
        // The LGPayManager stub logs in tryPay the payload that generateSign built and always
        // answers unpaid. These checks therefore show that the signed order reached tryPay.
        assertTrue(has("LGPayManager", "tryPay unpaid"));
        assertTrue(has("LGPayManager", "\"sign\":\""));
    }
}
