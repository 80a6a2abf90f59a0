/*
 * Runs the express query flow end to end against a loopback HttpServer. setUp starts the server on
 * a free port and sets the search route's system property to point at it. Each test sets answer,
 * then calls query, which types a number on the query page, follows the intent that page starts
 * into the result page and polls until loading ends. The handler returns answer for every request
 * and records the last request's path and body, which tests check once query returns. tearDown
 * clears the property and stops the server, so each test binds a fresh port.
 */
package com.huawei.lifeservice.services.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.ui.ExpressResultActivity;
import com.huawei.lives.viewmodel.ExpressResultViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Express (serviceType 5): a number typed on the query page opens the result page
 * (lives.ui.ExpressResultActivity, the one the query page names), which asks the search server
 * (here on 127.0.0.1) for the parcel and shows its carrier, state and trace; a timeout code shows
 * the retry text, any other code the no-result view.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressResultServerTest {
    /**
     * System property key set in setUp to the local server's base URL so the search request
     * reaches it; tearDown clears it so no later test inherits a stopped port.
     */
    private static final String ROUTE = "grs.hiLivesServices.HILIVES_SEARCH_URL";

    private Application app;

    private HttpServer server;

    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; only the
     * latest request is kept, so a second query overwrites it.
     */
    private volatile String requestPath;

    private volatile String requestBody;

    /**
     * JSON the handler sends back for any path; it must be set before query runs, since the
     * handler calls getBytes on it.
     */
    private volatile String answer;

    /**
     * Result page from the most recent query; the timeout test reads its footer after the model
     * has settled.
     */
    private ExpressResultActivity result;

    @Before
    public void setUp() throws IOException {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        RestClientUtil.init(app);
        // Privacy agreement is stored as given before any page is built.
        LivesSpManager.getInstance().setAgreePrivacy(true);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system choose a free port and backlog 0 takes the default; binding to
        // loopback keeps requests on the machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            // The body is read fully before answering, so the request JSON is there for the
            // assertions.
            requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // HTTP status is always 200; success or failure travels in the code field of answer.
            // The fixed length tells the client exactly how many bytes follow.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base ends in /search; the asserted path /search/searchservice/postQuery shows the
        // endpoint is appended to it.
        System.setProperty(ROUTE, "http://127.0.0.1:" + server.getAddress().getPort() + "/search");
    }

    @After
    public void tearDown() {
        // Cleared first so the property never outlives the server it names.
        System.clearProperty(ROUTE);
        server.stop(0);
        AppApplication.instance = null;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes; an empty body gives
     * an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Types the number on the query page and opens the result page it starts. */
    private ExpressResultViewModel query(String number) throws InterruptedException {
        // setup runs create, start and resume, so the input and button views exist before the
        // number is typed.
        ExpressQueryActivity page = Robolectric.buildActivity(ExpressQueryActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.inputexpnumber_edittext)).setText(number);
        // The click handler is invoked directly with the button view rather than through
        // performClick.
        page.onClick(page.findViewById(R.id.query_button));
        // Running the main looper lets posted click work finish, after which the shadow
        // application holds the started intent; null means the query page opened nothing.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        result = Robolectric.buildActivity(ExpressResultActivity.class, next).setup().get();
        ExpressResultViewModel model = result.binding.viewModel;
        // Polls at most 100 times at 50 ms, about five seconds, until showLoading is exactly
        // FALSE; a null value, not yet set, keeps waiting. Each pass idles the main looper so
        // values posted from the network thread are delivered. At the limit the model is returned
        // as it is and the assertions report the failure.
        for (int i = 0; i < 100 && !Boolean.FALSE.equals(model.showLoading.getValue()) ; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return model;
    }

    @Test
    public void parcelFromTheServerIsShown() throws Exception {
        answer = "{\"code\":\"200\",\"desc\":\"ok\",\"order\":{\"bill_code\":\"SF1234567\",\"carrier_code\":\"sf\","
            + "\"carrier_name\":\"SF Express\",\"status\":\"8\"},\"gtex_traces\":["
            + "{\"content\":\"Left the hub\",\"time\":\"2026-12-14 10:00:00\"},"
            + "{\"content\":\"Picked up\",\"time\":\"2026-12-13 18:00:00\"}]}";
        ExpressResultViewModel model = query("SF1234567");

        assertEquals("/search/searchservice/postQuery", requestPath);
        // The body is passed as the message so a mismatch shows what was actually sent.
        assertTrue(requestBody, requestBody.contains("\"postid\":\"SF1234567\""));
        assertEquals(Boolean.TRUE, model.showQueryResult.getValue());
        assertEquals("SF Express", model.expressCompanyName.getValue());
        // The served status 8 is expected to show the on-route text.
        assertEquals(app.getString(R.string.isw_express_on_route), model.expressState.getValue());
        // Both traces are kept in served order, so position 0 is the first trace in the answer.
        assertEquals(2, model.getValueOfList().getValue().size());
        assertEquals("Left the hub", model.getValueOfList().getValue().get(0).getContent());
    }

    @Test
    public void timeoutCodeOffersRetryOtherCodesShowNoResult() throws Exception {
        // The code 90001 is the one expected to bring the timeout retry text rather than the
        // no-result view.
        answer = "{\"code\":\"90001\",\"desc\":\"timeout\"}";
        ExpressResultViewModel model = query("SF1234567");
        assertEquals(Boolean.TRUE, model.showNoNetwork.getValue());
        assertEquals(app.getString(R.string.isw_hw_empty_view_timeout), model.noNetworkText.getValue());

        // A second query in the same test builds a new query page and result page, and the handler
        // now returns this answer.
        answer = "{\"code\":\"404\",\"desc\":\"unknown\"}";
        model = query("YT7654321");
        assertEquals(Boolean.TRUE, model.showNoQueryResult.getValue());
        assertEquals(Boolean.FALSE, model.showQueryResult.getValue());
        // Advances the looper clock by 100 ms so delayed work runs before the footer is checked.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, result.binding.footerLayout.getVisibility());
        // The footer's first child carries the failure text.
        assertEquals(app.getString(R.string.isw_express_query_fail),
            ((TextView) result.binding.footerLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void nullCodeShowsNoResult() throws Exception {
        // A JSON null code matches no known code; the page still ends loading and shows the
        // no-result view.
        answer = "{\"code\":null,\"desc\":\"null code\"}";
        ExpressResultViewModel model = query("SF1234567");
        assertEquals(Boolean.TRUE, model.showNoQueryResult.getValue());
        assertEquals(Boolean.FALSE, model.showLoading.getValue());
    }
}
