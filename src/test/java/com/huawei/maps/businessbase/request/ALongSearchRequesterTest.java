/*
 * One loopback HttpServer serves every test in the class. Its handler records each body and path
 * and answers with a two-site result when status is 200, or with an error JSON otherwise. A system
 * property named after the GRS key points the map root at that server, and the cached root address
 * is cleared so the client resolves it again. request starts a search, pumps the Robolectric main
 * looper until the observer reports or ten seconds pass, and returns what the callback saw.
 */
package com.huawei.maps.businessbase.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.siteservice.bean.AlongSearchReqEntity;
import com.huawei.maps.businessbase.siteservice.bean.AlongSearchResEntity;
import com.huawei.petal.ride.location.LocationHelper;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Search along a route through ALongSearchRequester and SiteService against a site service on
 * 127.0.0.1 (the GRS entry of com.huawei.maps.app.map points at it): the route and the kind of
 * place go out, the sites found come back; an HTTP error answer reaches onFail with its code and
 * the returnCode of the error body (CommonInterceptor reads that body for its report and must
 * hand the caller a fresh copy of it).
 */
@RunWith(RobolectricTestRunner.class)
public class ALongSearchRequesterTest {
    private static final String GRS_MAP = "grs.com.huawei.maps.app.map.ROOT";

    private static final String PATH = "/map/v2/siteService/searchAlongRoute";

    /**
     * Static because the server outlives each test instance. Access is synchronized on bodies
     * because the handler runs on the server's thread.
     */
    private static final List<String> bodies = new ArrayList<>();

    private static final List<String> paths = new ArrayList<>();

    /**
     * The HTTP status the handler answers with. Each test sets it on the test thread and the
     * server thread reads it.
     */
    private static final AtomicInteger status = new AtomicInteger(200);

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, exchange -> {
            synchronized (bodies) {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                paths.add(exchange.getRequestURI().getPath());
            }
            // The body follows the status: 200 gets the site list, and any other status gets the
            // error JSON with returnCode 010006.
            String json = status.get() == 200
                ? "{\"returnCode\":\"0\",\"totalCount\":2,\"sites\":[{\"siteId\":\"s1\",\"name\":\"Fuel A\"},"
                    + "{\"siteId\":\"s2\",\"name\":\"Fuel B\"}]}"
                : "{\"returnCode\":\"010006\",\"returnDesc\":\"invalid route\"}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status.get(), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set before any request, so the first root lookup finds the loopback address with the
        // port that was bound.
        System.setProperty(GRS_MAP, "http://127.0.0.1:" + server.getAddress().getPort());
        // the maps client asks GRS again for its root address
        MapHttpClient.setMapRootHostAddress(null);
    }

    @AfterClass
    public static void stopServer() {
        // Clears the MapRootKeyUtil instance and the cached root host, so later classes start
        // without state from this one.
        MapRootKeyUtil.setMapRootKeyUtil(null);
        MapHttpClient.setMapRootHostAddress(null);
        System.clearProperty(GRS_MAP);
        server.stop(0);
    }

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        LocationHelper.getInstance4();
        // Cleared under the same lock the handler writes under.
        synchronized (bodies) {
            bodies.clear();
            paths.clear();
        }
        // Each test starts from a success answer; the error test changes it.
        status.set(200);
    }

    @Test
    public void theRouteGoesOutAndTheSitesFoundComeBack() throws InterruptedException {
        AlongSearchReqEntity request = new AlongSearchReqEntity();
        request.setHwPoiType("GAS_STATION");
        request.setRadius(500.0);
        request.setRoutePoints(Arrays.asList(new NaviLatLng(48.1, 11.5), new NaviLatLng(48.2, 11.6)));
        Result result = request(request);

        assertTrue(result.success);
        assertEquals(2, result.data.getTotalCount());
        assertEquals("Fuel B", result.data.getSites().get(1).getName());
        // The request went to the along-route path under the root that GRS resolved.
        assertEquals(PATH, paths.get(0));
        JsonObject sent = JsonParser.parseString(bodies.get(0)).getAsJsonObject();
        assertEquals("GAS_STATION", sent.get("hwPoiType").getAsString());
        assertEquals(500.0, sent.get("radius").getAsDouble(), 0.0);
        assertEquals(2, sent.getAsJsonArray("routePoints").size());
        // The request never set a pageSize, so the 60 was filled in along the way to the server.
        assertEquals(60, sent.get("pageSize").getAsInt());
    }

    @Test
    public void anErrorAnswerReachesOnFailWithItsReturnCode() throws InterruptedException {
        // A status of 400 makes the handler send the error JSON.
        status.set(400);
        Result result = request(new AlongSearchReqEntity());

        assertTrue(result.failed);
        assertEquals(400, result.code);
        // The returnCode comes from the error body, even though CommonInterceptor has already read
        // that body once.
        assertEquals("010006", result.returnCode);
    }

    private Result request(AlongSearchReqEntity request) throws InterruptedException {
        Result result = new Result();
        ALongSearchRequester.INSTANCE.requestAlongSearch(request, new DefaultObserver<AlongSearchResEntity>() {
            @Override
            public void onSuccess(AlongSearchResEntity data) {
                result.data = data;
                result.success = true;
                result.done = true;
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData errorResult, String errorMessage) {
                result.code = errorCode;
                result.returnCode = errorResult.getReturnCode();
                result.failed = true;
                result.done = true;
            }
        });
        // A deadline ten seconds ahead, measured with nanoTime, which does not jump when the wall
        // clock changes.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!result.done && System.nanoTime() < end) {
            // Robolectric's main looper does not run by itself. Idling it delivers any callback
            // posted to it, and the sleep leaves time for the network thread.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("no answer in time", result.done);
        return result;
    }

    /**
     * The observer fills this in on whichever thread delivers the result, and the test thread
     * reads it, so each field is volatile. done is set last in both callbacks.
     */
    private static final class Result {
        volatile boolean done;

        volatile boolean success;

        volatile boolean failed;

        volatile int code;

        volatile String returnCode;

        volatile AlongSearchResEntity data;
    }
}
