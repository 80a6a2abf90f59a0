/*
 * Runs SimplifiedWeatherInfoUtil's weather request end to end against a local JDK HttpServer. The
 * server records each request's body and headers and answers with a fixed weather JSON or an error
 * body, chosen by the shared status value. startServer binds a free port before any test and
 * publishes the server's base address through the system property the weather address lookup
 * reads. setUp resets the recorded data, the status and the API key for each test. request()
 * starts the call and keeps idling the Robolectric main looper until a callback marks the result
 * done.
 */
package com.huawei.maps.businessbase.weatherrequester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;
import com.huawei.maps.businessbase.weatherrequester.callback.CompleteWeatherInfoCallback;
import com.huawei.maps.businessbase.weatherrequester.utils.SimplifiedWeatherInfoUtil;
import com.huawei.petal.ride.location.LocationHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The weather requester against a weather service on 127.0.0.1 (the GRS entry of
 * com.huawei.maps.weather points at it): the request carries the key, the device headers and the
 * position, a 200 answer is parsed into the current weather, an error answer reaches onError.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRequesterTest {
    /**
     * System property key for the weather service root; startServer sets it to the local server's
     * base address and stopServer clears it.
     */
    private static final String GRS_WEATHER = "grs.com.huawei.maps.weather.ROOT";

    /**
     * Reply for status 200: one command whose first template item holds the condition (weather id
     * 7, temperature 21, wind level 3) and the city. The first test expects these values back in
     * WeatherInfo.
     */
    private static final String WEATHER = "{\"commands\":[{\"body\":{\"templateContent\":{\"items\":[{"
        + "\"condition\":{\"weatherid\":7,\"temperature\":21,\"windlevel\":3},"
        + "\"city\":{\"name\":\"Dongguan\",\"timezone\":\"Asia/Shanghai\"}}]}}}]}";

    /**
     * Request bodies in arrival order. The server's thread writes them under a lock on this list,
     * and the tests read them after the callback.
     */
    private static final List<String> bodies = new ArrayList<>();

    /**
     * Request headers, kept at the same index as bodies because both are added in the same
     * synchronized block.
     */
    private static final List<Map<String, List<String>>> headers = new ArrayList<>();

    /**
     * Status the handler answers with; any value other than 200 sends the error body with that
     * code. It is atomic because the handler reads it on the server's thread.
     */
    private static final AtomicInteger status = new AtomicInteger(200);

    // one server for the class: the maps client keeps the weather address it got from GRS
    private static HttpServer server;

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // the ride module's location helper registers itself as the maps location helper, as at
        // the app's start
        LocationHelper.getInstance4();
        MapApiKeyClient.setHagApiKey("hag-key-for-test");
        bodies.clear();
        headers.clear();
        status.set(200);
    }

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back from getAddress()
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hag-weather/v1/weather/query", exchange -> {
            // The lock adds a body and its headers together, so index i in both lists refers to
            // the same request.
            synchronized (bodies) {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                headers.add(exchange.getRequestHeaders());
            }
            byte[] out = (status.get() == 200 ? WEATHER : "{\"returnCode\":\"500001\",\"returnDesc\":\"busy\"}")
                .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 encoding, which the client needs to read
            // the whole body.
            exchange.sendResponseHeaders(status.get(), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set after start() so the bound port is known, and before any test so the first request
        // finds the address.
        System.setProperty(GRS_WEATHER, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Removes the test key so it does not carry into later tests.
        MapApiKeyClient.setHagApiKey(null);
    }

    @AfterClass
    public static void stopServer() {
        // the request made the process-wide root key helper from this test's preferences, which
        // the next test no longer has
        MapRootKeyUtil.setMapRootKeyUtil(null);
        System.clearProperty(GRS_WEATHER);
        // Stops at once; the address property was cleared just before.
        server.stop(0);
    }

    @Test
    public void currentWeatherIsParsedFromTheServiceAnswer() throws InterruptedException {
        // Sends 22.9712, 113.7423, which the assertions below expect to go out shortened.
        Result result = request();

        assertNotNull(result.info);
        assertEquals(7, result.info.getWeatherid());
        assertEquals(21, result.info.getTemperatureNum());
        assertEquals("Dongguan", result.info.getCityName());
        assertEquals("Asia/Shanghai", result.info.getTimeZone());

        JsonObject sent = JsonParser.parseString(bodies.get(0)).getAsJsonObject();
        JsonObject location = sent.getAsJsonObject("endpoint").getAsJsonObject("device").getAsJsonObject("location");
        // The position is sent with two decimals: 22.9712 becomes 22.97 and 113.7423 becomes
        // 113.74.
        assertEquals("22.97", location.get("latitude").getAsString());
        assertEquals("113.74", location.get("longitude").getAsString());
        assertEquals("WeatherIntentReq", sent.getAsJsonObject("header").get("type").getAsString());
        Map<String, List<String>> sentHeaders = headers.get(0);
        // The JDK server's Headers class stores each key with only its first letter upper case, so
        // the lookups use "X-access-key" whatever case the client sent.
        assertEquals("hag-key-for-test", sentHeaders.get("X-access-key").get(0));
        assertEquals("com.huawei.maps.app.weatherIcon", sentHeaders.get("X-prd-pkg-name").get(0));
    }

    @Test
    public void anErrorAnswerReachesOnError() throws InterruptedException {
        status.set(500);
        Result result = request();

        assertTrue(result.failed);
        // A recorded body shows the request reached the server, so onError came from the error
        // reply and not from a failure before sending.
        assertTrue(result.info == null && !bodies.isEmpty());
    }

    private Result request() throws InterruptedException {
        Result result = new Result();
        SimplifiedWeatherInfoUtil.getInstance().requestSimplifiedWeatherInfo(new LatLng(22.9712, 113.7423),
            new CompleteWeatherInfoCallback() {
                @Override
                public void onSuccess(WeatherInfo weatherInfo) {
                    result.info = weatherInfo;
                    result.done = true;
                }

                @Override
                public void onError() {
                    result.failed = true;
                    result.done = true;
                }
            });
        // Waits up to ten real seconds. Each round advances the main looper by 100 ms of virtual
        // time and then sleeps 20 ms so the server's thread can answer.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!result.done && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Fails with a message instead of returning an unfinished Result when neither callback
        // arrives in time.
        assertTrue("no answer in time", result.done);
        return result;
    }

    /**
     * Filled in by the callbacks and read by the waiting loop, so each field is volatile to make
     * writes from another thread visible.
     */
    private static final class Result {
        volatile boolean done;

        volatile boolean failed;

        volatile WeatherInfo info;
    }
}
