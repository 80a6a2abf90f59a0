/*
 * Drives the seat page against a loopback HttpServer that serves one fixed seat map, or a failure
 * code when serveSeats is false, and records each request's path and query. setUp stores the
 * server's base URL in PreferenceStore under ServiceServer.KEY_SERVER_URL so the page's requests
 * reach it. open builds the page and lays its window out at 1080 by 1920 so the seat view has a
 * size. await idles the main looper until the seat map has arrived, tapSeat turns a column index
 * into a tap at that cell's centre, and nextPage reads the started intent while skipping
 * permission requests.
 */
package com.huawei.lifeservice.services.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.services.movie.view.SSView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import yedemo.PreferenceStore;
import yedemo.ServiceServer;

/**
 * Seat selection (serviceType 3's last step): the seat page loads the show's seat map from the
 * service server; at most four seats may be chosen (a fifth is refused with a hint) and the price
 * follows the count; submitting seats that leave a single empty seat beside them shows the seat
 * warning and opens nothing, valid seats open the order confirmation; no seat map shows the retry
 * area.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatSelectionTest {
    private HttpServer server;

    /**
     * Copy-on-write because the handler thread appends while the test thread reads; each entry is
     * path, a question mark, then the query, which concatenation writes as null when there is
     * none.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    /**
     * Read on the handler thread at each request; set false before the page opens to serve the
     * failure body instead.
     */
    private volatile boolean serveSeats = true;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        // Port 0 lets the system pick a free port, already bound when the URL is built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            StringBuilder seats = new StringBuilder();
            // One row of seven seats for sale, and a sold seat on the second row.
            for (int x = 1; x <= 7; x++) {
                // Seats x 1 to 7 on row y 1 with status 0, ids s1 to s7 and column names equal to
                // x; the separating comma is skipped only before the first seat.
                seats.append(seats.length() == 0 ? "" : ",").append("{\"xcoord\":\"").append(x)
                        .append("\",\"ycoord\":\"1\",\"status\":\"0\",\"seatId\":\"s").append(x)
                        .append("\",\"rowName\":\"1\",\"columnName\":\"").append(x).append("\"}");
            }
            seats.append(",{\"xcoord\":\"1\",\"ycoord\":\"2\",\"status\":\"2\",\"seatId\":\"t1\"")
                    .append(",\"rowName\":\"2\",\"columnName\":\"1\"}");
            // Length 2 and width 7 match the rows and columns built above; the failure case still
            // answers HTTP 200, with code 500 in the body.
            String body = serveSeats
                    ? "{\"code\":\"200\",\"data\":{\"origin\":\"CP\",\"length\":2,\"width\":7,\"seats\":[" + seats + "]}}"
                    : "{\"code\":\"500\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Stored before any page opens, so the first seat request already goes to this server.
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppApplication.instance = null;
    }

    /**
     * Waits up to five seconds, idling once first so already posted work runs even when the
     * condition holds at once; on time-out it returns without failing and the assertions that
     * follow report it.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Price 35 is the unit price the tests multiply: one seat shows ¥35.00 and four show ¥140.00.
     */
    private Intent showIntent() {
        return new Intent(app, SetSeatActivity.class)
                .putExtra("channelShowCode", "show9")
                .putExtra("cpId", "cp1")
                .putExtra("title", "Cinema One")
                .putExtra("filmName", "Film")
                .putExtra("ver", "3D")
                .putExtra("price", 35);
    }

    private static void tapSeat(SSView view, int column) {
        // The cell side is the smaller of 40 dp in pixels and a seventh of the view width,
        // matching the seven columns served. At density 1.0 and a width of 1080 this gives min(40,
        // 154) = 40, so column 2 is tapped at x = 100, and every tap is at y = 20 on the first
        // row.
        int cell = Math.min((int) (40 * view.getResources().getDisplayMetrics().density), view.getWidth() / 7);
        float x = cell * (column + 0.5F);
        float y = cell * 0.5F;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 30 ms apart register as a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the posted selection, price and toast updates run before the caller checks
        // them.
        ShadowLooper.idleMainLooper();
    }

    private static SetSeatActivity open(ActivityController<SetSeatActivity> controller) throws InterruptedException {
        SetSeatActivity page = controller.setup().get();
        View root = page.getWindow().getDecorView();
        // Measuring and laying out the decor view gives the seat view a non-zero width, which
        // tapSeat divides.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return page;
    }

    /**
     * The next page the activity started, passing over the platform's permission requests that the
     * legacy base asks for on start.
     */
    private static Intent nextPage(Activity page) {
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        // Each call removes one started intent from the queue, so skipped permission requests are
        // gone for later calls.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = Shadows.shadowOf(page).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void seatRulesLimitPriceAndSingleGap() throws Exception {
        SetSeatActivity page = open(Robolectric.buildActivity(SetSeatActivity.class, showIntent()));
        SSView seats = page.findViewById(R.id.mSSView);
        // Taps need both the gesture listener and loaded rows, so the wait covers both.
        await(() -> seats.getGestureListener() != null && SSView.getRowStates(seats) != null
                && !SSView.getRowStates(seats).isEmpty());
        // The first recorded request carries the show code passed in the intent.
        assertTrue(queries.get(0).contains("channelShowCode=show9"));
        View root = page.getWindow().getDecorView();
        // The window is laid out again after the map has loaded and before any tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Nothing has opened yet, apart from any skipped permission request.
        assertNull(nextPage(page));
        TextView money = page.findViewById(R.id.setSeatsMoney);
        TextView submit = page.findViewById(R.id.setSeatsSub);
        // Submit stays disabled while no seat is chosen.
        assertFalse(submit.isEnabled());

        // The second seat alone leaves the first one empty: warning, nothing opens.
        tapSeat(seats, 1);
        // One seat at the unit price of 35 gives ¥35.00.
        assertEquals("¥35.00", money.getText().toString());
        assertTrue(submit.isEnabled());
        submit.performClick();
        ShadowLooper.idleMainLooper();
        // The latest alert dialog is the one the submit click raised.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(warning);
        assertTrue(warning.isShowing());
        assertNull(nextPage(page));
        // Dismissed so the next taps reach the seat view.
        warning.dismiss();

        // The first seat instead: the order confirmation opens with it.
        tapSeat(seats, 1);
        // Tapping column 1 again unchooses it, then column 0 is chosen, leaving seat s1 alone at
        // the row's end.
        tapSeat(seats, 0);
        submit.performClick();
        Intent order = nextPage(page);
        assertNotNull(order);
        assertEquals("com.huawei.lifeservice.services.movie.ConfirmOrderActivity", order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("count", 0));
        assertEquals("s1", order.getStringExtra("seatCodeIds"));
        // One seat times 35 gives a pay amount of 35.0.
        assertEquals(35.0, order.getDoubleExtra("payAmount", 0), 0.001);

        // Four seats at most: the fifth is refused with the hint, the price stays at four.
        tapSeat(seats, 1);
        // Columns 1 to 3 join column 0 for four chosen seats.
        tapSeat(seats, 2);
        tapSeat(seats, 3);
        // Cleared so the latest toast can only come from the fifth tap.
        ShadowToast.reset();
        tapSeat(seats, 4);
        // The limit hint is the string formatted with 4.
        assertEquals(app.getString(R.string.isw_seat_limit, 4), ShadowToast.getTextOfLatestToast());
        assertEquals(4, seats.getGestureListener().getSelectedSeats().size());
        // The refused fifth seat leaves four chosen: 4 × 35 = 140.
        assertEquals("¥140.00", money.getText().toString());
    }

    @Test
    public void chosenSeatIsNamedByItsServedNumber() throws Exception {
        SetSeatActivity page = open(Robolectric.buildActivity(SetSeatActivity.class, showIntent()));
        SSView seats = page.findViewById(R.id.mSSView);
        await(() -> seats.getGestureListener() != null && SSView.getRowStates(seats) != null
                && !SSView.getRowStates(seats).isEmpty());
        // The first column holds seat 1 of row 1.
        tapSeat(seats, 0);
        // The seat label is built from the served row name and column name.
        assertEquals("1排1座", ((TextView) page.findViewById(R.id.fseat)).getText().toString());
        ((TextView) page.findViewById(R.id.setSeatsSub)).performClick();
        Intent order = nextPage(page);
        assertNotNull(order);
        assertEquals("1排1座", order.getStringExtra("infoSite"));
        // The seat code sent on is asserted as the row and column names joined by a colon.
        assertEquals("1:1", order.getStringExtra("seatCodes"));
    }

    @Test
    public void seatPriceFollowsTheCountInACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // In the German locale a locale-aware format would give a decimal comma; the price is
        // still expected with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            SetSeatActivity page = open(Robolectric.buildActivity(SetSeatActivity.class, showIntent()));
            SSView seats = page.findViewById(R.id.mSSView);
            await(() -> seats.getGestureListener() != null && SSView.getRowStates(seats) != null
                    && !SSView.getRowStates(seats).isEmpty());
            tapSeat(seats, 0);
            tapSeat(seats, 1);
            assertEquals(2, seats.getGestureListener().getSelectedSeats().size());
            // Two seats at 35 give 70.00.
            assertEquals("¥70.00", ((TextView) page.findViewById(R.id.setSeatsMoney)).getText().toString());
        } finally {
            // Restored in finally so later tests run in the original locale even if an assertion
            // fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void noSeatMapShowsTheRetryArea() throws Exception {
        // Set before the page opens so its first seat request already gets code 500.
        serveSeats = false;
        SetSeatActivity page = open(Robolectric.buildActivity(SetSeatActivity.class, showIntent()));
        // Waits for the retry area; the assertion below reports a time-out, since await does not
        // fail.
        await(() -> page.findViewById(R.id.rl_network).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_network).getVisibility());
        // The seat area is hidden while the retry area shows.
        assertEquals(View.GONE, page.findViewById(R.id.setseat_rl).getVisibility());
    }
}
