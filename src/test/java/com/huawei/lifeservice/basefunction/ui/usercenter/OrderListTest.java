/*
 * Runs the order list page against a local HttpServer at /service/user-order that records each
 * query and replies with the answer string. The page is built with the deal type, client id and
 * title that an order group row passes. openAndWait waits first for a request or for the page to
 * finish, then for rows or the empty notice. The tests differ in whether an account is signed in
 * before opening and in the answer: three orders over two months, no orders, or no account, in
 * which case no request may be sent and the page must finish.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import yedemo.AccountManager;
import yedemo.PreferenceStore;
import yedemo.ServiceServer;

/**
 * One order group's order list, asked of the service server (here one on 127.0.0.1) with the
 * group's deal type and client: orders come grouped under a header per month; an answer without
 * orders shows the empty notice; without a signed-in account the sign-in fails and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private HttpServer server;

    /**
     * Whether this list is empty is one of openAndWait's stop conditions.
     */
    private final List<String> queries = new ArrayList<>();

    /**
     * Must be non-null when a request arrives; the no-account test still sets it, so an unexpected
     * request gets a reply.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service/user-order", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Written before any test signs in or opens a page, so the first request already goes to
        // this server.
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The shared account is cleared so a sign-in from one test does not carry into the
        // no-account test.
        AccountManager.getInstance().account = null;
        AccountManager.getInstance().listeners.clear();
    }

    private OrderActivity openAndWait() throws InterruptedException {
        Intent intent = new Intent().putExtra("dealtype", "movie").putExtra("client_id", "c9")
                .putExtra("title", "Movie tickets");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // One 10-second deadline is shared by both waiting phases.
        long end = System.currentTimeMillis() + 10_000;
        // Phase one lasts until the first request arrives, the page finishes (the no-account case)
        // or time runs out.
        while (queries.isEmpty() && !activity.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Phase two runs only after a request was seen, and lasts until the adapter has rows or
        // the empty notice shows. With no request, control goes straight to the final idle.
        while (!queries.isEmpty() && activity.adapter.getCount() == 0
                && activity.findViewById(R.id.isw_hw_rela).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void ordersAreGroupedByMonth() throws Exception {
        AccountManager.getInstance().saveSignIn(new SignInHuaweiId("open-1", "token-1", "Ann"));
        // Three orders, newest first: two in one month and one in the month before; totallength
        // matches the count, and dealprice mixes a decimal with whole numbers.
        answer = "{\"code\":200,\"totallength\":3,\"orders\":["
                + "{\"title\":\"Film A\",\"dealprice\":35.5,\"status\":\"paid\",\"createddate\":\"2016-05-20 10:00\"},"
                + "{\"title\":\"Film B\",\"dealprice\":40,\"status\":\"paid\",\"createddate\":\"2016-05-02 09:00\"},"
                + "{\"title\":\"Film C\",\"dealprice\":28,\"status\":\"refunded\",\"createddate\":\"2016-04-11 18:30\"}]}";
        OrderActivity activity = openAndWait();
        assertTrue(queries.get(0).contains("dealtype=movie"));
        assertTrue(queries.get(0).contains("client_id=c9"));

        PinnedSectionListView list = activity.findViewById(R.id.order_listview);
        ListAdapter adapter = activity.adapter;
        // Each month gets a header row, so the rows are header, Film A, Film B, header, Film C =
        // 5; index 3 is the second header and index 4 is Film C.
        assertEquals(5, adapter.getCount());
        View header = adapter.getView(0, null, list);
        assertEquals("2016-05", ((TextView) header.findViewById(R.id.title_left)).getText().toString());
        View april = adapter.getView(3, null, list);
        assertEquals("2016-04", ((TextView) april.findViewById(R.id.title_left)).getText().toString());
        View order = adapter.getView(4, null, list);
        assertEquals("Film C", ((TextView) order.findViewById(R.id.order_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.isw_hw_rela).getVisibility());
    }

    @Test
    public void noOrdersShowsTheEmptyNotice() throws Exception {
        AccountManager.getInstance().saveSignIn(new SignInHuaweiId("open-1", "token-1", "Ann"));
        // An empty orders array with a total of 0 must show the empty notice rather than any
        // header rows.
        answer = "{\"code\":200,\"totallength\":0,\"orders\":[]}";
        OrderActivity activity = openAndWait();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.isw_hw_rela).getVisibility());
    }

    @Test
    public void withoutAnAccountTheListCloses() throws Exception {
        // Only a fallback in case a request is made; the test asserts that none is.
        answer = "{}";
        OrderActivity activity = openAndWait();
        // With no sign-in the page must finish before it sends any query.
        assertTrue(activity.isFinishing());
        assertTrue(queries.isEmpty());
    }
}
