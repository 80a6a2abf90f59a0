/*
 * Opens the recharge, movie list, movie detail, cinema list and cinema detail pages under
 * Robolectric against one local HttpServer that answers every path. The handler records path plus
 * query and picks a fixed JSON body by the end of the path; while answer is false it replies 500
 * with no body, so tests can flip answer to make a page fail and then recover. await idles the
 * main looper and polls a condition for up to five seconds. firstItem reads the text of a list's
 * first item. nextPage skips permission-request intents so the tests can follow each page to the
 * one it starts and check its extras.
 */
package com.huawei.lifeservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.services.movie.CinemaActivity;
import com.huawei.lifeservice.services.movie.CinemaDetailActivity;
import com.huawei.lifeservice.services.movie.MovieDetailsActivity;
import com.huawei.lifeservice.services.movie.MovieSYActivity;
import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.recharge.NewChargeMainActivity;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import yedemo.PreferenceStore;
import yedemo.ServiceServer;

/**
 * The pages StartLifeServiceActivity opens for serviceType 1, 2 (recharge: phone bill or data, the
 * number from expandParam; paying refuses a bad number or no product, and a payment answers unpaid)
 * and 3 (movies) open with their layouts and show what they load from the
 * service server; without an answer the movie page shows its retry hint. The movie sub-pages
 * (movieOrCinema 2, 4 and 3) show a movie (or its retry area), lead to its cinemas, a cinema's shows
 * and on to the seats.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {
    private HttpServer server;

    /**
     * A copy-on-write list, because the server thread appends while tests stream over it on the
     * main thread.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    /**
     * volatile so a flip made on the test thread is seen by the server thread on the next request.
     */
    private volatile boolean answer = true;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // A fresh, unbooted instance is published for the pages to read; tearDown sets it back to
        // null.
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context takes every path, and the branches below match only on the path's
        // ending, so any prefix before those paths gets the same body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            String body;
            // While answer is false, every path gets an empty body and, below, status 500.
            if (!answer) {
                body = "";
            } else if (path.endsWith("/recharge/products")) {
                body = "{\"code\":\"200\",\"products\":[{\"prodId\":\"p1\",\"prodContent\":\"50\",\"prodPrice\":\"49.90\"}]}";
            } else if (path.endsWith("/movie/detail")) {
                body = "{\"code\":\"200\",\"data\":{\"name\":\"Film One\",\"score\":\"8.1\",\"type\":\"Drama\","
                        + "\"region\":\"CN\",\"director\":\"Dir\",\"summary\":\"About it\"}}";
            } else if (path.endsWith("/movie/cinemas")) {
                body = "{\"code\":\"200\",\"data\":[{\"cinemaId\":\"c1\",\"name\":\"Cinema One\",\"address\":\"Road 1\"}]}";
            } else if (path.endsWith("/movie/cinema")) {
                body = "{\"code\":\"200\",\"data\":{\"name\":\"Cinema One\",\"address\":\"Road 1\",\"phone\":\"123\","
                        + "\"shows\":[{\"filmName\":\"Film One\",\"ver\":\"3D\",\"dt\":\"2026-12-16\",\"tm\":\"19:30\","
                        + "\"screen\":\"Hall 2\",\"price\":35,\"channelShowCode\":\"sh1\",\"cpId\":\"cp1\"}]}}";
            } else if (path.endsWith("/movie/list")) {
                body = "{\"code\":\"200\",\"data\":[{\"movieId\":\"m1\",\"name\":\"Film One\",\"score\":\"8.1\"}]}";
            } else {
                // Any other path gets code 200 with an empty data array.
                body = "{\"code\":\"200\",\"data\":[]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, whereas 0 would mean chunked
            // encoding; writing zero bytes afterwards sends nothing.
            exchange.sendResponseHeaders(answer ? 200 : 500, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so no other test class sees this instance.
        AppApplication.instance = null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // On timeout await returns without failing; the assertion after each call is what reports
        // the failure.
        long end = System.currentTimeMillis() + 5000;
        // Idles once before the first check, so already-posted UI work runs even when the
        // condition is met at once.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String firstItem(Activity page, int listId) {
        android.widget.Adapter adapter = ((android.widget.AdapterView<?>) page.findViewById(listId)).getAdapter();
        // Null when the view has no adapter or no rows, which is what await polls for; otherwise
        // the first item's toString, so each expected string depends on how that page's items
        // print.
        return adapter == null || adapter.getCount() == 0 ? null : String.valueOf(adapter.getItem(0));
    }

    @Test
    public void rechargeOpensChargeOrDataWithTheProducts() throws Exception {
        // Type charge with a mobile number in expandParam: the page must check the charge button
        // and copy the number into the phone field.
        Intent charge = new Intent(app, NewChargeMainActivity.class).putExtra("type", "charge")
                .putExtra("expandParam", "{\"mobile\":\"13800000000\"}");
        NewChargeMainActivity page = Robolectric.buildActivity(NewChargeMainActivity.class, charge).setup().get();
        assertEquals(R.id.isw_charge, ((RadioGroup) page.findViewById(R.id.group)).getCheckedRadioButtonId());
        await(() -> firstItem(page, R.id.recharge_products) != null);
        // The item is the product content and the price joined by a newline, with the price put
        // through the currency string resource; here 50 and 49.90.
        assertEquals("50\n" + app.getString(R.string.isw_movie_remingbi, "49.90"), firstItem(page, R.id.recharge_products));
        assertTrue(queries.stream().anyMatch(q -> q.contains("/recharge/products") && q.contains("type=charge")));
        assertEquals("13800000000", ((EditText) page.findViewById(R.id.recharge_phone)).getText().toString());

        // Paying: a bad number and a missing product are refused; a paid order answers unpaid.
        EditText phone = page.findViewById(R.id.recharge_phone);
        // A five-digit number must draw the invalid-phone toast.
        phone.setText("12345");
        // Reset so the latest toast is the one from this click.
        org.robolectric.shadows.ShadowToast.reset();
        page.findViewById(R.id.recharge_pay).performClick();
        assertEquals(app.getString(R.string.recharge_phone_invalid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The spaced number passes the phone check. Since no product is picked yet, the toast now
        // asks for an amount.
        phone.setText("138 0000 0000");
        page.findViewById(R.id.recharge_pay).performClick();
        assertEquals(app.getString(R.string.recharge_amount_title),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.AdapterView<?> products = page.findViewById(R.id.recharge_products);
        // Picks the first product by position 0 with a null view and id 0.
        products.performItemClick(null, 0, 0);
        page.findViewById(R.id.recharge_pay).performClick();
        // With a valid number and a product picked, the payment must answer as unpaid.
        assertEquals(app.getString(R.string.recharge_pay_unpaid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Cleared so the wait below sees only the flow page's requests.
        queries.clear();
        // No expandParam this time, only the type.
        Intent flow = new Intent(app, NewChargeMainActivity.class).putExtra("type", "flow");
        NewChargeMainActivity flowPage = Robolectric.buildActivity(NewChargeMainActivity.class, flow).setup().get();
        assertEquals(R.id.isw_flow, ((RadioGroup) flowPage.findViewById(R.id.group)).getCheckedRadioButtonId());
        await(() -> queries.stream().anyMatch(q -> q.contains("type=flow")));
        // await alone never fails, so the query is asserted again here.
        assertTrue(queries.stream().anyMatch(q -> q.contains("/recharge/products") && q.contains("type=flow")));
    }

    @Test
    public void moviePageListsTheCityMoviesOrAsksToRetry() throws Exception {
        MovieSYActivity page = Robolectric.buildActivity(MovieSYActivity.class,
                new Intent(app, MovieSYActivity.class)).setup().get();
        await(() -> firstItem(page, R.id.movie_list) != null);
        // The movie item is the name, two spaces, and the score through its string resource.
        assertEquals("Film One  " + app.getString(R.string.isw_movie_score, "8.1"), firstItem(page, R.id.movie_list));
        assertEquals(View.GONE, page.findViewById(R.id.movie_list_state).getVisibility());

        // From here every request gets 500 with an empty body, so the second page must show the
        // retry text.
        answer = false;
        MovieSYActivity offline = Robolectric.buildActivity(MovieSYActivity.class,
                new Intent(app, MovieSYActivity.class)).setup().get();
        TextView state = offline.findViewById(R.id.movie_list_state);
        // contentEquals compares the CharSequence from getText without needing it to be a String.
        await(() -> app.getString(R.string.isw_movie_network_retry).contentEquals(state.getText()));
        assertEquals(app.getString(R.string.isw_movie_network_retry), state.getText().toString());
    }

    /**
     * The next page, passing over the platform's permission requests the legacy base makes on start.
     */
    private static Intent nextPage(Activity page) {
        // Returns null once nothing else was started; otherwise the first intent whose action is
        // not the permission request.
        Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void cinemaPagesLeadFromAMovieToItsSeats() throws Exception {
        // movieOrCinema 4: the cinemas showing a movie (its id under "cinemaId").
        Intent cinemas = new Intent(app, CinemaActivity.class).putExtra("cinemaId", "m1")
                .putExtra("moviesNames", "Film One");
        CinemaActivity list = Robolectric.buildActivity(CinemaActivity.class, cinemas).setup().get();
        await(() -> firstItem(list, R.id.cinema_list) != null);
        assertEquals("Cinema One\nRoad 1", firstItem(list, R.id.cinema_list));
        assertTrue(queries.stream().anyMatch(q -> q.contains("/movie/cinemas") && q.contains("movieId=m1")));
        // Called once and discarded to pass over what the page started on creation, so the click's
        // intent is the next one read.
        nextPage(list);
        android.widget.ListView cinemaList = list.findViewById(R.id.cinema_list);
        cinemaList.performItemClick(null, 0, 0);
        Intent detail = nextPage(list);
        assertEquals(CinemaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The cinema and movie ids arrive as one JSON string under the extra key spelled as shown.
        assertEquals("{\"cinema_id\":\"c1\",\"movie_id\":\"m1\"}", detail.getStringExtra("cinema_pararm"));

        // movieOrCinema 3: the cinema with its shows; a show opens its seats.
        CinemaDetailActivity cinema = Robolectric.buildActivity(CinemaDetailActivity.class, detail).setup().get();
        await(() -> firstItem(cinema, R.id.cinema_shows) != null);
        assertEquals("Cinema One", ((TextView) cinema.findViewById(R.id.cinema_name)).getText().toString());
        // Only the start of the show text is fixed here: film, version, then a line with date,
        // time and hall.
        assertTrue(firstItem(cinema, R.id.cinema_shows).startsWith("Film One  3D\n2026-12-16 19:30  Hall 2"));
        nextPage(cinema);
        ((android.widget.ListView) cinema.findViewById(R.id.cinema_shows)).performItemClick(null, 0, 0);
        Intent seats = nextPage(cinema);
        assertEquals(SetSeatActivity.class.getName(), seats.getComponent().getClassName());
        assertEquals("sh1", seats.getStringExtra("channelShowCode"));
        // The price 35 from the JSON must arrive as an int extra; 0 is the default if the extra is
        // missing.
        assertEquals(35, seats.getIntExtra("price", 0));
        assertEquals("Cinema One", seats.getStringExtra("title"));
    }

    @Test
    public void movieDetailShowsTheMovieRetriesAndLeadsToItsCinemas() throws Exception {
        // movieOrCinema 2: a movie's details; without an answer the retry area, a tap on it loads again.
        answer = false;
        MovieDetailsActivity page = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(app, MovieDetailsActivity.class).putExtra("movieId", "m1")).setup().get();
        View retry = page.findViewById(R.id.rela);
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // While the retry area shows, the movie content must be hidden.
        assertEquals(View.GONE, page.findViewById(R.id.movielinear).getVisibility());

        answer = true;
        // answer was turned back on first, so the load that this tap starts succeeds.
        retry.performClick();
        TextView score = page.findViewById(R.id.info_fen);
        await(() -> score.getText().length() > 0);
        assertEquals(app.getString(R.string.isw_movie_score, "8.1"), score.getText().toString());
        assertEquals("Drama", ((TextView) page.findViewById(R.id.movie_essay)).getText().toString());
        assertEquals("About it", ((TextView) page.findViewById(R.id.movie_content)).getText().toString());
        // After a successful load the retry area must be hidden again.
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(queries.stream().anyMatch(q -> q.contains("/movie/detail") && q.contains("m1")));

        nextPage(page);
        page.findViewById(R.id.movie_pay_button).performClick();
        Intent cinemas = nextPage(page);
        assertEquals(CinemaActivity.class.getName(), cinemas.getComponent().getClassName());
        // Here the movie id is passed under moviesId, while the cinema test above starts the same
        // page with it under cinemaId.
        assertEquals("m1", cinemas.getStringExtra("moviesId"));
        assertEquals("Film One", cinemas.getStringExtra("moviesNames"));
    }
}
