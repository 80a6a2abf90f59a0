/*
 * Runs HttpClient requests against an HttpServer on 127.0.0.1. The server's /api handler counts
 * hits and stores the method, raw query, body, X-App header and Content-Type of the last request.
 * It then replies with the status, charset and text the test chose. Each test builds its
 * HttpRequest with request() and checks what the server saw, together with what
 * SimpleStringHttpResponseParser returned or which exception execute threw. The two async tests
 * also set AppContext and a protocol config getter, which send the request along the async path;
 * tearDown resets the getter.
 */
package com.huawei.hvi.ability.component.http.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.parser.SimpleStringHttpResponseParser;
import com.huawei.hvi.ability.component.http.transport.entity.StringEntity;
import com.huawei.hvi.ability.component.http.transport.utils.ParamBuncher;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.HttpProtocolConfig;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * hvi's HttpClient against a server on 127.0.0.1 that this test starts and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;

    /**
     * Counts every attempt, including retries, so it measures how often the client really sent.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /**
     * The reply fields and the seen fields are volatile because the handler thread writes or reads
     * them while the test thread does the opposite.
     */
    private volatile int status = 200;

    private volatile String seenMethod;

    private volatile String seenQuery;

    private volatile String seenBody;

    private volatile String seenAppHeader;

    private volatile String seenContentType;

    /**
     * Used both to encode the reply and to name the charset in its Content-Type, so the right text
     * comes back only if the client decodes by that header.
     */
    private volatile String replyCharset = "UTF-8";

    private volatile String replyText;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            hits.incrementAndGet();
            seenMethod = exchange.getRequestMethod();
            seenQuery = exchange.getRequestURI().getRawQuery();
            seenAppHeader = exchange.getRequestHeaders().getFirst("X-App");
            seenContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                seenBody = out.toString("UTF-8");
            }
            // Without replyText the reply is "hello hvi" for 200 and "failed" for any other
            // status.
            String text = replyText != null ? replyText : (status == 200 ? "hello hvi" : "failed");
            byte[] reply = text.getBytes(replyCharset);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=" + replyCharset);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The getter sits on a singleton, so the value set by the async tests would otherwise
        // remain for later tests.
        HttpProtocolConfig.getInstance().protocolConfigGetter = null;
    }

    /**
     * Fills each field these tests rely on with empty defaults: no params, a default HttpConfig, a
     * fresh DelayAnalyzer, and empty query and form bunchers in UTF-8.
     */
    private HttpRequest request(HttpMethod method, String url) {
        HttpRequest request = new HttpRequest();
        request.method = method;
        request.url = url;
        request.params = new ArrayList<>();
        request.config = new HttpConfig();
        request.analyzer = new DelayAnalyzer();
        request.queryBuncher = buncher();
        request.formBuncher = buncher();
        return request;
    }

    private static ParamBuncher buncher() {
        ParamBuncher buncher = new ParamBuncher();
        buncher.params = new LinkedHashMap<>();
        buncher.charset = "UTF-8";
        return buncher;
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Test
    public void postSendsHeadersUrlParamsAndFormBodyAndParsesTheReply() throws IOException {
        HttpRequest request = request(HttpMethod.POST, url());
        // A param added here is sent as a request header. With no Content-Type param, the header
        // comes from the default config as "text/xml; charset=UTF-8".
        request.addParam("X-App", "hvi");
        request.queryBuncher.params.put("page", new NameValuePair("page", "2"));
        request.formBuncher.params.put("q", new NameValuePair("q", "wise video"));
        HttpContext context = new HttpContext();

        String body = new HttpClient(request, context).execute(new SimpleStringHttpResponseParser());

        assertEquals("hello hvi", body);
        assertEquals(1, hits.get());
        assertEquals("POST", seenMethod);
        // Query params go into the URL and form params into the body, both URL-encoded, so the
        // space becomes "+".
        assertEquals("page=2", seenQuery);
        assertEquals("q=wise+video", seenBody);
        assertEquals("hvi", seenAppHeader);
        assertEquals("text/xml; charset=UTF-8", seenContentType);
        // The reply status is stored in the context as a string.
        assertEquals("200", context.getStatusCode());
    }

    @Test
    public void aContentTypeParamWinsOverTheConfiguredOne() throws IOException {
        HttpRequest request = request(HttpMethod.GET, url());
        // A Content-Type param replaces the configured text/xml value; a null context is also
        // accepted.
        request.addParam("Content-Type", "application/json");

        new HttpClient(request, null).execute(new SimpleStringHttpResponseParser());

        assertEquals("GET", seenMethod);
        assertEquals("application/json", seenContentType);
    }

    @Test
    public void theReplyIsReadInTheCharsetItsContentTypeNames() throws IOException {
        replyCharset = "GBK";
        // GBK bytes for two CJK characters; decoding them as UTF-8 would not give the same text
        // back.
        replyText = "\u4f60\u597d hvi";

        String body = new HttpClient(request(HttpMethod.GET, url()), null).execute(new SimpleStringHttpResponseParser());

        assertEquals("\u4f60\u597d hvi", body);
    }

    @Test
    public void serverErrorIsRetriedUpToMaxRetriesThenThrown() {
        status = 500;
        HttpRequest request = request(HttpMethod.GET, url());
        // maxRetries 2 means three attempts in all, and the context keeps the last status, 500.
        request.config.maxRetries = 2;
        HttpContext context = new HttpContext();
        try {
            new HttpClient(request, context).execute(new SimpleStringHttpResponseParser());
            fail("a 500 reply must end in IOException");
        } catch (IOException expected) {
            // the first attempt and two retries
            assertEquals(3, hits.get());
            assertEquals("500", context.getStatusCode());
        }
    }

    @Test
    public void abortedContextSendsNothingAndIsNotRetried() throws IOException {
        HttpRequest request = request(HttpMethod.GET, url());
        request.config.maxRetries = 3;
        HttpContext context = new HttpContext();
        // With the "aborted" attribute set, execute throws AbortRuntimeException before
        // connecting, so hits stays 0 and no retry happens.
        context.setAttribute("aborted", Boolean.TRUE);
        HttpClient client = new HttpClient(request, context);
        try {
            client.execute(new SimpleStringHttpResponseParser());
            fail("an aborted request must not run");
        } catch (AbortRuntimeException expected) {
            assertEquals(0, hits.get());
        }
        // shouldRetry is false for the aborted client even after an IOException, and also false
        // for a ConnectException on a fresh client with a null context and the default config.
        assertFalse(client.shouldRetry(1, new IOException("read failed")));
        assertFalse(new HttpClient(request(HttpMethod.GET, url()), null).shouldRetry(1, new ConnectException()));
    }

    @Test
    public void getSendsItsQueryParamsInTheUrl() throws IOException {
        HttpRequest get = request(HttpMethod.GET, url());
        get.queryBuncher.params.put("q", new NameValuePair("q", "wise video"));

        String body = new HttpClient(get, null).execute(new SimpleStringHttpResponseParser());

        assertEquals("hello hvi", body);
        assertEquals("GET", seenMethod);
        assertEquals("q=wise+video", seenQuery);
        // A GET sends no body, so the handler reads an empty stream and records "".
        assertEquals("", seenBody);
    }

    @Test
    public void formParamsNeedPostAndNoBody() {
        // A GET with form params is refused, and so is a POST with both form params and a body.
        // hits stays 0, so both are refused before anything is sent.
        HttpRequest get = request(HttpMethod.GET, url());
        get.formBuncher.params.put("q", new NameValuePair("q", "x"));
        try {
            new HttpClient(get, null).execute(new SimpleStringHttpResponseParser());
            fail("GET with body params must be refused");
        } catch (IOException expected) {
            assertEquals("Form request but no POST method!", expected.getMessage());
        }

        HttpRequest post = request(HttpMethod.POST, url());
        post.formBuncher.params.put("q", new NameValuePair("q", "x"));
        post.entity = new StringEntity("{}", "UTF-8");
        try {
            new HttpClient(post, null).execute(new SimpleStringHttpResponseParser());
            fail("body params beside a body must be refused");
        } catch (IOException expected) {
            assertEquals("Form request but with request body!", expected.getMessage());
        }
        assertEquals(0, hits.get());
    }

    @Test
    public void asyncRequestOverHttp2ConfigPostsThroughTheRestClient() throws IOException {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // Async mode with a getter returning "2" takes the async path. The entity is sent as the
        // body, and timeoutSequences holds a single 5000 entry.
        HttpProtocolConfig.getInstance().protocolConfigGetter = () -> "2";
        HttpRequest request = request(HttpMethod.POST, url());
        request.async = true;
        request.addParam("X-App", "hvi");
        request.entity = new StringEntity("{\"id\":7}", "UTF-8");
        request.config.timeoutSequences = new int[] {5000};
        HttpContext context = new HttpContext();

        String body = new HttpClient(request, context).execute(new SimpleStringHttpResponseParser());

        assertEquals("hello hvi", body);
        assertEquals("POST", seenMethod);
        assertEquals("{\"id\":7}", seenBody);
        assertEquals("hvi", seenAppHeader);
        assertEquals("200", context.getStatusCode());
        // The local server speaks HTTP/1.1, so the protocol attribute reads "http/1.1", and the
        // peer address is stored under "HTTP-Response-BGPip".
        assertEquals("http/1.1", context.getAttribute("protocol"));
        assertEquals("127.0.0.1", context.getAttribute("HTTP-Response-BGPip"));
    }

    @Test
    public void asyncErrorReplyIsParsedFromTheErrorBody() throws IOException {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // With "3" the request also goes async. The 503 reply is not thrown: its error body
        // "failed" is parsed and returned after a single attempt, and the status 503 is stored in
        // the context.
        HttpProtocolConfig.getInstance().protocolConfigGetter = () -> "3";
        status = 503;
        HttpRequest request = request(HttpMethod.POST, url());
        request.async = true;
        request.entity = new StringEntity("{}", "UTF-8");
        HttpContext context = new HttpContext();

        String body = new HttpClient(request, context).execute(new SimpleStringHttpResponseParser());

        assertEquals("failed", body);
        assertEquals(1, hits.get());
        assertEquals("503", context.getStatusCode());
    }
}
