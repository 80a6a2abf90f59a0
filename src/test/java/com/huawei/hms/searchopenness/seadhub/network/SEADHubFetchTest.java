/*
 * Exercises NetworkManager's slot advertisement fetch, policy sync and feedback calls against an
 * HttpServer on 127.0.0.1. The server's port is published through the "seadhub.server.url" system
 * property before the hub is initialized. The server handler records each request as its path,
 * Authorization header and body in received, and replies with whatever answer holds. Each test
 * therefore sets answer first, then checks both the recorded request and the parsed or refused
 * reply returned by blockingFirst. A refused reply reaches the caller as a RuntimeException
 * wrapping a RequestException, and assertRefused checks its code and retCode. The last tests call
 * the validation, JSON and signing utilities directly.
 */
package com.huawei.hms.searchopenness.seadhub.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.searchopenness.seadhub.bean.SEADInfo;
import com.huawei.hms.searchopenness.seadhub.exception.RequestException;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Feedback;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.Slot;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.policy.SEADPolicyResponse;
import com.huawei.hms.searchopenness.seadhub.utils.EncryptUtil;
import com.huawei.hms.searchopenness.seadhub.utils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SEAD hub card fetch as SEADQuickCard runs it: NetworkManager.requestSEADHub posts the slot
 * request to the hub (the server set by "seadhub.server.url", here one on this machine), checks the
 * answer and stamps each ad with its slot, request, channel and template.
 */
@RunWith(RobolectricTestRunner.class)
public class SEADHubFetchTest {
    /**
     * Success reply with two slots. Slot s1 has a template with an instance id and a location,
     * plus two ads, where the second ad has only an id. Slot s2 has an empty ads list. Only the
     * first slot is read back below.
     */
    private static final String OK_ANSWER = "{\"code\":\"000000\",\"requestId\":\"r1\",\"data\":{\"slots\":["
            + "{\"slotId\":\"s1\",\"retCode\":\"0\",\"template\":{\"instanceId\":\"card-7\",\"templateLocation\":\"hap://card/x\"},"
            + "\"ads\":[{\"id\":\"ad1\",\"adProductType\":\"APP\"},{\"id\":\"ad2\"}]},"
            + "{\"slotId\":\"s2\",\"ads\":[]}]}}";

    private HttpServer server;

    /**
     * Written from the server's handler thread and read from the test thread, hence the
     * CopyOnWriteArrayList; entries are kept in arrival order, so index 0 is a test's first call.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * Volatile because the test thread writes it and the handler thread reads it; it starts as
     * OK_ANSWER and stays at whatever value a test last set.
     */
    private volatile String answer = OK_ANSWER;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the server records whatever path the client chose
        // instead of routing on it; the body is read fully before any reply is sent.
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // The entry format "path Authorization body" is what the startsWith and contains
                // checks rely on; a request without an Authorization header records the word null,
                // since getFirst returns null.
                received.add(exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("Authorization") + " "
                        + out.toString(StandardCharsets.UTF_8));
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Always status 200 with the exact byte length, so every refusal in these tests comes
            // from the JSON content, not from the HTTP status.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL is read at fetch time, not only by init: noServerSetFailsTheFetch clears it
        // after init and the fetch then fails.
        System.setProperty("seadhub.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The "author-9" passed here reappears as the Digest username in the Authorization header
        // asserted below.
        SEADHub.getInstance().init(ApplicationProvider.getApplicationContext(), "author-9", false);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a URL pointing at a stopped server from reaching later
        // tests; stop(0) closes without a grace period.
        System.clearProperty("seadhub.server.url");
        server.stop(0);
    }

    /**
     * Request for slot s1, limited to country CN and at most two ads. A null query leaves the
     * search context out of the body, and a non-null one adds it, as the first two tests assert.
     */
    private static SEADRequest slotRequest(String query) {
        return new SEADRequest.Builder("s1")
                .setAllowCountry(Collections.singletonList("CN"))
                .setMaxCount(2)
                .setQueryString(query)
                .build();
    }

    @Test
    public void fetchStampsAdsOfSlotsWithAds() {
        // The overload without a request type posts to the plain slot advertisement path;
        // blockingFirst waits for the first response, so received is complete once it returns.
        SEADHubResponse response = NetworkManager.requestSEADHub("req-1",
                Collections.singletonList(slotRequest(null))).blockingFirst();

        assertEquals(1, received.size());
        String request = received.get(0);
        assertTrue(request, request.startsWith("/sead/api/hub/sdk/slot/advertisement Digest username=author-9,realm=hub,"));
        assertTrue(request, request.contains("\"requestId\":\"req-1\""));
        // Field order is checked literally: id, then constraint with allowCountryList and
        // maxCount. Reordering the request bean's fields breaks this assertion.
        assertTrue(request, request.contains("\"id\":\"s1\",\"constraint\":{\"allowCountryList\":[\"CN\"],\"maxCount\":2}}"));
        // no query: no search context
        assertFalse(request, request.contains("\"context\""));

        // getSlots yields raw JSON elements, so each slot is parsed again with the shared Gson
        // before its ads can be read; here ad1 keeps adProductType APP.
        Slot slot = CommonDataManager.getInstance().getGson().fromJson(response.getData().getSlots().get(0), Slot.class);
        assertEquals(2, slot.getSEADHubAds().size());
        SEADInfo ad = slot.getSEADHubAds().get(0);
        assertEquals("ad1", ad.getId());
        assertEquals("APP", ad.getAdProductType());
    }

    @Test
    public void searchRequestGoesToSearchPathWithQueryContext() {
        // The search type changes both path and body: the query "coffee" is wrapped as a context
        // of type 627, and a media block with the app's package name is added.
        NetworkManager.requestSEADHub(SEADRequestType.REQUEST_TYPE_SEARCH, "req-2",
                Arrays.asList(slotRequest("coffee"))).blockingFirst();

        String request = received.get(0);
        assertTrue(request, request.startsWith("/sead/api/hub/sdk/search/slot/advertisement "));
        assertTrue(request, request.contains("\"context\":{\"type\":\"627\",\"context\":{\"query\":\"coffee\"}}"));
        assertTrue(request, request.contains("\"media\":{\"contentPublisher\":{\"app\":{\"packageName\":"));
    }

    @Test
    public void policySyncAndFeedbackGoToTheirPaths() {
        // Policy data is keyed by slot id instead of holding a slots array. This same answer also
        // serves the feedback call below, whose message "ok" comes from it.
        answer = "{\"code\":\"000000\",\"message\":\"ok\",\"data\":{\"s1\":{\"enabled\":true}}}";
        SEADPolicyResponse policy = NetworkManager.requestSEADPolicy("req-4", Arrays.asList("s1", "s2")).blockingFirst();
        assertEquals("000000", policy.getCode());
        assertTrue(policy.getData().has("s1"));
        String request = received.get(0);
        assertTrue(request, request.startsWith("/sead/api/slot/configuration/sync Digest username=author-9,"));
        // The body starts with requestId, then slotIds, then systemCountry, in that order.
        assertTrue(request, request.contains("{\"requestId\":\"req-4\",\"slotIds\":[\"s1\",\"s2\"],\"systemCountry\":"));

        Feedback feedback = new Feedback();
        feedback.setSlotId("s1");
        feedback.setType("dislike");
        assertEquals("ok", NetworkManager.feedback(feedback).blockingFirst().getMessage());
        // Feedback is this test's second request, so its record sits at index 1; only its path is
        // checked, not its Authorization header.
        assertTrue(received.get(1), received.get(1).startsWith("/sead/api/hub/slot/feedback "));
        assertTrue(received.get(1), received.get(1).contains("{\"slotId\":\"s1\",\"type\":\"dislike\"}"));
    }

    @Test
    public void refusedAnswersReachSubscriberAsRequestException() {
        // A non-success code gives code -1 and repeats the server's code as retCode. A success
        // code gives code -2 in each remaining case: missing data (900013), an empty slots list
        // (900017), a slot with no ads or no template (900016), or a slot that is not an object
        // (900015).
        assertRefused("{\"code\":\"100002\"}", -1, "100002");
        assertRefused("{\"code\":\"000000\"}", -2, "900013");
        assertRefused("{\"code\":\"000000\",\"data\":{\"slots\":[]}}", -2, "900017");
        assertRefused("{\"code\":\"000000\",\"data\":{\"slots\":[{\"slotId\":\"s1\",\"ads\":[]}]}}", -2, "900016");
        // ads but no template
        assertRefused("{\"code\":\"000000\",\"data\":{\"slots\":[{\"ads\":[{\"id\":\"a\"}]}]}}", -2, "900016");
        assertRefused("{\"code\":\"000000\",\"data\":{\"slots\":[\"text\"]}}", -2, "900015");
    }

    /**
     * If the reply is accepted, fail throws an AssertionError. That is an Error, not a
     * RuntimeException, so the catch below does not swallow it and the test fails.
     */
    private void assertRefused(String json, int code, String retCode) {
        answer = json;
        try {
            NetworkManager.requestSEADHub("req-3", Collections.singletonList(slotRequest(null))).blockingFirst();
            fail("accepted " + json);
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            assertTrue(json + " gave " + e, cause instanceof RequestException);
            assertEquals(code, ((RequestException) cause).getCode());
            assertEquals(retCode, ((RequestException) cause).getRetCode());
        }
    }

    @Test
    public void noServerSetFailsTheFetch() {
        // Cleared after init, so the fetch throws an IllegalArgumentException that is not wrapped.
        // received stays empty, which shows no request reached the server.
        System.clearProperty("seadhub.server.url");
        try {
            NetworkManager.requestSEADHub("req-5", Collections.singletonList(slotRequest(null))).blockingFirst();
            fail("fetched without a server");
        } catch (IllegalArgumentException expected) {
            assertTrue(received.isEmpty());
        }
    }

    @Test
    public void cardAnswerNeedsTemplateLocation() throws Exception {
        SEADHubResponse noLocation = CommonDataManager.getInstance().getGson().fromJson(
                "{\"code\":\"000000\",\"data\":{\"slots\":[{\"template\":{\"instanceId\":\"c\"},\"ads\":[{\"id\":\"a\"}]}]}}",
                SEADHubResponse.class);
        // validateResponse accepts a template without templateLocation, while validateCardResponse
        // refuses the same response with retCode 900016, so the card check is the stricter one.
        NetworkManager.validateResponse(noLocation);
        try {
            NetworkManager.validateCardResponse(noLocation);
            fail();
        } catch (RequestException e) {
            assertEquals("900016", e.getRetCode());
        }
    }

    @Test
    public void altParserKeepsWholeNumbersWhole() {
        Map<String, String> alt = new LinkedHashMap<>();
        // The extra true selects the alternative number handling: 42 stays "42" and 4.5 stays
        // "4.5". The two-argument form below turns 42 into "42.0".
        JsonUtils.jsonToStringMap("{\"n\":42,\"f\":4.5,\"s\":\"x\",\"o\":{\"k\":1}}", alt, true);
        assertEquals("42", alt.get("n"));
        assertEquals("4.5", alt.get("f"));
        assertEquals("x", alt.get("s"));
        Map<String, String> plain = new LinkedHashMap<>();
        JsonUtils.jsonToStringMap("{\"n\":42}", plain);
        assertEquals("42.0", plain.get("n"));
    }

    @Test
    public void noSigningKeyGivesNoSignature() {
        // For this key name the HMAC call returns an empty string instead of throwing. byte2HexStr
        // writes two upper-case hex digits per byte, so 0x0A and 0xFF give "0AFF".
        assertEquals("", EncryptUtil.encryptSeadHmacSHA256("timestamp=1&body={}", "seadhub_seadhub_hmactoken"));
        assertEquals("0AFF", EncryptUtil.byte2HexStr(new byte[] {0x0A, (byte) 0xFF}));
    }
}
