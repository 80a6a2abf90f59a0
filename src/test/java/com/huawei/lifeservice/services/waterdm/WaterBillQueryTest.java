/*
 * Each test starts a loopback HTTP server on a free port and points the app's stored server URL at
 * it. The handler records every request as path plus query and picks a reply by path suffix.
 * Replies reach the pages off the main thread, so await alternates sleeping and idling the main
 * looper until a condition holds. nextPage takes started intents from the activity's queue and
 * skips permission requests. tearDown stops the server and clears the static application instance
 * and the saved sign-in.
 */
package com.huawei.lifeservice.services.waterdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import yedemo.AccountManager;
import yedemo.PreferenceStore;
import yedemo.ServiceServer;

/**
 * The water bill query (serviceType 4): the water page asks the service server for the city's
 * companies, and "query" with a company and an account asks for the bill and opens the bill page
 * with it; an unknown account shows the server's message and opens nothing; a missing account is
 * refused before any request. On the bill page, paying needs a sign-in (which fails on this host) and a
 * signed-in payment answers unpaid: no success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterBillQueryTest {
    /**
     * A new server per test, bound in setUp and stopped in tearDown.
     */
    private HttpServer server;

    /**
     * The server thread appends while the test thread streams over the list, so a copy-on-write
     * list avoids concurrent-modification errors.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on "/" catches every path, so a request for any other path still gets the
        // error body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            // A request without a query is recorded as "path?null", because concatenating a null
            // string yields "null".
            queries.add(path + "?" + query);
            String body;
            if (path.endsWith("/sdm/companies")) {
                body = "{\"code\":\"200\",\"companies\":[{\"id\":\"w1\",\"name\":\"City Water\"}]}";
            } else if (path.endsWith("/coupon/list")) {
                body = "{\"code\":\"200\",\"data\":{\"payPrice\":\"30.00\",\"coupons\":[]}}";
            } else if (path.endsWith("/sdm/bill") && query.contains("account=1001")) {
                body = "{\"code\":\"200\",\"data\":{\"balancePrice\":\"36.50\",\"accountName\":\"Li\","
                        + "\"payMentDay\":\"2026-12\",\"contractNo\":\"C7\",\"param1\":\"p\"}}";
            } else {
                // The HTTP status stays 200; the failure lives only in the JSON code and msg, and
                // the page shows msg as a toast.
                body = "{\"code\":\"404\",\"msg\":\"No such account\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is known beforehand, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, so the port read from getAddress is the bound one; the trailing "/" is
        // kept in the stored URL.
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        AppApplication.instance = null;
        // Clears the sign-in the second test saves, so it cannot reach a later test.
        AccountManager.getInstance().account = null;
    }

    /**
     * Runs the main looper until the condition holds or 5 s pass.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // After 5 s it returns silently; the caller's next assertion then fails instead.
        long end = System.currentTimeMillis() + 5000;
        // One idle before the first check, so work already posted counts before any sleep.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // 20 ms gives the server and background threads time between looper runs.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Intent query(WaterMainActivity page, String account) throws InterruptedException {
        // Cleared so the wait below only reacts to a toast from this query.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.water_account)).setText(account);
        page.findViewById(R.id.water_query).performClick();
        // Stops on either outcome: a toast for a refused or failed query, or a started page for a
        // bill.
        await(() -> ShadowToast.getLatestToast() != null || Shadows.shadowOf(page).peekNextStartedActivity() != null);
        // Returns null when the query only produced a toast.
        return nextPage(page);
    }

    /**
     * The next page the activity started, passing over the platform's permission requests that the
     * legacy base asks for on start.
     */
    private static Intent nextPage(Activity page) {
        // getNextStartedActivity removes the intent it returns, unlike the peek in query.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = Shadows.shadowOf(page).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void billQueryOpensTheBillAndReportsErrors() throws Exception {
        Intent start = new Intent(app, WaterMainActivity.class);
        WaterMainActivity page = Robolectric.buildActivity(WaterMainActivity.class, start).setup().get();
        // The legacy base asks for its permissions on start; nothing else opens.
        assertNull(nextPage(page));
        // The company request is sent on start, without any click.
        await(() -> queries.stream().anyMatch(q -> q.contains("/sdm/companies")));
        // The companies request is the first recorded one and carries type=1.
        assertTrue(queries.get(0).contains("type=1"));

        // The company picker answers with its choice (request code 11).
        page.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("companyNames", "City Water"));
        // Result delivered directly, as the picker would send it, without building the picker.
        assertEquals("City Water", ((TextView) page.findViewById(R.id.water_company)).getText().toString());

        // Only spaces: refused with a toast before any bill request, so no page opens.
        assertNull(query(page, "   "));
        assertEquals(app.getString(R.string.services_account_empty), ShadowToast.getTextOfLatestToast());

        Intent bill = query(page, "1001");
        assertNotNull(bill);
        assertEquals(WaterResultDetailActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("36.50", bill.getStringExtra("balancePrice"));
        // The extras carry the chosen company name and the entered account.
        assertEquals("City Water", bill.getStringExtra("companyZear"));
        assertEquals("1001", bill.getStringExtra("accountZear"));
        // "w1" is the id the companies reply gave for "City Water", matched by the chosen name.
        assertEquals("w1", bill.getStringExtra("companyid"));
        assertTrue(queries.stream().anyMatch(q -> q.contains("/sdm/bill") && q.contains("companyId=w1")));

        // Unknown account: the server's msg becomes the toast and no page starts.
        assertNull(query(page, "2002"));
        assertEquals("No such account", ShadowToast.getTextOfLatestToast());
    }

    private Intent billIntent() {
        // accountName "null" and an empty contractNo exercise the hiding of optional rows;
        // payMentDay is set so its row stays visible.
        return new Intent(app, WaterResultDetailActivity.class)
                .putExtra("balancePrice", "36.50").putExtra("companyZear", "City Water")
                .putExtra("accountZear", "1001").putExtra("accountName", "null").putExtra("contractNo", "")
                .putExtra("payMentDay", "2026-12").putExtra("companyid", "w1").putExtra("cityIds", "110000")
                .putExtra("sdmType", "1");
    }

    @Test
    public void billPageAsksToSignInAndPaymentStaysUnpaid() throws Exception {
        WaterResultDetailActivity bill = Robolectric.buildActivity(WaterResultDetailActivity.class, billIntent())
                .setup().get();
        assertNull(nextPage(bill));
        // The price from the extra is shown with a "¥" prefix.
        assertEquals("¥36.50", ((TextView) bill.findViewById(R.id.success_price)).getText().toString());
        assertEquals("City Water", ((TextView) bill.findViewById(R.id.success_company)).getText().toString());
        // "null" and empty optional rows are hidden.
        assertEquals(android.view.View.GONE, bill.findViewById(R.id.name_rela).getVisibility());
        assertEquals(android.view.View.GONE, bill.findViewById(R.id.hetong_rela).getVisibility());
        assertEquals(android.view.View.VISIBLE, bill.findViewById(R.id.date_rela).getVisibility());

        ShadowToast.reset();
        // Not signed in: the click tries to sign in, which fails here and shows the login-failed
        // toast.
        bill.findViewById(R.id.success_pay_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.services_login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(nextPage(bill));

        // Signed in: the price to pay comes from the server, and paying answers unpaid.
        AccountManager.getInstance().saveSignIn(new SignInHuaweiId("u1", "token", "Li"));
        // Built after saving the sign-in, so the page starts with user u1 signed in.
        WaterResultDetailActivity signedIn = Robolectric.buildActivity(WaterResultDetailActivity.class, billIntent())
                .setup().get();
        TextView price = signedIn.findViewById(R.id.success_price);
        // The price moves from the extra's 36.50 to the coupon reply's payPrice of 30.00 once that
        // reply arrives.
        await(() -> "¥30.00".contentEquals(price.getText()));
        assertEquals("¥30.00", price.getText().toString());
        // The coupon request carries the signed-in user's id.
        assertTrue(queries.stream().anyMatch(q -> q.contains("/coupon/list") && q.contains("userId=u1")));
        // Takes what the page started on creation, so the final check sees only what the payment
        // click starts.
        nextPage(signedIn);
        ShadowToast.reset();
        signedIn.findViewById(R.id.success_pay_button).performClick();
        // One idle runs what the click posted before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.recharge_pay_unpaid), ShadowToast.getTextOfLatestToast());
        assertNull(nextPage(signedIn));
    }
}
