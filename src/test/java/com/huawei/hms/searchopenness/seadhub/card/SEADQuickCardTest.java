/*
 * Runs SEADQuickCard end to end against a local HTTP server that answers both as the SEAD hub and
 * as the card template host. requestCardData must come first: it asks the hub for the slot,
 * reports through the callback and registers the card with CardManager under the slot's
 * instanceId. Only after that does render download the template, put the card's view into the
 * media's view group and bind it to the slot's ads. Later calls work on that rendered view:
 * exposure runs the template's script, and onRefresh asks the hub again and moves to a newly named
 * template. Destroying the host activity unregisters the card.
 */
package com.huawei.hms.searchopenness.seadhub.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.searchopenness.seadhub.module.CardManager;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponse;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A SEAD ad slot shown as a quick card: the hub's answer names the card template, which is
 * downloaded, rendered into the media's view group and bound to the slot's ads.
 */
@RunWith(RobolectricTestRunner.class)
public class SEADQuickCardTest {
    /**
     * The script's onExposure stores its argument in $data.seen. The two text nodes show the first
     * ad's title and that value, so a test can read exposure results straight from the rendered
     * views.
     */
    private static final String TEMPLATE = "{\"script\": \"function onExposure(ms) { $data.seen = ms; }\","
        + " \"template\": {\"type\": \"div\", \"children\": ["
        + "  {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.ads[0].title}}\"}},"
        + "  {\"type\": \"text\", \"attr\": {\"value\": \"seen {{$data.seen}} ms\"}}]}}";

    private HttpServer server;

    private String base;

    private final List<String> events = new CopyOnWriteArrayList<>();

    /** The template the hub's answer names. */
    private volatile String slotTemplate = "/cards/promo.json";

    /** Holds back the answer for the template at /cards/fresh.json until counted down. */
    private final CountDownLatch freshGate = new CountDownLatch(1);

    /**
     * freshAsked and freshServed are set before and after the gate wait. A test can therefore tell
     * a template download that has begun from one that has been answered.
     */
    private final AtomicBoolean freshAsked = new AtomicBoolean();

    private final AtomicBoolean freshServed = new AtomicBoolean();

    /**
     * Records every callback as one string, such as "request card-7 0" or "rendered 0", for
     * waitFor and for the whole-list comparisons.
     */
    private final CardCallback callback = new CardCallback() {
        @Override
        public void onRequestResult(String instanceId, int result) {
            events.add("request " + instanceId + " " + result);
        }

        @Override
        public void onRendered(int result) {
            events.add("rendered " + result);
        }

        @Override
        public void onClose(String reason) {
            events.add("close " + reason);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            // A fresh.json request blocks its handler thread on the gate for up to five seconds.
            // This keeps that download pending while the test looks at the main thread.
            if (path.startsWith("/cards/fresh.json")) {
                freshAsked.set(true);
                try {
                    freshGate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                freshServed.set(true);
            }
            // The two template paths get the card template, and every other path gets the hub's
            // slot answer naming slotTemplate. missing.json also gets the slot answer, but with
            // status 404.
            String answer = path.startsWith("/cards/promo.json") || path.startsWith("/cards/fresh.json") ? TEMPLATE : slotAnswer(slotTemplate);
            int status = path.startsWith("/cards/missing.json") ? 404 : 200;
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("seadhub.server.url", base + "/");
        SEADHub.getInstance().init(ApplicationProvider.getApplicationContext(), "author-9", false);
    }

    @After
    public void tearDown() {
        System.clearProperty("seadhub.server.url");
        // Opening the gate first releases any handler still waiting on it before the server stops.
        freshGate.countDown();
        server.stop(0);
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
    }

    /**
     * The hub's success answer has return code 000000 and one slot, s1. Its template has
     * instanceId card-7 and lives at base plus templatePath, and its one ad has pclid p-1 and
     * title Fresh coffee.
     */
    private String slotAnswer(String templatePath) {
        return "{\"code\":\"000000\",\"requestId\":\"r1\",\"data\":{\"slots\":[{\"slotId\":\"s1\","
            + "\"template\":{\"instanceId\":\"card-7\",\"templateLocation\":\"" + base + templatePath + "\"},"
            + "\"ads\":[{\"id\":\"ad1\",\"adProductType\":\"APP\",\"pclid\":\"p-1\",\"title\":\"Fresh coffee\"}]}]}}";
    }

    /**
     * Returns the text of the index-th child of the rendered card root: 0 is the ad title and 1 is
     * the exposure line.
     */
    private static String text(SEADQuickCard card, int index) {
        ViewGroup cardRoot = (ViewGroup) card.quickCardView.getCardRootView();
        return ((TextView) cardRoot.getChildAt(index)).getText().toString();
    }

    /**
     * Callbacks may need the main looper to run, so this idles it and sleeps 10 ms up to 500
     * times, about five seconds. It then fails with the events seen so far as the message.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(events.toString(), events.contains(event));
    }

    @Test
    public void requestedCardIsDownloadedRenderedAndBound() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout slotView = new FrameLayout(controller.get());
        SEADQuickCard card = new SEADQuickCard(slotView, "s1", callback);

        card.requestCardData();
        waitFor("request card-7 0");
        // A successful request already gives the slot ad's pclid and the template URI from the
        // answer, before any render.
        assertEquals("p-1", card.getPclId());
        assertEquals(base + "/cards/promo.json", card.getQuickCardUri());
        assertSame(card, CardManager.getInstance().getCard("card-7"));

        card.render();
        waitFor("rendered 0");
        assertSame(card.quickCardView, slotView.getChildAt(0));
        assertEquals("Fresh coffee", text(card, 0));
        // Before any exposure, $data.seen renders as nothing, which leaves two spaces between the
        // words.
        assertEquals("seen  ms", text(card, 1));

        // the media reports how long the card was seen; the card's script shows it
        card.exposure(1500);
        assertEquals("seen 1500 ms", text(card, 1));
        // the card has no refresh function: asking it to refresh changes nothing
        card.refresh();
        assertEquals("Fresh coffee", text(card, 0));

        // the activity goes away: the card is dropped
        controller.destroy();
        assertNull(CardManager.getInstance().getCard("card-7"));
    }

    @Test
    public void changedTemplateIsDownloadedWhileTheMainThreadGoesOn() throws Exception {
        FrameLayout slotView = new FrameLayout(ApplicationProvider.getApplicationContext());
        SEADQuickCard card = new SEADQuickCard(slotView, "s1", callback);
        card.requestCardData();
        waitFor("request card-7 0");
        card.render();
        waitFor("rendered 0");

        // the next answer names another template, whose download takes a while
        slotTemplate = "/cards/fresh.json";
        card.onRefresh();
        // Polls until the server has received the fresh.json request; its handler then stays
        // blocked on the gate.
        for (int i = 0; i < 500 && !freshAsked.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(freshAsked.get());
        // the main thread is free while the template downloads, and the old card still shows
        ShadowLooper.idleMainLooper();
        // freshServed can only be false while the handler is still waiting, so these checks run
        // with the new download pending.
        assertFalse(freshServed.get());
        assertEquals(base + "/cards/promo.json", card.getQuickCardUri());

        freshGate.countDown();
        // Once the gate opens the card moves to the new template. The same view stays in the slot
        // and the card stays registered under card-7.
        for (int i = 0; i < 500 && !card.getQuickCardUri().endsWith("/cards/fresh.json"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(base + "/cards/fresh.json", card.getQuickCardUri());
        assertSame(card.quickCardView, slotView.getChildAt(0));
        assertEquals("Fresh coffee", text(card, 0));
        assertSame(card, CardManager.getInstance().getCard("card-7"));
        card.onCardDestroy();
    }

    @Test
    public void presetAnswerWithMissingTemplateFailsTheRequest() {
        SEADQuickCard card = new SEADQuickCard(new FrameLayout(ApplicationProvider.getApplicationContext()), "s1",
            callback);
        // With a preset hub answer, the events are checked straight after requestCardData with no
        // waiting. The -1 is therefore reported before the call returns, here for an answer that
        // names the template at missing.json.
        card.setOriginSeadHubResponse(CommonDataManager.getInstance().getGson()
            .fromJson(slotAnswer("/cards/missing.json"), SEADHubResponse.class));
        card.requestCardData();
        assertEquals("[request card-7 -1]", events.toString());

        // a failed answer: wrong return code
        events.clear();
        card.setOriginSeadHubResponse(CommonDataManager.getInstance().getGson()
            .fromJson("{\"code\":\"100001\",\"requestId\":\"r2\"}", SEADHubResponse.class));
        card.requestCardData();
        assertEquals("[request card-7 -1]", events.toString());

        // a slot without id: refused before any request
        events.clear();
        // An empty slot id reports -1 with a null instance id. The earlier failures still leave
        // the first card holding its view.
        new SEADQuickCard(new FrameLayout(ApplicationProvider.getApplicationContext()), "", callback).requestCardData();
        assertEquals("[request null -1]", events.toString());
        assertNotNull(card.quickCardView);
    }
}
