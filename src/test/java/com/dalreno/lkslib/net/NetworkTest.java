/*
 * Starts a local HTTP server on the port the app's base_url points at, rebuilds RetrofitClient and
 * sends requests through a Probe created from it. The server always answers HTTP 200 and chooses
 * an LKSResponse envelope by the ending of the path, so which LkSSubscriber callback fires depends
 * only on res_code. Each callback appends a line to events, and the tests compare the whole list.
 * The handler also keeps the last request's headers and query, so tests can check what the client
 * added.
 */
package com.dalreno.lkslib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.router.Router;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RetrofitClient against a recording server on the base_url port: envelope callbacks,
 * request decoration and the expired-token path.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The path segment is free, so one interface can reach the handler's ok, bad and expired
     * replies, with or without a body.
     */
    interface Probe {
        @POST("/{name}")
        Observable<LKSResponse> call(@Path("name") String name, @Body RequestBody body);

        @GET("/{name}")
        Observable<LKSResponse> get(@Path("name") String name);
    }

    private HttpServer server;
    private Headers lastHeaders;
    private String lastQuery;
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Probe probe;

    @Before
    public void setUp() throws Exception {
        // The app's base_url port; other suites' servers may hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            } catch (java.net.BindException busy) {
                if (i > 120) throw busy;
                Thread.sleep(1000);
            }
        }
        server.createContext("/", ex -> {
            lastHeaders = ex.getRequestHeaders();
            lastQuery = ex.getRequestURI().getRawQuery();
            String path = ex.getRequestURI().getPath();
            // A path ending in ok gives res_code 0 with data {"n":5}, one ending in bad gives 3
            // with the message bad, and any other path gives 500202 with expired.
            String json = path.endsWith("ok") ? "{\"res_code\":0,\"res_msg\":\"\",\"data\":{\"n\":5}}"
                    : path.endsWith("bad") ? "{\"res_code\":3,\"res_msg\":\"bad\",\"data\":null}"
                    : "{\"res_code\":500202,\"res_msg\":\"expired\",\"data\":null}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The client singleton outlives one test's Application in the shared sandbox.
        Field instance = RetrofitClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        probe = RetrofitClient.getInstance(app).create(Probe.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void call(String name) {
        subscribe(probe.call(name, RequestBody.create(MediaType.parse("application/json"), "{}")));
    }

    /**
     * Each callback appends one line to events, so a test sees every callback in the order it
     * fired.
     */
    private void subscribe(Observable<LKSResponse> request) {
        request.subscribe(new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                events.add("success n=" + GsonUtils.getIntValue(json, "n"));
            }

            @Override
            public void onFail(String msg) {
                events.add("fail " + msg);
            }

            @Override
            public void onFail(int code) {
                events.add("fail " + code);
            }

            @Override
            public void onTokenFail() {
                events.add("token");
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                events.add("error " + e.code);
            }
        });
    }

    @Test
    public void envelopeReachesTheSubscriberCallbacks() {
        // bad fires both onFail overloads, the message first and then code 3; 500202 goes to
        // onTokenFail; with the server stopped, the request errors with code 1000. Reading events
        // right after subscribing relies on each call finishing on the calling thread.
        call("ok");
        call("bad");
        call("expired");
        server.stop(0);
        call("ok");
        assertEquals("[success n=5, fail bad, fail 3, token, error 1000]", events.toString());
    }

    @Test
    public void requestWithoutBodyGoesThrough() {
        subscribe(probe.get("ok"));
        assertEquals("[success n=5]", events.toString());
    }

    @Test
    public void requestsCarryTokenAndExpiryClearsItAndOpensLogin() {
        Router.init(app);
        PJTUtils.putToken(app, "tk1");
        call("ok");
        assertEquals("Bearer tk1", lastHeaders.getFirst("Authorization"));
        assertTrue(lastQuery, lastQuery.contains("token=tk1"));
        // "%7B" is a percent-encoded "{", so the device header is sent as URL-encoded JSON.
        assertTrue(lastHeaders.getFirst("device").startsWith("%7B"));

        call("expired");
        // Runs the work queued on the main looper before checking the token and the started
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PJTUtils.getToken(app));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.solmezo.user.activity.ActLoginByPhone", login.getComponent().getClassName());

        // Once the token is cleared to "", the next request carries no Authorization header.
        call("ok");
        assertEquals(null, lastHeaders.getFirst("Authorization"));
    }
}
