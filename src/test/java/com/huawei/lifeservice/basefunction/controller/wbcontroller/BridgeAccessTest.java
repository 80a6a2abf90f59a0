package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.PreferenceStore;

/**
 * The legacy JS bridge ("hwlives") grants a page by its host's level in the stored, encrypted white
 * list: the city name needs level 10, the local-module check any level above 0; an unlisted host,
 * a host hidden behind "@" and a page with no URL get nothing. Trusted pages read the stored account (decrypted)
 * and the partners' notify URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeAccessTest {
    private Activity activity;

    private final ExecutorService jsThread = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        String list = "[{\"url\":\"trusted.example,www.trusted.example\",\"level\":10},"
                + "{\"url\":\"partner.example\",\"level\":5}]";
        PreferenceStore.putString("whiteList_safe_level", CipherUtils.encrypt(list, CipherKeyProvider.getKey()));
        PreferenceStore.putString("selectedCityName", "Shenzhen");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        jsThread.shutdownNow();
    }

    /**
     * JS calls arrive on a bridge thread; the bridge reads the page URL on the main thread meanwhile.
     */
    private <T> T fromPage(Callable<T> call) throws Exception {
        Future<T> result = jsThread.submit(call);
        long end = System.currentTimeMillis() + 5000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result.get();
    }

    private JS_Object bridgeOn(String url) {
        WebView webView = new WebView(activity);
        // On screen, as in the web pages: the bridge posts its URL read to the view.
        activity.setContentView(webView);
        if (url != null) {
            webView.loadUrl(url);
        }
        return new JS_Object(activity, new JavaBridgeHandler(activity), webView);
    }

    @Test
    public void levelsOfTheWhiteListDecideWhatAPageGets() throws Exception {
        JS_Object trusted = bridgeOn("https://WWW.trusted.example/city");
        assertEquals("Shenzhen", fromPage(trusted::getSelectCityName));
        assertTrue(fromPage(() -> trusted.checkLocalModule("5")));
        assertFalse(fromPage(() -> trusted.checkLocalModule("9")));

        JS_Object partner = bridgeOn("https://partner.example/");
        assertEquals("", fromPage(partner::getSelectCityName));
        assertTrue(fromPage(() -> partner.checkLocalModule("1")));

        JS_Object stranger = bridgeOn("https://other.example/");
        assertFalse(fromPage(() -> stranger.checkLocalModule("1")));

        // "@" is dropped before the host is read, so the trusted name after it does not count.
        JS_Object disguised = bridgeOn("https://evil.example@trusted.example/");
        assertEquals("", fromPage(disguised::getSelectCityName));

        // a trusted host over plain http, where an https page of the bridge may lead
        JS_Object plain = bridgeOn("http://trusted.example/");
        assertEquals("", fromPage(plain::getSelectCityName));

        JS_Object blank = bridgeOn(null);
        assertFalse(fromPage(() -> blank.checkLocalModule("1")));
    }

    @Test
    public void aTrustedPageKeepsItsLevelWhileTheMainThreadIsBusy() throws Exception {
        JS_Object trusted = bridgeOn("https://trusted.example/");
        Future<String> city = jsThread.submit(trusted::getSelectCityName);
        // The main thread gets to the URL read only after 500 ms.
        Thread.sleep(500);
        assertEquals("Shenzhen", fromPage(city::get));
    }

    @Test
    public void aWhiteListThatDoesNotDecryptGrantsNothing() throws Exception {
        PreferenceStore.putString("whiteList_safe_level", "[{\"url\":\"trusted.example\",\"level\":10}]");
        JS_Object trusted = bridgeOn("https://trusted.example/");
        assertEquals("", fromPage(trusted::getSelectCityName));
    }

    @Test
    public void trustedPagesReadTheStoredAccountAndNotifyUrls() throws Exception {
        PreferenceStore.putString("IndividualCenter-Account",
                CipherUtils.encrypt("u-42", CipherKeyProvider.getKey()));
        PreferenceStore.putString("IndividualCenter-SessionKey",
                CipherUtils.encrypt("sk-7", CipherKeyProvider.getKey()));
        PreferenceStore.putString("cpNotifyUrls", "{\"cpA\":\"https://cp.example/notify\"}");

        JS_Object trusted = bridgeOn("https://trusted.example/");
        assertEquals("{\"account\":\"u-42\",\"sessionkey\":\"sk-7\",\"code\":\"200\"}",
                fromPage(() -> trusted.synGetAccountInfo("")));
        assertEquals("https://cp.example/notify", fromPage(() -> trusted.getNotifyUrl("cpA")));
        assertEquals("", fromPage(() -> trusted.getNotifyUrl("cpB")));

        // Level 5 is enough for the notify URL (level 2) but not for the account (level 10).
        JS_Object partner = bridgeOn("https://partner.example/");
        assertEquals("", fromPage(() -> partner.synGetAccountInfo("")));
        assertEquals("https://cp.example/notify", fromPage(() -> partner.getNotifyUrl("cpA")));
    }
}
