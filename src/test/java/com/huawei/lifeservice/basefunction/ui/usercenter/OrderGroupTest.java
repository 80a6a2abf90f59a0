/*
 * Runs the order-group page against a local HttpServer that records each request's query string
 * and replies with whatever JSON the test put in answer. setUp starts the server on a free port,
 * points the service URL preference at it and saves a signed-in account, so the page's request
 * carries that account. tearDown stops the server and clears the account and its listeners, so
 * later tests start signed out. openAndWait builds the page and polls until the progress layout
 * hides; the tests then read the list adapter, the error layout and the activity that the first
 * row starts.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;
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
 * The signed-in user's order groups, asked of the service server (here one on 127.0.0.1): only the
 * groups marked shown are listed; an order entry opens the order list with its deal type, client and
 * title; a failed answer shows the error layout.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGroupTest {
    private HttpServer server;

    /**
     * Query strings in arrival order; index 0 is the page's first request.
     */
    private final List<String> queries = new ArrayList<>();

    /**
     * Must be set before the page opens, because the handler reads it on every request.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // Port 0 lets the system choose a free port, and the stored URL reads the real port back
        // from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service/order-group", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count, not the character count, so answers with
            // non-ASCII text are sent whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The open id saved here is what the first test expects to find as account=open-1 in the
        // query.
        AccountManager.getInstance().saveSignIn(new SignInHuaweiId("open-1", "token-1", "Ann"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared field by field because the account manager is one instance shared across tests.
        AccountManager.getInstance().account = null;
        AccountManager.getInstance().listeners.clear();
    }

    private OrderGroupActivity openAndWait() throws InterruptedException {
        OrderGroupActivity activity = Robolectric.buildActivity(OrderGroupActivity.class).setup().get();
        // The 10-second cap makes a page that never hides its progress layout fail on the
        // assertions instead of hanging the run.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.findViewById(R.id.movprogressbar_rl).getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end) {
            // The answer arrives on the server's thread, so the loop alternates between running
            // posted main-thread work and sleeping 20 ms.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted after the progress layout hid.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void listsTheShownGroupsAndOpensAnOrderList() throws Exception {
        // Two groups: the first has isshow 1 and one entry, the second has isshow 0, so exactly
        // one row is expected. The entry's fn field is itself a JSON string, hence the doubled
        // escapes.
        answer = "{\"code\":\"200\",\"contents\":["
                + "{\"isshow\":\"1\",\"data\":[{\"title\":\"Movie tickets\",\"isshow\":\"1\",\"readpoint\":\"0\","
                + "\"dealtype\":\"movie\",\"client_id\":\"c9\",\"fn\":\"{\\\"type\\\":\\\"1\\\",\\\"params\\\":{\\\"moduleId\\\":\\\"0\\\"}}\"}]},"
                + "{\"isshow\":\"0\",\"data\":[{\"title\":\"Hidden\"}]}]}";
        OrderGroupActivity activity = openAndWait();
        assertTrue(queries.get(0).contains("account=open-1"));

        ListView list = activity.findViewById(R.id.isw_oder_group_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Movie tickets", ((TextView) row.findViewById(R.id.isw_tex)).getText().toString());
        // On success the error layout must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.isw_hw_rela).getVisibility());

        row.findViewById(R.id.isw_layout).performClick();
        // Started intents without a component are passed over until the first explicit one, which
        // must name the order list page.
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        }
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("movie", next.getStringExtra("dealtype"));
        assertEquals("c9", next.getStringExtra("client_id"));
        assertEquals("Movie tickets", next.getStringExtra("title"));
    }

    @Test
    public void aFailedAnswerShowsTheErrorLayout() throws Exception {
        // The HTTP status is still 200; the failure is only in the code field, and the page must
        // show the error layout with an empty list.
        answer = "{\"code\":\"500\",\"msg\":\"busy\"}";
        OrderGroupActivity activity = openAndWait();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.isw_hw_rela).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.isw_oder_group_list)).getAdapter().getCount());
    }
}
