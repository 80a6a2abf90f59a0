/*
 * Launches StartLifeServiceActivity with built intents and inspects what it starts. The start
 * helper builds the intent, runs the activity to resumed, drains the main looper, requires that
 * the entry has finished, and returns the next started intent or null. Each test sets
 * showHwProtocolDialog itself to decide whether the protocol dialog comes up first. One test also
 * resolves each routed intent against the manifest and builds the real page, with an
 * AppApplication instance set up before that loop and cleared after it.
 */
package com.huawei.lifeservice.basefunction.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import yedemo.PreferenceStore;

/**
 * The external START_LIFESERVICE entry: once the privacy protocol is accepted, each serviceType
 * opens its page (0 person center, 1/2 recharge as charge/flow, 3 the movie pages by movieOrCinema,
 * 4 water, 5 express, 6 local search) with the extras the page reads; a wrong action, an unknown
 * type or a movie request without JSON opens nothing. Every routed page is declared in the manifest
 * and opens. A first start asks for the protocol first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLifeServiceRoutingTest {
    /**
     * The only action the entry routes; badRequestsOpenNothing shows that another action opens
     * nothing.
     */
    private static final String ACTION = "com.huawei.lives.intent.action.START_LIFESERVICE";

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // Set to false for every test, so only showHwProtocolDialog, set per test, changes how the
        // entry starts.
        PreferenceStore.put("showRootTips", false);
    }

    private Intent start(String action, String serviceType, String expandParam) {
        Intent intent = new Intent(action);
        intent.putExtra("serviceType", serviceType);
        // A null expandParam is stored as a null string extra, which the movie route treats like
        // missing JSON.
        intent.putExtra("expandParam", expandParam);
        StartLifeServiceActivity activity = Robolectric.buildActivity(StartLifeServiceActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        // The entry must close itself whether or not it routed, so calls that expect null still
        // check that it finished.
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call does
        // not see it again.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Throws if the intent has no component, so only explicit intents pass the class-name
        // checks.
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachServiceTypeOpensItsPage() throws Exception {
        PreferenceStore.put("showHwProtocolDialog", false);
        String params = "{\"city\":\"0755\"}";

        Intent center = start(ACTION, "0", params);
        assertEquals("com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity", target(center));
        // assertEquals compares the whole flag word, so FLAG_ACTIVITY_REORDER_TO_FRONT must be the
        // only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, center.getFlags());

        Intent charge = start(ACTION, "1", params);
        assertEquals("com.huawei.lifeservice.services.recharge.NewChargeMainActivity", target(charge));
        assertEquals("charge", charge.getStringExtra("type"));
        assertEquals(params, charge.getStringExtra("expandParam"));
        // Types 1 and 2 open the same recharge page and differ only in the type extra.
        assertEquals("flow", start(ACTION, "2", params).getStringExtra("type"));

        // Params without movieOrCinema send type 3 to the movie home page.
        assertEquals("com.huawei.lifeservice.services.movie.MovieSYActivity", target(start(ACTION, "3", params)));
        Intent movie = start(ACTION, "3", "{\"movieOrCinema\":2,\"movieId\":\"m7\"}");
        assertEquals("com.huawei.lifeservice.services.movie.MovieDetailsActivity", target(movie));
        assertEquals("m7", movie.getStringExtra("movieId"));
        // The cinemaId value holds a quote (written a\"b in the JSON); it must come back intact
        // from cinema_pararm, so that JSON has to be built with escaping.
        Intent cinema = start(ACTION, "3", "{\"movieOrCinema\":3,\"cinemaId\":\"a\\\"b\"}");
        assertEquals("com.huawei.lifeservice.services.movie.CinemaDetailActivity", target(cinema));
        assertEquals("a\"b", new JSONObject(cinema.getStringExtra("cinema_pararm")).getString("cinema_id"));
        Intent cinemas = start(ACTION, "3", "{\"movieOrCinema\":4,\"moviesId\":\"9\",\"moviesNames\":\"X\"}");
        assertEquals("com.huawei.lifeservice.services.movie.CinemaActivity", target(cinemas));
        // moviesId reaches the page as cinemaId, while moviesNames keeps its name.
        assertEquals("9", cinemas.getStringExtra("cinemaId"));
        assertEquals("X", cinemas.getStringExtra("moviesNames"));

        assertEquals("com.huawei.lifeservice.services.waterdm.WaterMainActivity", target(start(ACTION, "4", params)));
        Intent express = start(ACTION, "5", params);
        assertEquals("com.huawei.lifeservice.services.express.ExpressQueryActivity", target(express));
        assertEquals(params, express.getStringExtra("expandParam"));
        assertEquals("com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity",
                target(start(ACTION, "6", params)));
    }

    @Test
    public void everyRoutedPageIsDeclaredAndOpens() throws Exception {
        PreferenceStore.put("showHwProtocolDialog", false);
        // A fresh instance attached to the test context; the finally block resets it to null so
        // later tests do not inherit it.
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        try {
            // Each pair is serviceType and expandParam, one per route; the empty object sends type
            // 3 to the movie home page.
            String[][] requests = {{"0", ""}, {"1", ""}, {"2", ""}, {"3", "{}"},
                {"3", "{\"movieOrCinema\":2,\"movieId\":\"m7\"}"},
                {"3", "{\"movieOrCinema\":3,\"cinemaId\":\"c1\"}"},
                {"3", "{\"movieOrCinema\":4,\"moviesId\":\"9\",\"moviesNames\":\"X\"}"},
                {"4", ""}, {"5", ""}, {"6", ""}};
            for (String[] request : requests) {
                Intent routed = start(ACTION, request[0], request[1]);
                // Resolving with flags 0 finds the page only if the manifest declares it; the
                // class name is the failure message.
                ResolveInfo info = app.getPackageManager().resolveActivity(routed, 0);
                assertNotNull(target(routed), info);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(target(routed));
                Activity opened = Robolectric.buildActivity(page, routed).setup().get();
                ShadowLooper.idleMainLooper();
                // A page that finishes itself during setup or shows no content root fails with its
                // class name.
                assertFalse(target(routed), opened.isFinishing());
                assertNotNull(target(routed), opened.findViewById(android.R.id.content));
            }
        } finally {
            AppApplication.instance = null;
        }
    }

    @Test
    public void badRequestsOpenNothing() {
        PreferenceStore.put("showHwProtocolDialog", false);
        assertNull(start("com.huawei.lives.intent.action.OTHER", "5", ""));
        assertNull(start(ACTION, "9", ""));
        // Invalid or null JSON stops type 3 even though the type itself is known.
        assertNull(start(ACTION, "3", "not json"));
        assertNull(start(ACTION, "3", null));
        // An extra of another type than text counts as missing.
        Intent intent = new Intent(ACTION).putExtra("serviceType", 5);
        Robolectric.buildActivity(StartLifeServiceActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // The start helper is not used here, so only the absence of a started page is checked and
        // the entry's finishing is not.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstStartAsksForTheProtocolThenOpensThePage() {
        PreferenceStore.put("showHwProtocolDialog", true);
        Intent intent = new Intent(ACTION).putExtra("serviceType", "5").putExtra("expandParam", "");
        StartLifeServiceActivity activity = Robolectric.buildActivity(StartLifeServiceActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        // While the protocol dialog is open nothing has started; routing waits for the answer.
        assertNull(shadowOf(app).getNextStartedActivity());
        AlertDialog protocol = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(protocol.isShowing());

        // Accepting routes the original intent's serviceType, so the express page opens and the
        // entry then finishes.
        protocol.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.huawei.lifeservice.services.express.ExpressQueryActivity",
                target(shadowOf(app).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheProtocolOpensNothing() {
        PreferenceStore.put("showHwProtocolDialog", true);
        Intent intent = new Intent(ACTION).putExtra("serviceType", "5");
        StartLifeServiceActivity activity = Robolectric.buildActivity(StartLifeServiceActivity.class, intent)
                .setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Declining closes the entry without routing anywhere.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
