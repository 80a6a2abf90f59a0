/*
 * Runs the ticket requester against an HTTP server on the loopback address and checks both
 * directions of the exchange. One server serves the whole class. It records each request body and
 * path in shared static lists. It answers with a success JSON or an error JSON, chosen by the
 * shared status value that a test sets before its call. The request helper hands an observer to
 * the requester. It then advances the Robolectric main looper until a callback marks the shared
 * result done or ten seconds pass, so the assertions run only after the answer has been delivered.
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
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.routeplanservice.bean.RoutePlanTicketReqEntity;
import com.huawei.maps.businessbase.routeplanservice.bean.RoutePlanTicketResEntity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ticket offers of a planned route through RoutePlanTicketRequester and the RoutePlanService
 * interface, against a ticket service on 127.0.0.1 (the GRS entry of com.huawei.maps.app.map
 * points at it): the request names the travel mode, an answer hands on the ticket data, an error
 * answer reaches onFail with the HTTP code.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTicketRequesterTest {
    /**
     * Name of the system property through which the local server's root address is published for
     * the map root lookup; startServer sets it once the port is known and stopServer clears it
     * again.
     */
    private static final String GRS_MAP = "grs.com.huawei.maps.app.map.ROOT";

    private static final String PATH = "/map-service/v1/ticket-service/getBuyTicketsInfo";

    /**
     * Filled on the server's handler thread and read on the test thread, so additions happen under
     * a lock on bodies; setUp clears both lists, so index 0 is the current test's first request.
     */
    private static final List<String> bodies = new ArrayList<>();

    private static final List<String> queries = new ArrayList<>();

    /**
     * Status the server answers with; any value other than 200 also switches the body to the
     * parameter-error return code. It is atomic because the handler reads it on another thread.
     */
    private static final AtomicInteger status = new AtomicInteger(200);

    // one server for the class: the maps client keeps the root address it got from GRS
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the root address;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, exchange -> {
            synchronized (bodies) {
                // Kept as raw UTF-8 text so the first test can parse the JSON the requester
                // actually sent.
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                queries.add(exchange.getRequestURI().getPath());
            }
            // Example: with status 200 the answer carries currency EUR and two empty journey
            // objects, which the first test reads back as a list of size 2.
            String json = status.get() == 200
                ? "{\"returnCode\":\"0\",\"data\":{\"currency\":\"EUR\",\"link\":\"https://tickets.example/r/1\","
                    + "\"journeys\":[{},{}]}}"
                : "{\"returnCode\":\"" + RoutePlanTicketRequester.ERROR_CODE_PARAMETER_ERROR + "\"}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the byte count of the UTF-8 body, which matches what is written
            // below.
            exchange.sendResponseHeaders(status.get(), out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set only after start, so the port in the address is the one actually bound.
        System.setProperty(GRS_MAP, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // the request made the process-wide root key helper from this test's preferences, which
        // the next test no longer has
        MapRootKeyUtil.setMapRootKeyUtil(null);
        System.clearProperty(GRS_MAP);
        server.stop(0);
    }

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        // the ride module's location helper registers itself as the maps location helper, as at
        // the app's start
        LocationHelper.getInstance4();
        // The server and its lists live for the whole class, so the per-test state is reset here.
        bodies.clear();
        queries.clear();
        status.set(200);
    }

    @Test
    public void ticketDataOfTheAnswerIsHandedOn() throws InterruptedException {
        RoutePlanTicketReqEntity request = new RoutePlanTicketReqEntity();
        // The test expects type 6 to be sent as travel mode TRAIN, checked against the recorded
        // body below.
        request.setTravelModesByType("6");
        request.setFrom("Berlin");
        request.setTo("Paris");
        Result result = request(request);

        assertTrue(result.success);
        assertEquals("EUR", result.data.getData().getCurrency());
        assertEquals(2, result.data.getData().getJourneys().size());
        assertEquals(PATH, queries.get(0));
        JsonObject sent = JsonParser.parseString(bodies.get(0)).getAsJsonObject();
        assertEquals("TRAIN", sent.get("travelModes").getAsString());
        assertEquals("Berlin", sent.get("from").getAsString());
        // Page size is never set on the entity here, so 30 is the value the request carries by
        // default.
        assertEquals(30, sent.get("pageSize").getAsInt());
    }

    @Test
    public void anErrorAnswerReachesOnFail() throws InterruptedException {
        // With 400 the server answers with the parameter error return code, and the observer is
        // expected to receive the HTTP status as its error code.
        status.set(400);
        Result result = request(new RoutePlanTicketReqEntity());

        assertTrue(result.failed);
        assertEquals(400, result.code);
        // A non-empty body list shows that the request reached the server, so the failure comes
        // from the answer and not from the connection.
        assertTrue(result.data == null && !bodies.isEmpty());
    }

    private Result request(RoutePlanTicketReqEntity request) throws InterruptedException {
        Result result = new Result();
        RoutePlanTicketRequester.INSTANCE.requestTicket(request, new DefaultObserver<RoutePlanTicketResEntity>() {
            @Override
            public void onSuccess(RoutePlanTicketResEntity data) {
                result.data = data;
                result.success = true;
                result.done = true;
            }

            @Override
            public void onFail(int errorCode, @NonNull ResponseData errorResult, String errorMessage) {
                result.code = errorCode;
                result.failed = true;
                result.done = true;
            }
        });
        // Robolectric's paused main looper runs posted work only when idled, so the loop advances
        // it in 100 ms steps while the answer arrives on another thread; the deadline keeps a lost
        // answer from hanging the test.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!result.done && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Fails with a clear message, instead of a later null assertion, when neither callback ran
        // within ten seconds.
        assertTrue("no answer in time", result.done);
        return result;
    }

    /**
     * Written from the callbacks and read by the waiting test thread; volatile makes each write
     * visible to the polling loop.
     */
    private static final class Result {
        volatile boolean done;

        volatile boolean success;

        volatile boolean failed;

        volatile int code;

        volatile RoutePlanTicketResEntity data;
    }
}
