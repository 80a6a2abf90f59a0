/*
 * Calls the agreement terms-management REST interface against a local HttpServer on a free
 * loopback port. setUp starts a server that logs each request as "path content-type body". The
 * server picks its JSON answer by path suffix: a version list for /query, error 10003 for /sign,
 * and errorCode 0 for anything else. service builds a new RestClient with Gson conversion and an
 * RxJava3 adapter for each call. Each test blocks for the first emission and checks both the
 * parsed body and what the server received; tearDown stops the server.
 */
package com.huawei.petal.ride.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.tmsservice.bean.TmsServiceResp;
import com.huawei.petal.ride.agreement.bean.dto.request.AgreementQueryResp;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementSignRecordResp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The terms-management calls of the privacy agreement: version query, signing and sign records,
 * posted as forms to the URL given per call, answered with the TMS error code.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTmsServiceTest {
    private HttpServer server;

    private String baseUrl;

    /**
     * The handler runs on the server's thread while the test thread reads, so the log is a
     * concurrent list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 asks the system for any free port; the real port is read after start to build
        // baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // One line per request, in the form "path content-type body", so tests can check it
            // with startsWith and endsWith.
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer;
            // Matching on the path ending lets the URL given to each call choose which canned
            // answer comes back.
            if (path.endsWith("/query")) {
                answer = "{\"errorCode\":0,\"needSign\":true,\"versionInfo\":[{\"agrType\":118,\"country\":\"CN\","
                        + "\"matchedVersion\":20230101,\"latestVersion\":20240601,\"needSign\":true}]}";
            } else if (path.endsWith("/sign")) {
                answer = "{\"errorCode\":10003,\"errorMessage\":\"invalid token\"}";
            } else {
                answer = "{\"errorCode\":0}";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Status 200 even for the refused signature: the failure is carried only in the body's
            // errorCode.
            exchange.sendResponseHeaders(200, out.length);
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

    private AgreementTmsService service() {
        // Two-second connect and read timeouts keep a stalled call from hanging the test.
        HttpClient httpClient = new HttpClient.Builder().connectTimeout(2000).readTimeout(2000).build();
        return new RestClient.Builder()
                .httpClient(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
                .build()
                .create(AgreementTmsService.class);
    }

    /**
     * The body is JSON text sent under a form-urlencoded media type; it is not encoded as
     * key=value pairs.
     */
    private static RequestBody form(String request) {
        // as AgreementRequestHelper builds its bodies
        return RequestBodyProviders.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), request);
    }

    @Test
    public void aVersionQueryTellsWhetherTheUserMustSignAndWhichVersions() {
        // blockingFirst waits on the test thread for the first response the adapter emits.
        Response<AgreementQueryResp> response = service()
                .queryVersions(baseUrl + "/agreement/query", form("{\"agrInfo\":[{\"agrType\":118}]}"))
                .blockingFirst();
        AgreementQueryResp body = response.getBody();
        assertEquals(0, body.getErrorCode());
        assertTrue(body.isNeedSign());
        assertEquals(1, body.getVersionInfo().size());
        // The latest and matched versions differ, so a swap of the two fields would fail here.
        assertEquals(20240601L, body.getVersionInfo().get(0).getLatestVersion());
        assertEquals(20230101L, body.getVersionInfo().get(0).getMatchedVersion());
        // no history in the answer: an empty list, never null
        assertTrue(body.getHistoryVersionInfo().isEmpty());
        // Only the start of the content type is checked, so a charset suffix after it does not
        // matter.
        assertTrue(requests.get(0).startsWith("/agreement/query application/x-www-form-urlencoded"));
        // The body reaches the server byte for byte as the JSON string given to form.
        assertTrue(requests.get(0).endsWith("{\"agrInfo\":[{\"agrType\":118}]}"));
    }

    @Test
    public void aRefusedSignatureCarriesTheServiceErrorCode() {
        // The HTTP call succeeds, and the refusal shows up only as code 10003 with its message in
        // the parsed body.
        TmsServiceResp signed = service().signAgreement(baseUrl + "/agreement/sign", form("{}")).blockingFirst().getBody();
        assertEquals(10003, signed.getErrorCode());
        assertEquals("invalid token", signed.getErrorMessage());

        // "/records" matches neither suffix, so the server's default answer with errorCode 0 comes
        // back.
        AgreementSignRecordResp records = service()
                .querySignRecords(baseUrl + "/agreement/records", form("{}")).blockingFirst().getBody();
        assertEquals(0, records.getErrorCode());
        assertFalse(requests.isEmpty());
    }
}
