/*
 * Runs a JDK HttpServer on a free loopback port. Its /push handler counts hits, keeps each request
 * body and fails the first failFirst hits with HTTP 500 and an error JSON. service builds the
 * PushService client stack for each test with a given retry count. The tests then check body
 * posting, answer parsing, how often a failing call is retried, DefaultObserver's split of success
 * and failure, RetryWhenFail's limit on resubscriptions, and the wrapped request bodies from
 * RequestBodyProviders.
 */
package com.huawei.maps.businessbase.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.network.converter.RequestContentBean;
import com.huawei.maps.businessbase.push.PushService;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.core.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The maps service calls (a service interface through RestClient and HttpClient with the maps
 * retry interceptor, as MapNetUtils sets them up) against a server on 127.0.0.1, and the
 * observers and retry rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNetworkTest {

    private HttpServer server;

    /**
     * Incremented on the server's thread, so it is atomic; it is read back after the blocking call
     * returns.
     */
    private final AtomicInteger hits = new AtomicInteger();

    private final List<String> bodies = new ArrayList<>();

    /**
     * The number of leading hits answered as failures. It is volatile because the handler reads it
     * on the server's own thread.
     */
    private volatile int failFirst;

    private String baseUrl;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and baseUrl is built from the port that was
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push", exchange -> {
            int hit = hits.incrementAndGet();
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // hit starts at 1, so failFirst = 1 fails exactly the first request and 0 fails none.
            boolean fail = hit <= failFirst;
            byte[] out = (fail ? "{\"returnCode\":\"5001\",\"returnDesc\":\"busy\"}"
                : "{\"returnCode\":\"0\",\"returnDesc\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("NSP_STATUS", fail ? "6" : "0");
            exchange.sendResponseHeaders(fail ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private PushService service(int retries) {
        // executionCount is the number of extra attempts. With failFirst = 1 and a count of 1, the
        // second try succeeds after 2 hits; with a count of 2 against 5 failures, the server sees
        // 3 hits. A retryInterval of 1 keeps the waits short.
        HttpClient httpClient = new HttpClient.Builder()
            .connectTimeout(2000)
            .readTimeout(2000)
            .addInterceptor(new HttpRetryInterceptor.Builder().executionCount(retries).retryInterval(1L).build())
            .build();
        return new RestClient.Builder()
            .httpClient(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
            .build()
            .create(PushService.class);
    }

    private static RequestBody json(String text) {
        return RequestBodyProviders.createReset("application/json; charset=utf-8",
            text.getBytes(NetworkConstant.UTF_8));
    }

    @Test
    public void serviceCallPostsTheBodyAndParsesTheAnswer() {
        // blockingFirst waits on the calling thread for the one Response that the RxJava3 adapter
        // emits.
        Response<ResponseData> response = service(1).savePushToken(baseUrl + "/push", json("{\"token\":\"t1\"}"))
            .blockingFirst();
        assertEquals(200, response.getCode());
        assertEquals("0", response.getBody().getReturnCode());
        assertEquals("ok", response.getBody().getReturnDesc());
        // The server saw the body exactly as sent and was hit once, so a success is not retried.
        assertEquals("{\"token\":\"t1\"}", bodies.get(0));
        assertEquals(1, hits.get());
    }

    @Test
    public void retryInterceptorRepeatsUnsuccessfulCallsUpToItsCount() throws IOException {
        failFirst = 1;
        Response<ResponseData> response = service(1).sendPushToken(baseUrl + "/push", json("{}")).blockingFirst();
        assertEquals(200, response.getCode());
        assertEquals(2, hits.get());

        hits.set(0);
        failFirst = 5;
        response = service(2).sendPushToken(baseUrl + "/push", json("{}")).blockingFirst();
        assertEquals(3, hits.get());
        // Once the retries run out, the caller gets the last failing answer: code 500, no parsed
        // body, and the JSON only in the error body.
        assertEquals(500, response.getCode());
        assertNull(response.getBody());
        ResponseData error = new Gson().fromJson(new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8),
            ResponseData.class);
        assertEquals("5001", error.getReturnCode());
    }

    @Test
    public void defaultObserverSplitsSuccessFailureAndErrors() {
        List<String> calls = new ArrayList<>();
        // DefaultObserver routes onNext by the code in ResponseData and turns any onError into
        // onFail.
        DefaultObserver<ResponseData> observer = new DefaultObserver<ResponseData>() {
            @Override
            public void onSuccess(ResponseData result) {
                calls.add("ok:" + result.getReturnCode());
            }

            @Override
            public void onFail(int errorCode, ResponseData errorResult, String errorMessage) {
                calls.add("fail:" + errorCode + ":" + errorResult.getReturnCode() + ":" + errorMessage);
            }
        };
        ResponseData good = new ResponseData();
        good.setCode(200);
        good.setReturnCode("0");
        observer.onNext(good);
        ResponseData bad = new ResponseData();
        bad.setCode(403);
        bad.setReturnCode("9");
        bad.setMessage("denied");
        observer.onNext(bad);
        observer.onError(new IOException("down"));
        observer.onError(new IllegalStateException("odd"));
        assertEquals("ok:0", calls.get(0));
        assertEquals("fail:403:9:denied", calls.get(1));
        // Errors carry no server result, so errorResult has returnCode -1000. The code is -2 for
        // an IOException and -1 for any other throwable, and the message is the throwable's.
        assertEquals("fail:-2:-1000:down", calls.get(2));
        assertEquals("fail:-1:-1000:odd", calls.get(3));
    }

    @Test
    public void retryWhenFailResubscribesOnlyItsNumberOfTimes() {
        AtomicInteger tries = new AtomicInteger();
        // fromCallable runs the callable again on each resubscription, so tries counts attempts:
        // attempts 1 and 2 fail and attempt 3 succeeds.
        Observable<String> flaky = Observable.fromCallable(() -> {
            if (tries.incrementAndGet() < 3) {
                throw new IOException("try " + tries.get());
            }
            return "done";
        });
        // Two resubscriptions are allowed, which is just enough to reach the third attempt.
        assertEquals("done", flaky.retryWhen(new RetryWhenFail(2, 1L)).blockingFirst());

        tries.set(0);
        // With one resubscription only attempts 1 and 2 run. materialize turns the final error
        // into a notification, so its message, try 2, can be read without a thrown exception.
        Throwable error = flaky.retryWhen(new RetryWhenFail(1, 1L)).materialize().blockingFirst().getError();
        assertEquals("try 2", error.getMessage());
    }

    @Test
    public void serviceBodiesCarryTheirRealTypeForTheCommonInterceptor() throws IOException {
        byte[] content = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
        RequestBody body = RequestBodyProviders.create("application/json; charset=utf-8", content);
        // create packs the real content type and bytes as JSON into contentType, which
        // RequestContentBean reads back; writeTo still writes only the raw bytes.
        RequestContentBean bean = new Gson().fromJson(body.contentType(), RequestContentBean.class);
        assertEquals("application/json; charset=utf-8", bean.getContentType());
        assertEquals("{\"a\":1}", new String(bean.getContent(), StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        assertEquals("{\"a\":1}", out.toString("UTF-8"));
        // Unlike create, createReset's content type starts with the plain type it was given.
        assertTrue(RequestBodyProviders.createReset("text/plain", content).contentType().startsWith("text/plain"));
    }
}
