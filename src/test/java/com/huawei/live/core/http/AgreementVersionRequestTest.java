/*
 * Starts a local HTTP server on a free loopback port and points the agreement service's route at
 * it through a system property, so the real request code runs end to end. The handler records the
 * last request path and body and always answers the same two-entry JSON body, with the status
 * taken from the status field, which tests set to 500 for failure. Privacy consent is switched off
 * in setUp, so the tests also show this request goes out without consent. tearDown clears the
 * property and stops the server.
 */
package com.huawei.live.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.AgreementVersionRsp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A whole request of live.core's service interface: the agreement-version query (the one request
 * allowed before privacy consent) is encoded, sent to the routed server on 127.0.0.1 and its
 * answer decoded into the response type, which fills the agreement-version cache; a server error
 * becomes a response with the HTTP status and leaves the cache empty.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementVersionRequestTest {
    private static final String ROUTE = "grs.com.huawei.cloud.agreementservice.COMMONAPI";

    private HttpServer server;

    /**
     * Written on the server's thread and read by the test thread, hence volatile; holds the path
     * of the last request seen.
     */
    private volatile String requestPath;

    private volatile String requestBody;

    /**
     * Status the handler replies with; the JSON body is the same whatever the status.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws IOException {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        LivesSpManager.getInstance().setAgreePrivacy(false);
        // Port 0 lets the system pick a free port, which is read back below to build the route
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // One entry per agreement type the request asks for; the cache test reads their
            // latestVersion values.
            byte[] answer = ("{\"code\":\"0\",\"msg\":\"ok\",\"versionInfo\":["
                + "{\"agrType\":143,\"country\":\"cn\",\"branchId\":1,\"latestVersion\":20231201},"
                + "{\"agrType\":10034,\"country\":\"cn\",\"branchId\":1,\"latestVersion\":20231202}]}")
                .getBytes(StandardCharsets.UTF_8);
            // Passing the exact body length sends the response with a fixed Content-Length.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The route keeps the /tms root, so the request path checked below is that root with the
        // endpoint path appended.
        System.setProperty(ROUTE, "http://127.0.0.1:" + server.getAddress().getPort() + "/tms");
    }

    @After
    public void tearDown() {
        System.clearProperty(ROUTE);
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void queryGoesToTheRoutedServerAndIsDecoded() {
        AgreementVersionRsp rsp = ServiceInterface.getInstance().queryAgreementVersion();

        assertEquals("/tms/user/getVersion", requestPath);
        assertTrue(requestBody, requestBody.contains("\"agrType\":143"));
        assertTrue(requestBody, requestBody.contains("\"agrType\":10034"));
        assertNotNull(rsp);
        assertEquals("0", rsp.getCode());
        assertEquals(2, rsp.getVersionInfo().size());
        // Entries keep the order of the server's array, so index 1 is the second entry of the
        // answer.
        assertEquals(10034, rsp.getVersionInfo().get(1).getAgrType());
    }

    @Test
    public void versionCacheLoadsTheVersionsOfBothAgreements() {
        AgreementVersionCacheData data = new AgreementVersionCache().getSync();

        assertNotNull(data);
        // The first answer entry's version lands in the protocol field and the second's in the
        // privacy field.
        assertEquals(20231201L, data.getProtocolVersion());
        assertEquals(20231202L, data.getPrivacyVersion());
    }

    @Test
    public void versionCacheGivesNothingWhenTheServerFails() {
        status = 500;
        // A 500 leaves the cache with no data, so getSync returns null rather than a partly filled
        // object.
        assertEquals(null, new AgreementVersionCache().getSync());
    }

    @Test
    public void serverErrorBecomesResponseWithTheStatusCode() {
        status = 500;
        AgreementVersionRsp rsp = ServiceInterface.getInstance().queryAgreementVersion();

        assertNotNull(rsp);
        // The HTTP status becomes the response code string, even though the body, which still
        // parses, says code 0.
        assertEquals("500", rsp.getCode());
    }
}
