/*
 * Walks a ticket purchase through the seat page, confirmation, cashier and order page against a
 * loopback HttpServer that answers by path suffix: a four-seat row, one coupon, a new deal id for
 * each order request, a prepay answer and an unpaid order detail, with code 500 for any other
 * path. setUp stores the server URL and saves a signed-in account; tearDown stops the server and
 * clears the account and the app instance. confirmation builds the confirmation straight from a
 * two-seat intent and waits until the coupon entry shows. nextPage waits for a started intent past
 * permission requests, so tests can chain page to page.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import yedemo.AccountManager;
import yedemo.PreferenceStore;
import yedemo.ServiceServer;

/**
 * Buying movie tickets: seats picked on the seat page reach the order confirmation (film, seats,
 * total); paying creates the order at the service server and opens the cashier, whose payment
 * answers unpaid, and the order page then shows the order unpaid. Then the confirmation's rules:
 * the phone number's form, a coupon lowering the price to pay, and the end of the count-down,
 * after which paying makes a new order.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {
    private HttpServer server;

    /**
     * Copy-on-write because the handler thread appends while tests stream over it; order requests
     * are found by their path text.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        AppApplication.instance = new AppApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            // Default answer for any path not matched below.
            String body = "{\"code\":\"500\"}";
            if (path.endsWith("movie/seats")) {
                StringBuilder seats = new StringBuilder();
                // Four seats s1 to s4 on row 1, matching length 1 and width 4 in the answer.
                for (int x = 1; x <= 4; x++) {
                    seats.append(x == 1 ? "" : ",").append("{\"xcoord\":\"").append(x).append("\",\"ycoord\":\"1\",")
                            .append("\"status\":\"0\",\"seatId\":\"s").append(x)
                            .append("\",\"rowName\":\"1\",\"columnName\":\"").append(x).append("\"}");
                }
                body = "{\"code\":\"200\",\"data\":{\"length\":1,\"width\":4,\"seats\":[" + seats + "]}}";
            } else if (path.endsWith("coupon/list")) {
                body = "{\"code\":\"200\",\"data\":{\"coupons\":[{\"couponId\":\"c1\",\"couponName\":\"Five off\","
                        + "\"couponPrice\":\"5\"}]}}";
            } else if (path.endsWith("movie/order")) {
                // The deal id is D followed by the number of requests recorded so far, including
                // this one, so a later order request always gets a different id, for example D5
                // for the fifth request.
                body = "{\"code\":\"200\",\"data\":{\"dealId\":\"D" + queries.size() + "\",\"totalPrice\":\"70.00\","
                        + "\"dealPayPrice\":\"70.00\",\"name\":\"Film\"}}";
            } else if (path.endsWith("pay/prepay")) {
                body = "{\"code\":\"200\",\"data\":{\"isopenOrderDetail\":\"D_movie\"}}";
            } else if (path.endsWith("order/detail")) {
                // The order page is expected to show status 0 as unpaid.
                body = "{\"code\":\"200\",\"data\":{\"title\":\"Film\",\"seats\":\"R1C1 R1C2\",\"price\":\"35.00\","
                        + "\"totalPrice\":\"70.00\",\"status\":0}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Stored before any page opens, so the first seat request already goes to this server.
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        // A signed-in account is saved before any page opens; tearDown sets it back to null.
        AccountManager.getInstance().saveSignIn(new SignInHuaweiId("u1", "token", "Li"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        AccountManager.getInstance().account = null;
        AppApplication.instance = null;
    }

    /**
     * Waits up to five seconds, idling once first; on time-out it returns quietly and the caller's
     * assertions report it.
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
     * Unlike an immediate read, polls for up to five seconds because orders and payments are
     * answered from the server thread; it returns null if nothing starts in time. Each poll takes
     * intents off the queue, so skipped permission requests are consumed.
     */
    private static Intent nextPage(Activity page) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i = Shadows.shadowOf(page).getNextStartedActivity();
            while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                i = Shadows.shadowOf(page).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The confirmation for two seats at 35.00, with its coupon answer in. */
    private ConfirmOrderActivity confirmation() throws InterruptedException {
        // Unit price 35.0 and total 70.0 for two seats; seatCodeIds lists both ids joined by
        // commas.
        Intent seats = new Intent(app, ConfirmOrderActivity.class).putExtra("filmTitle", "Film")
                .putExtra("infoSite", "R1C1 R1C2").putExtra("filmPrice", 35.0).putExtra("payAmount", 70.0)
                .putExtra("count", 2).putExtra("seatCodeIds", "s1,s2");
        ConfirmOrderActivity page = Robolectric.buildActivity(ConfirmOrderActivity.class, seats).setup().get();
        // Waiting for the coupon entry to show lets the page finish loading before a test acts on
        // it.
        await(() -> page.findViewById(R.id.isw_charge_coupon).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void seatsToConfirmationToUnpaidCashierAndOrder() throws Exception {
        Intent show = new Intent(app, SetSeatActivity.class).putExtra("channelShowCode", "show9")
                .putExtra("cpId", "cp1").putExtra("title", "Cinema One").putExtra("filmName", "Film")
                .putExtra("price", 35);
        SetSeatActivity seatPage = Robolectric.buildActivity(SetSeatActivity.class, show).setup().get();
        SSView seats = seatPage.findViewById(R.id.mSSView);
        await(() -> SSView.getRowStates(seats) != null && !SSView.getRowStates(seats).isEmpty());
        View root = seatPage.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Four columns now: the cell is the smaller of 40 dp in pixels and a quarter of the width,
        // and columns 0 and 1 are tapped at their centres on the first row.
        int cell = Math.min((int) (40 * seats.getResources().getDisplayMetrics().density), seats.getWidth() / 4);
        for (int column = 0; column < 2; column++) {
            long now = SystemClock.uptimeMillis();
            float x = cell * (column + 0.5F);
            seats.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, cell / 2F, 0));
            seats.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, cell / 2F, 0));
            ShadowLooper.idleMainLooper();
        }
        seatPage.findViewById(R.id.setSeatsSub).performClick();
        Intent order = nextPage(seatPage);

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        await(() -> confirm.findViewById(R.id.isw_charge_coupon).getVisibility() == View.VISIBLE);
        assertEquals("Film", text(confirm, R.id.info_title));
        assertEquals(order.getStringExtra("infoSite"), text(confirm, R.id.info_site));
        // The seat names passed from the seat page are separated by a space, one for each of the
        // two seats.
        assertEquals(2, order.getStringExtra("infoSite").split(" ").length);
        // Two seats at 35 give ¥70.00.
        assertEquals("¥70.00", text(confirm, R.id.pay_amount));

        ((TextView) confirm.findViewById(R.id.pay_phone_edit)).setText("13800138000");
        confirm.findViewById(R.id.movie_pay_button).performClick();
        Intent cashierIntent = nextPage(confirm);
        assertEquals(PhoneCheckStandActivity.class.getName(), cashierIntent.getComponent().getClassName());
        // The first order request must carry the seat count, the comma-joined seat ids and the
        // typed phone number.
        String made = queries.stream().filter(q -> q.contains("movie/order")).findFirst().get();
        assertTrue(made, made.contains("count=2") && made.contains("seatNo=s1,s2") && made.contains("mobile=13800138000"));
        // Once the order is made, the confirmation shows its count-down.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.countdown).getVisibility());

        PhoneCheckStandActivity cashier = Robolectric.buildActivity(PhoneCheckStandActivity.class, cashierIntent)
                .setup().get();
        // The cashier shows the same total the order carries.
        assertEquals("¥70.00", text(cashier, R.id.phone_pay_price));
        cashier.findViewById(R.id.phone_pay_button).performClick();
        // Paying is answered from the server thread, so the test waits until the dialog is
        // showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog unpaid = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.isw_pay_unpaid_ask), Shadows.shadowOf(unpaid).getMessage().toString());
        // The cashier stays open while the unpaid question is shown.
        assertFalse(cashier.isFinishing());

        // The negative button leads on to the order page.
        unpaid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent detail = nextPage(cashier);
        assertEquals(OrderMoviesInfoActivity.class.getName(), detail.getComponent().getClassName());
        OrderMoviesInfoActivity orderPage = Robolectric.buildActivity(OrderMoviesInfoActivity.class, detail).setup().get();
        String unpaidText = app.getString(R.string.isw_order_state_unpaid);
        // Waits until the detail answer's status is shown as the unpaid text.
        await(() -> unpaidText.equals(text(orderPage, R.id.isw_hw_order_state)));
        assertEquals(unpaidText, text(orderPage, R.id.isw_hw_order_state));
        // An unpaid order keeps its pay button visible.
        assertEquals(View.VISIBLE, orderPage.findViewById(R.id.movie_pay_button).getVisibility());
    }

    @Test
    public void phoneNumberMustBeAMobileNumber() throws Exception {
        ConfirmOrderActivity page = confirmation();
        ((TextView) page.findViewById(R.id.pay_phone_edit)).setText("1380013");
        // A seven-digit number is refused before any request: a toast shows and no order request
        // is recorded.
        page.findViewById(R.id.movie_pay_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.recharge_phone_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(queries.stream().anyMatch(q -> q.contains("movie/order")));
    }

    @Test
    public void couponLowersThePriceToPay() throws Exception {
        ConfirmOrderActivity page = confirmation();
        // Opens the coupon list filled from the coupon answer.
        page.findViewById(R.id.isw_charge_coupon).performClick();
        ListView list = ConfirmOrderActivity.getCouponListView(page);
        // A null view at position 0 picks the only coupon served.
        list.performItemClick(null, 0, 0);
        // 70.00 minus the coupon's 5 leaves ¥65.00.
        assertEquals("¥65.00", text(page, R.id.pay_amount));
        assertEquals("Five off", text(page, R.id.isw_text_coupon));
        ((TextView) page.findViewById(R.id.pay_phone_edit)).setText("13800138000");
        page.findViewById(R.id.movie_pay_button).performClick();
        await(() -> queries.stream().anyMatch(q -> q.contains("movie/order")));
        String made = queries.stream().filter(q -> q.contains("movie/order")).findFirst().get();
        // The coupon id and the reduced price both go with the order request.
        assertTrue(made, made.contains("couponId=c1") && made.contains("dealPayPrice=65.00"));
    }

    @Test
    public void countDownEndDropsTheOrder() throws Exception {
        ConfirmOrderActivity page = confirmation();
        ((TextView) page.findViewById(R.id.pay_phone_edit)).setText("13800138000");
        page.findViewById(R.id.movie_pay_button).performClick();
        // Ordering starts the count-down and locks the phone field until it ends.
        assertNotNull(nextPage(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.countdown).getVisibility());
        assertFalse(page.findViewById(R.id.pay_phone_edit).isEnabled());

        // Advances the looper clock by 15 minutes, past the count-down's end; the page then hides
        // the count-down and unlocks the phone field.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(View.GONE, page.findViewById(R.id.countdown).getVisibility());
        assertTrue(page.findViewById(R.id.pay_phone_edit).isEnabled());
        // The dropped order is not reopened: paying makes a new one.
        // (the pay button's double-tap guard counts real time: the earlier tap is set far back)
        ConfirmOrderActivity.setLastClickTime(page, 0);
        // A second pay click after the reset guard.
        page.findViewById(R.id.movie_pay_button).performClick();
        assertNotNull(nextPage(page));
        // Two order requests in all, so the second payment made a new order instead of reusing the
        // dropped one.
        assertEquals(2, queries.stream().filter(q -> q.contains("movie/order")).count());
    }
}
