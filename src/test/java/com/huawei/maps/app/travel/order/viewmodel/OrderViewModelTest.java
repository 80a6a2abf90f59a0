/*
 * Runs OrderViewModel's order list, order detail and charge requests against a JDK HttpServer on a
 * loopback port, so real HTTP goes out and real JSON comes back. Before each test the server
 * starts and a system property points the travel root at it. The delegate is then initialised, the
 * cached travel address cleared and the travel manager configured, and a signed-in account with a
 * fresh token is installed. After each test the account, the property and the server are torn
 * down. Tests set canned answers by path, watch the view model's LiveData through record, and wait
 * with idleUntil.
 */
package com.huawei.maps.app.travel.order.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.utils.account.AccountApi;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.travel.init.response.bean.PageRequest;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The order view model behind the order list and order detail pages, against a local travel
 * server that the GRS route points the travel manager at, as the travel home page does.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderViewModelTest {
    /**
     * Request paths the server matches exactly; they are the keys of both answers and received.
     */
    private static final String LIST = "/mapapp/v1/petaltravels/getOrderListV1";
    private static final String DETAIL = "/mapapp/v1/petaltravels/order/getOrderDetail";
    private static final String CHARGE = "/mapapp/v1/petaltravels/order/getOrderChargeDetail";

    private HttpServer server;

    /** path -> "status body" the server answers */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    /** path -> "AccessToken header|request body" the server received */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Before
    public void startTravelServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below through getAddress; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One root context catches every path, and each exchange records its token and body before
        // it answers from the answers map.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                // Only the last request per path is kept; a missing AccessToken header is recorded
                // as the text null through string concatenation.
                received.put(path, exchange.getRequestHeaders().getFirst("AccessToken") + "|"
                    + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            String answer = answers.getOrDefault(path, "404 {}");
            // For an answer such as 200 {...} the first space is at index 3, which splits the
            // status 200 from the body; paths with no answer get 404 with {}.
            int space = answer.indexOf(' ');
            byte[] body = answer.substring(space + 1).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length goes out with the headers, so it must be known before the body bytes
            // are written.
            exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, space)), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The address carries the port the server was actually given.
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());

        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // the travel address is asked of GRS afresh for this server
        MapHttpClient.travelAddress = null;
        TravelUtil.configureTravelManager(MapHttpClient.getTravelUrl());

        // a signed-in account whose token is fresh
        Account account = new Account();
        account.setAccessToken("at-test");
        AccountApi api = AccountFactory.getAccountApi();
        api.setAccount(account);
        // Setting lastRefreshTime to now marks the token as just refreshed, and the requests carry
        // at-test as shown by the assertions.
        api.lastRefreshTime = System.currentTimeMillis();
    }

    @After
    public void stopTravelServer() {
        // Clearing the account and the property keeps later tests from seeing this test's login or
        // address; stop(0) closes the server without waiting.
        AccountFactory.getAccountApi().setAccount(null);
        System.clearProperty("grs.com.huawei.travel.ROOT");
        server.stop(0);
    }

    @Test
    public void orderListCarriesTheAccountTokenAndPostsTheServersPage() throws InterruptedException {
        answers.put(LIST, "200 {\"returnCode\":\"000000\",\"data\":{\"pageNo\":1,\"totalCount\":2,"
            + "\"orderList\":[{\"orderId\":\"o-1\",\"orderStatus\":\"6\"},{\"orderId\":\"o-2\",\"orderStatus\":\"7\"}]}}");
        OrderViewModel viewModel = new OrderViewModel();
        // The recorder is attached before the request so that the first posted value is caught.
        List<PetalOrderListDTO> posted = record(viewModel.petalOrderListDTOMutableLiveData);

        // The call returns before the answer; the page reaches the LiveData only after the network
        // work finishes and the main looper runs.
        viewModel.getOrderList(new PageRequest(1, 10));
        idleUntil(() -> !posted.isEmpty());

        PetalOrderListDTO page = posted.get(0);
        assertNotNull(page);
        assertEquals(2, page.getTotalCount());
        assertEquals("o-1", page.getOrderList().get(0).getOrderId());
        assertEquals("o-2", page.getOrderList().get(1).getOrderId());
        String request = received.get(LIST);
        // The header part of the record comes before the first bar, so at-test| shows that the
        // account token went out as AccessToken; the body carries pageNo 1 and pageSize 10 from
        // PageRequest(1, 10).
        assertTrue(request, request.startsWith("at-test|"));
        assertTrue(request, request.contains("\"pageNo\":1") && request.contains("\"pageSize\":10"));
    }

    @Test
    public void orderInfoJoinsTheDetailAndTheChargeOfOneOrder() throws InterruptedException {
        // Detail and charge are separate endpoints; getOrderInfo asks both for o-1 and posts one
        // OrderTotalInfo that joins them.
        answers.put(DETAIL, "200 {\"returnCode\":\"000000\",\"data\":{\"order\":{\"orderId\":\"o-1\",\"orderStatus\":\"6\"}}}");
        answers.put(CHARGE, "200 {\"returnCode\":\"000000\",\"data\":{\"totalPrice\":23.5,\"needPayPrice\":20.0}}");
        OrderViewModel viewModel = new OrderViewModel();
        List<OrderTotalInfo> posted = record(viewModel.orderTotalInfoLiveData);

        viewModel.getOrderInfo("o-1", new CompositeDisposable());
        idleUntil(() -> !posted.isEmpty());

        OrderTotalInfo info = posted.get(0);
        assertTrue(info.isSuccess());
        assertEquals("o-1", info.getOrderDetail().getOrder().getOrderId());
        assertEquals(23.5, info.getChargeDetailDTO().getTotalPrice(), 0.001);
        // The detail request names the order in its JSON body, and the charge request carries the
        // token too.
        assertTrue(received.get(DETAIL), received.get(DETAIL).contains("\"orderId\":\"o-1\""));
        assertTrue(received.get(CHARGE), received.get(CHARGE).startsWith("at-test|"));
    }

    @Test
    public void chargeDetailWithAnotherReturnCodeIsNoSuccessButKeepsItsData() throws InterruptedException {
        // The HTTP status is 200, but the return code differs from 000000, which the result
        // reports as no success while still parsing the data.
        answers.put(CHARGE, "200 {\"returnCode\":\"110001\",\"data\":{\"totalPrice\":9.0}}");
        List<OrderTotalInfo> results = new ArrayList<>();

        // This call hands its result to a callback, here results::add, instead of posting to
        // LiveData.
        new OrderViewModel().getOrderChargeDetail("o-2", results::add);
        idleUntil(() -> !results.isEmpty());

        assertFalse(results.get(0).isSuccess());
        assertEquals(9.0, results.get(0).getChargeDetailDTO().getTotalPrice(), 0.001);
    }

    @Test
    public void anErrorAnswerPostsNoPageAndAFailedOrder() throws InterruptedException {
        // All three paths fail with HTTP 500 and the same return code.
        answers.put(LIST, "500 {\"returnCode\":\"100500\",\"returnDesc\":\"busy\"}");
        answers.put(DETAIL, "500 {\"returnCode\":\"100500\",\"returnDesc\":\"busy\"}");
        answers.put(CHARGE, "500 {\"returnCode\":\"100500\",\"returnDesc\":\"busy\"}");
        OrderViewModel viewModel = new OrderViewModel();
        List<PetalOrderListDTO> pages = record(viewModel.petalOrderListDTOMutableLiveData);
        List<OrderTotalInfo> orders = record(viewModel.orderTotalInfoLiveData);

        viewModel.getOrderList(new PageRequest(1, 10));
        viewModel.getOrderInfo("o-3", new CompositeDisposable());
        // The wait ends only once both lists hold a value.
        idleUntil(() -> !pages.isEmpty() && !orders.isEmpty());

        // a failed list is null, unlike an empty page
        assertNull(pages.get(0));
        assertFalse(orders.get(0).isSuccess());
        // The failed order carries neither a detail part nor a charge part.
        assertNull(orders.get(0).getOrderDetail());
        assertNull(orders.get(0).getChargeDetailDTO());
    }

    /**
     * observeForever needs no lifecycle owner and is not removed here, so the list collects every
     * posted value in order, including null.
     */
    private static <T> List<T> record(androidx.lifecycle.LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        liveData.observeForever(observer);
        return values;
    }

    /** Idles the main looper while the network threads work, until the condition holds (at most 15 s). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up 15 000 ms from now.
        long end = System.currentTimeMillis() + 15_000;
        // An idle comes first so that values already queued count before any sleep; the loop then
        // sleeps 20 ms and idles again, which delivers posts from other threads on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails here with the
        // message instead of later on an empty list.
        assertTrue("no answer within 15 s", condition.getAsBoolean());
    }
}
