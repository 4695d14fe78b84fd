/*
 * Checks how HttpUtil.post routes the result codes and transport errors of a reply to the three
 * methods of its callback. Each test queues canned replies on a fresh MockWebServer and builds a
 * Retrofit client whose base URL is that server. It then posts followUnreadNum through HttpUtil
 * and compares the ordered list of callback entries that the shared callBack records. The backend
 * from TestApp is still started once for the class, but these requests go only to the mock server.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.IEvtetroApi;
import com.evtetro.android.eugo.util.CacheUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** HttpUtil's handling of the result codes and of transport errors. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server and an empty
     * calls list.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    private IEvtetroApi api;

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL is the mock server's root, so the interface's relative paths reach the
        // queued replies. The Gson converter and the RxJava2 call adapter let Retrofit build the
        // interface's declared return types.
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(IEvtetroApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Records each callback as a string in arrival order, so the tests can assert both which
     * methods ran and their sequence.
     */
    private final HttpUtil.HttpCallBack<Object> callBack = new HttpUtil.HttpCallBack<Object>() {
        @Override
        public void onFailure() {
            calls.add("failure");
        }

        @Override
        public void onSuccess(Object result) {
            calls.add("success " + result);
        }

        @Override
        public void onError(String message) {
            calls.add("error " + message);
        }
    };

    private void post(String body) {
        server.enqueue(new MockResponse().setBody(body));
        HttpUtil.post(api.followUnreadNum(), callBack);
        // The wait ends once any entry is recorded, unless the only entry so far is "failure".
        // Code -9 reports failure and then error, so ["failure"] keeps waiting while ["failure",
        // "error Refused"] stops.
        TestApp.waitFor(() -> !calls.isEmpty() && (!calls.get(0).equals("failure") || calls.size() > 1));
    }

    @Test
    public void codeZeroHandsTheDataOn() {
        post("{\"code\":0,\"msg\":\"ok\",\"data\":{\"followUnreadNum\":4}}");
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("success "));
    }

    @Test
    public void code90EndsTheSession() {
        // Sets a non-empty token first, so that its reset to "" by code 90 can be seen.
        CacheUtil.setToken("token-x");
        post("{\"code\":90,\"msg\":\"Session expired\"}");
        assertEquals(List.of("error Session expired"), calls);
        assertEquals("", CacheUtil.getToken());
    }

    @Test
    public void codeMinus9ShowsTheMessageAndFails() {
        post("{\"code\":-9,\"msg\":\"Refused\"}");
        // Code -9 calls onFailure before onError and also shows the message as a toast.
        assertEquals(List.of("failure", "error Refused"), calls);
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesReportTheMessage() {
        post("{\"code\":3,\"msg\":\"Bad input\"}");
        assertEquals(List.of("error Bad input"), calls);
        // Unlike code -9, any other non-zero code reports the message without showing a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void transportErrorIsRetriedOnceThenReported() {
        // Two disconnects are queued. The first attempt and its single retry both fail, and the
        // request count of 2 shows that no third attempt follows before the network_error message
        // is reported.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        HttpUtil.post(api.followUnreadNum(), callBack);
        TestApp.waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("error " + RuntimeEnvironment.getApplication().getString(R.string.network_error)), calls);
        assertEquals(2, server.getRequestCount());
    }
}
