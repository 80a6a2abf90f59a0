/*
 * Builds the retrieval service interface on a REST client with a Gson converter and the RxJava 3
 * adapter. Each test calls it against a fresh loopback HTTP server and blocks on the first
 * emission. setUp registers three fixed JSON answers by path and then starts the server, and every
 * handler records the raw request body in one shared list. The tests check what the client
 * serialised from the request objects. They also check how the answer objects expose nested JSON,
 * including a guide config embedded as a string and parsed a second time.
 */
package com.huawei.maps.businessbase.retrievalservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.retrievalservice.bean.GuideInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateInfo;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateRequest;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchConfigResponse;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Operation configs and the search config through the retrieval service interface against a
 * local server: the request carries the OperateRequest fields, the answer's config entries keep
 * their JSON value, and the guide tags parse from it as the text guide requester reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievalServiceTest {
    /**
     * Guide config that travels as a JSON string inside an entry's jsonValue, so it is parsed
     * twice: once with the answer and once more by the test into GuideInfo.
     */
    private static final String GUIDE_JSON = "{\"content\":[{\"text\":\"Hotels\",\"guideText\":[\"hotel\",\"inn\"],"
        + "\"guideTextId\":\"g-7\"}]}";

    /**
     * Shared by all handlers of one server; entries follow the order in which requests arrive.
     */
    private final List<String> bodies = new ArrayList<>();

    private HttpServer server;

    private String baseUrl;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        JsonObject config = new JsonObject();
        config.addProperty("language", "en");
        config.addProperty("iconUrl", "https://icons.example/hotel.png");
        config.addProperty("jsonValue", GUIDE_JSON);
        JsonObject operate = new JsonObject();
        operate.addProperty("returnCode", "0");
        // Built with Gson's tree types, so jsonValue is escaped as a string value rather than
        // nested as an object.
        com.google.gson.JsonArray configs = new com.google.gson.JsonArray();
        configs.add(config);
        operate.add("mapAppConfigs", configs);
        answer("/operate", operate.toString());
        answer("/config", "{\"returnCode\":\"0\",\"dynamicCardCloudData\":{\"cards\":[\"weather\"]}}");
        // Answer without dynamicCardCloudData, used for the null case.
        answer("/empty", "{\"returnCode\":\"0\"}");
        server.start();
        // The port is known only after binding to port 0.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            // Handlers run on the server's thread while the test reads the list, so additions are
            // guarded.
            synchronized (bodies) {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once; each test gets its own server and port.
        server.stop(0);
    }

    private RetrievalService service() {
        // Built for each call with two-second timeouts, so a missing answer fails the test within
        // seconds instead of leaving blockingFirst waiting.
        HttpClient httpClient = new HttpClient.Builder().connectTimeout(2000).readTimeout(2000).build();
        // No base URL is set here; each call passes the full URL of the local path.
        return new RestClient.Builder()
            .httpClient(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addSubmitAdapterFactory(RxJava3SubmitAdapterFactory.create())
            .build()
            .create(RetrievalService.class);
    }

    private static RequestBody json(Object request) {
        // Serialises with the app's Gson helper and wraps the UTF-8 bytes as a JSON body, since
        // the service methods take a prepared RequestBody.
        return RequestBodyProviders.createReset("application/json; charset=utf-8",
            GsonUtil.toJson(request).getBytes(NetworkConstant.UTF_8));
    }

    @Test
    public void guideTagsComeFromTheOperationConfigValue() {
        OperateRequest request = new OperateRequest();
        request.setType("textGuide");
        request.setLanguage("en");
        // blockingFirst waits on this thread for the single response the RxJava adapter emits.
        Response<OperateResponse> response = service().searchOperate(baseUrl + "/operate", json(request)).blockingFirst();

        // Only the operate path has been called, so the first recorded body is this request.
        JsonObject sent = new Gson().fromJson(bodies.get(0), JsonObject.class);
        assertEquals("textGuide", sent.get("type").getAsString());
        assertEquals("en", sent.get("language").getAsString());

        OperateInfo info = response.getBody().getMapAppConfigs().get(0);
        assertEquals("en", info.getLanguage());
        assertEquals("https://icons.example/hotel.png", info.getIconUrl());
        // jsonValue comes back as the original string, so it parses into the guide bean with its
        // content list.
        GuideInfo guide = GsonUtil.fromJson(info.getJsonValue(), GuideInfo.class);
        GuideInfo.GuideBean bean = guide.getContent().get(0);
        assertEquals("Hotels", bean.getText());
        assertEquals("g-7", bean.getGuideTextId());
        assertEquals("hotel", bean.getGuideText().get(0));
    }

    @Test
    public void searchConfigHandsOnTheDynamicCardJson() {
        Response<SearchConfigResponse> response =
            service().requestSearchConfig(baseUrl + "/config", json(new JsonObject())).blockingFirst();
        // The dynamic card data is read as raw JSON, so the cards array is taken by name without a
        // bean.
        assertEquals("weather",
            response.getBody().getDynamicCardCloudData().getAsJsonArray("cards").get(0).getAsString());

        Response<SearchConfigResponse> empty =
            service().requestSearchConfig(baseUrl + "/empty", json(new JsonObject())).blockingFirst();
        // A field missing from the answer stays null rather than becoming an empty object.
        assertNull(empty.getBody().getDynamicCardCloudData());
    }
}
