/*
 * Each test builds the activity an intent names, idles the main looper, and takes the next
 * activity the app asked to start from the application's shadow, much as the activity manager
 * would. settle waits for that next started activity. idleUntil waits for a condition.
 * startToMainActivity chains the two from the launcher to MainActivity and presses the agreement
 * button on the way. a4 and a5 point the tab request at a local ContentServer through a system
 * property, and a6 points the ride's routes at an HttpServer. Each of these tests clears its
 * properties in finally so that later tests in name order do not inherit them.
 */
package com.huawei.lives;

import com.huawei.lifeservice.AppApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.databinding.ActivityMainLayoutBinding;
import com.huawei.lives.databinding.ActivityPrivacyAgreementLayoutBindingImpl;
import com.huawei.lives.ui.fragment.AbsParentTabFragment;
import com.huawei.lives.ui.fragment.CategoryTabFragment;
import com.huawei.lives.ui.fragment.CommonSubTabFragment;
import com.huawei.lives.ui.fragment.CommonTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.ShoppingTabFragment;
import com.huawei.lives.ui.fragment.WebViewTabFragment;
import com.huawei.lives.widget.tab.TabView;
import com.huawei.lives.widget.tab.TableFragmentAdapter;

import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenter;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.startup.PetalRideJumpUtil;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.startup.impl.CommonProcessor;
import com.huawei.lives.startup.impl.DeskSearchProcessor;
import com.huawei.lives.startup.impl.NotificationProcessor;
import com.huawei.lives.startup.impl.OuterProcess;
import com.huawei.lives.startup.impl.PushNcProcessor;
import com.huawei.lives.startup.impl.SignProcessor;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.PrivacyAgreementActivity;
import com.huawei.petal.ride.agreement.AgreementUIHelper;
import com.huawei.petal.ride.agreement.CbgHelper;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * The start path as the OS drives it: the manifest's launcher, the privacy agreement that a first start
 * shows, the main screen after agreeing, a link through ExternalActivity, and the processors that
 * UiStarter picks by a link's scheme. The app keeps its consent in process-wide singletons, so the
 * tests run in name order: the first start comes first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPathTest {

    /**
     * Consent is still unstored here, so this is the only test that sees the agreement page
     * reached from the launcher; later tests rely on the consent that Agree stores.
     */
    @Test
    public void a1FirstStartShowsThePrivacyAgreementAndAgreeingOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the first assertion
        // checks the manifest rather than a hard-coded component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the create, start and resume steps; the activity's next start request is
        // only read afterwards by settle.
        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent agreement = settle(app);
        assertNotNull("a first start asks for the agreement", agreement);
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Checked before any click, to show that merely showing the agreement stores nothing.
        assertFalse(LivesSpManager.getInstance().isAgreePrivacy());

        Activity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, agreement).setup().get();
        // Runs posted UI work so the data-bound statement text is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the statement, and the Note dialog that Cancel opens, read as whole sentences without format codes
        String statement = ((ActivityPrivacyAgreementLayoutBindingImpl) DataBindingUtil.findBinding(
            page.findViewById(R.id.privacy_agreement_rl))).tvPrivacyIntroduce.getText().toString();
        assertTrue(statement, statement.contains("permissions below. Life Services connects you") && !statement.contains("%"));
        page.findViewById(R.id.cancel_button).performClick();
        // getLatestDialog is the dialog most recently shown, here the note that the Cancel click
        // just opened.
        Dialog note = ShadowDialog.getLatestDialog();
        String noteText = ((TextView) note.findViewById(R.id.dig_first_message)).getText().toString();
        assertTrue(noteText, noteText.startsWith("Without your consent Life Services offers only basic services")
            && !noteText.contains("%"));
        // The note is dismissed before pressing Agree so that it no longer covers the page.
        note.dismiss();
        page.findViewById(R.id.privacy_button).performClick();
        Intent main = settle(app);
        assertNotNull("agreeing goes on", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(LivesSpManager.getInstance().isAgreePrivacy());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The returned intent is ignored; settling only lets MainActivity's startup work run
        // before checking that it did not finish itself.
        settle(app);
        assertFalse(mainActivity.isFinishing());
    }

    @Test
    public void a2LinkAfterConsentGoesThroughExternalActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the check shows that the app's own manifest
        // routes this view intent to ExternalActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hilives://3/8?pubId=1&msgId=2")).setPackage(app.getPackageName());
        assertEquals(ExternalActivity.class.getName(),
            app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(ExternalActivity.class, link).setup();
        Intent next = settle(app);
        assertNotNull(next);
        // after consent the hilives link goes through SignProcessor to the main screen's sign-prize entry
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sign_prize_action", next.getAction());
    }

    @Test
    public void a3EachSchemeHasItsProcessor() {
        // One shared starter; a processor is picked by the URI's scheme as written, and the
        // upper-case variant checked last gets the default rather than SignProcessor.
        UiStarter starter = UiStarter.getInstance();
        assertTrue(starter.getProcessor(Uri.parse("hilives://3/8")) instanceof SignProcessor);
        assertTrue(starter.getProcessor(Uri.parse("hwlifeservice://x")) instanceof PushNcProcessor);
        assertTrue(starter.getProcessor(Uri.parse("hwlives://x")) instanceof CommonProcessor);
        assertTrue(starter.getProcessor(Uri.parse("hwlife-service://x")) instanceof NotificationProcessor);
        assertTrue(starter.getProcessor(Uri.parse("hwlife-outerservice://x")) instanceof OuterProcess);
        assertTrue(starter.getProcessor(Uri.parse("https://example.org/")) instanceof DeskSearchProcessor);
        // any other scheme, or none, shares the one default processor
        assertSame(starter.getProcessor(null), starter.getProcessor(Uri.parse("HILIVES://3/8")));
    }

    @Test
    public void a4MainActivityBuildsTheTabsThatTheContentServerServesAndRetriesAfterAFailure() throws Exception {
        // the tab request: the content root (GRS route hiLivesServices/HILIVES_CONFIG_URL) + /portal/basecontent/0
        try (ContentServer server = new ContentServer("/portal/basecontent/0")) {
            // Set before MainActivity starts, because the first tab request is made during startup
            // and the failure path below expects the server to have been asked.
            System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", server.url());
            // The first answer is a server error, which should leave the screen on its error
            // layout with no tabs.
            server.answer(500, "");
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = startToMainActivity(app);
            ActivityMainLayoutBinding screen = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
            // Gives up after 15 s without failing, so a tab request that never fails shows up in
            // the assertions that follow.
            idleUntil(() -> screen.serverErrorLayout.getRoot().getVisibility() == View.VISIBLE);
            assertTrue(server.askedFor() > 0);
            assertEquals(app.getString(R.string.hw_loading_failure), screen.serverErrorLayout.messageView.getText().toString());
            assertEquals(0, screen.tabView.getArgsInners().size());

            // the server answers now: the tabs the app's own beans carry, titles by language
            BaseContentRsp content = new BaseContentRsp();
            content.setTabInfos(Arrays.asList(tab("home", "FWH_SY", null, "{\"en\":\"Today\",\"zh\":\"今天\"}"),
                tab("home-sub", "FWH_SUB_SY", "home", "{\"en\":\"Picks\"}"),
                tab("svc", "FWH_FH", null, "{\"en\":\"Nearby\"}"),
                tab("svc-follow", "FWH_SUB_GZ", "svc", "{\"en\":\"Following\"}"),
                tab("svc-discover", "FWH_SUB_FX", "svc", "{\"en\":\"Discover\"}")));
            server.answer(200, JSONUtils.toJsonString(content));
            // Read as a request count: the value taken before the retry must grow once the retry
            // click is handled.
            long asked = server.askedFor();
            screen.serverErrorLayout.retryLayout.performClick();
            TabView tabs = screen.tabView;
            // Waits for both the adapter and a created view of the selected fragment, because the
            // fragment checks below need a laid-out page.
            idleUntil(() -> tabs.getViewPager().getAdapter() != null && MainActivity.getSelectedTabFragment(tabs,
                MainActivity.getPagerAdapter(tabs.getViewPager())).getView() != null);
            assertTrue("the retry asks again", server.askedFor() > asked);
            // The error layout ends INVISIBLE rather than GONE, and the test pins that exact
            // value.
            assertEquals(View.INVISIBLE, screen.serverErrorLayout.getRoot().getVisibility());
            ViewGroup bar = tabs.getBottomNavigationView();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < bar.getChildCount(); i++) {
                titles.add(((TextView) bar.getChildAt(i)).getText().toString());
            }
            // Only the three parentless tabs appear in the bar, in served order with their "en"
            // names; sub tabs do not appear, and the app's own "mine" tab comes last. With the
            // data above this gives Today, Nearby, then the mine string.
            assertEquals(Arrays.asList("Today", "Nearby", app.getString(R.string.isw_homepage_mine)), titles);
            Fragment first = MainActivity.getSelectedTabFragment(tabs, MainActivity.getPagerAdapter(tabs.getViewPager()));
            assertTrue(first instanceof MainTabFragment);
            assertTrue(first.isResumed());
            assertNotNull(first.getView());
            // a position past the tabs gives a blank page
            assertEquals(Fragment.class, MainActivity.getPagerAdapter(tabs.getViewPager()).getTabFragment(titles.size()).getClass());
        } finally {
            // Cleared even when an assertion fails, so a5 and a6 do not start with this test's
            // server address.
            System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        }
    }

    @Test
    public void a5EveryTabTypeTheServerServesGetsItsFragment() throws Exception {
        try (ContentServer server = new ContentServer("/portal/basecontent/0")) {
            System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", server.url());
            TabInfo web = tab("web", "FWH_H5", null, "{\"en\":\"Web\"}");
            // The web and shop tabs carry page URLs on the same local server.
            web.setUrl(server.url() + "/h5");
            TabInfo shop = tab("shop", "FWH_SHOPPING", null, "{\"en\":\"Shop\"}");
            shop.setUrl(server.url() + "/shop");
            BaseContentRsp content = new BaseContentRsp();
            content.setTabInfos(Arrays.asList(tab("home", "FWH_SY", null, "{\"en\":\"Today\"}"),
                tab("home-sub", "FWH_SUB_SY", "home", "{\"en\":\"Picks\"}"),
                tab("local", "FWH_TY", null, "{\"en\":\"Local\"}"),
                tab("local-sub", "FWH_SUB_TY", "local", "{\"en\":\"Around\"}"),
                tab("cat", "FWH_FL", null, "{\"en\":\"Kinds\"}"), web, shop));
            server.answer(200, JSONUtils.toJsonString(content));
            // an app updated since the last start fetches its tabs anew instead of the ones kept in memory
            LivesSpManager.getInstance().setApkVersionName("0");
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = startToMainActivity(app);
            ActivityMainLayoutBinding screen = DataBindingUtil.findBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
            TabView tabs = screen.tabView;
            // Six pages: the five parentless served tabs plus the app's own last one. Waiting for
            // the view of the page at index 5 means every fragment the loop checks has been
            // created.
            idleUntil(() -> tabs.getViewPager().getAdapter() != null && tabs.getViewPager().getAdapter().getItemCount() == 6
                && MainActivity.getPagerAdapter(tabs.getViewPager()).getTabFragment(5).getView() != null);
            List<Class<?>> kinds = Arrays.asList(MainTabFragment.class, CommonTabFragment.class,
                CategoryTabFragment.class, WebViewTabFragment.class, ShoppingTabFragment.class, HWPersonCenter.class);
            assertEquals(kinds.size(), tabs.getArgsInners().size());
            TableFragmentAdapter adapter = MainActivity.getPagerAdapter(tabs.getViewPager());
            for (int i = 0; i < kinds.size(); i++) {
                Fragment fragment = adapter.getTabFragment(i);
                assertEquals(kinds.get(i), fragment.getClass());
                // The tab title is the assertion message, so a failure names the tab whose page
                // has no view.
                assertNotNull(tabs.getTabTitleByIndex(i), fragment.getView());
            }
            // the common tab hosts its served sub tab
            Fragment local = ((AbsParentTabFragment) adapter.getTabFragment(1)).getCurFragment();
            assertTrue(local instanceof CommonSubTabFragment);
            assertNotNull(local.getView());
        } finally {
            System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        }
    }

    @Test
    public void a6TheRideEntryStartsTheMapScreenAsAnInternalStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host: a page of the app's own activity base, after the consent of a1
        PrivacyAgreementActivity host = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        // Each settle call returns at most one started intent; looping discards them until the app
        // goes quiet, so the next intent read belongs to the ride entry.
        while (settle(app) != null) {
            // the host may pass on to the main screen: not what this test follows
        }
        // a local server: the ride's agreement pages and agreement service answer, the travel page
        // asks for pages it does not know
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // Paths containing /legal/ get an empty HTML page and the agreement service gets an
            // errorCode 0 JSON body; any other path gets 404, where -1 means no response body.
            byte[] body = (path.contains("/legal/") ? "<html></html>" : "{\"errorCode\":0}").getBytes();
            if (path.contains("/legal/") || path.contains("/agreementservice")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        // Started before the routes are set so that the base address already has its port.
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String[] routes = {"grs.com.huawei.travel.ROOT", "grs.com.huawei.cloud.privacy.ROOT",
            "grs.com.huawei.cloud.agreementservice.ROOT"};
        for (String route : routes) {
            System.setProperty(route, base);
        }
        // the legal pages sit under a path of their own: newer JDKs' server refuses a path that starts with //
        System.setProperty("grs.com.huawei.cloud.privacy.ROOT", base + "/cbg");
        try {
            // The start request is read right after this call without settling, so the test
            // expects it to be recorded during the call.
            PetalRideJumpUtil.launchPetalMaps(host, null);
            // the ride's own privacy statement is unread: its agreement page comes first, and Agree goes on
            Intent gate = shadowOf(app).getNextStartedActivity();
            assertEquals(com.huawei.petal.ride.agreement.PrivacyAgreementActivity.class.getName(),
                gate.getComponent().getClassName());
            Robolectric.buildActivity(com.huawei.petal.ride.agreement.PrivacyAgreementActivity.class, gate).setup();
            // Agree is pressed only after CbgHelper reports enabled; the wait gives up after 15 s,
            // and the click below then finds what the dialog holds at that moment.
            idleUntil(CbgHelper::isCbgEnabled);
            AgreementUIHelper.currentDialog.dialog.findViewById(com.huawei.petal.ride.R.id.agree).performClick();
            Intent ride = settle(app);
            assertNotNull("Agree starts the map screen", ride);
            assertEquals(PetalMapsActivity.class.getName(), ride.getComponent().getClassName());
            // The test expects the value "0" in this extra for a start made from inside the app.
            assertEquals("0", ride.getStringExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL));

            // the map screen opens from that intent
            PetalMapsActivity maps = Robolectric.buildActivity(PetalMapsActivity.class, ride).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(maps.isFinishing());
            assertNotNull(maps.findViewById(com.huawei.petal.ride.R.id.fragment_list));
        } finally {
            for (String route : routes) {
                System.clearProperty(route);
            }
            // The server stops with no delay; routes are cleared first so nothing later resolves
            // to its closed port.
            server.stop(0);
        }
    }

    /**
     * Builds a served tab: a null parentId makes it a top-level tab, a parent's id makes it that
     * tab's sub tab, and names is the JSON of titles keyed by language.
     */
    private static TabInfo tab(String id, String type, String parentId, String names) {
        TabInfo tab = new TabInfo(id, type);
        tab.setParentTabId(parentId);
        tab.setTabNameMultilingual(names);
        return tab;
    }

    /** Starts the launcher as the OS does, agrees when the agreement shows, and starts what the app asks for up to MainActivity. */
    private static MainActivity startToMainActivity(Application app) throws InterruptedException {
        // Starts like a1, but after a1's consent the agreement page may not show at all, so the
        // loop handles either path.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent next = settle(app);
        // Follows at most five hops. For example, launcher then agreement then MainActivity takes
        // two passes, and a null from settle ends the loop early.
        for (int step = 0; step < 5 && next != null; step++) {
            String name = next.getComponent().getClassName();
            if (name.equals(MainActivity.class.getName())) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                settle(app);
                return main;
            }
            Activity page;
            try {
                // Any intermediate page is built by reflection from the intent's class name, so
                // pages between the launcher and MainActivity need no code here.
                page = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next)
                    .setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Only the app's agreement page gets an answer; other pages are just set up, and the
            // loop waits for what they ask for next.
            if (page instanceof PrivacyAgreementActivity) {
                page.findViewById(R.id.privacy_button).performClick();
            }
            next = settle(app);
        }
        // Reached when five hops pass without MainActivity or when the app stops asking for
        // activities; the message shows the last intent, or null.
        throw new AssertionError("the start does not reach MainActivity: " + next);
    }

    /** Idles the main looper while the app's threads work, until the condition holds (at most 15 s). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is not an error: on timeout it returns, and the caller's assertions report
        // the failure.
        long end = System.currentTimeMillis() + 15_000;
        // Idles once before the first check so that work already posted can satisfy the condition
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Sleeps 50 ms so background threads can post results that the next idle then runs.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper while the app's threads work, until it asks for an activity or goes quiet. */
    private static Intent settle(Application app) throws InterruptedException {
        // quietSince is never moved, so in effect this waits about 2 s, polling every 50 ms,
        // before answering null.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the oldest start request still unread, so one request is returned per call and
            // the rest wait for later calls.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (System.currentTimeMillis() - quietSince > 2_000) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
