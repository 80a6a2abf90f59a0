/*
 * Opens the privacy declaration details screen two ways and checks what its web view loads. The
 * first test shows the sign dialog through openFromHost, clicks the privacy statement link, and
 * builds the screen from the captured intent, whose file_path must become the loaded URL. The
 * second test removes the active network before starting the screen through
 * startWithFilePathAndTitle. It checks that nothing is loaded, clicks through to the settings, and
 * then returns a result with the network restored. A fresh AgreementTestEnv supplies the local
 * server for each test and is closed after it.
 */
package com.huawei.petal.ride.agreement;

import static com.huawei.petal.ride.agreement.AgreementTestEnv.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.PrivacyDeclareDetailsBinding;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

/**
 * The privacy declaration details screen (layout privacy_declare_details): the agreement links of
 * the sign dialog open it on the agreement's CBG page, which it loads in its web view with the
 * "checkMore" bridge; without a network it shows the no-network view instead, whose button sends
 * the user to the network settings and loads the page on return.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDeclareDetailsActivityTest {
    /**
     * Supplies the local server whose base address the expected URLs start with; closed after each
     * test.
     */
    private AgreementTestEnv env;

    @Before
    public void setUp() throws IOException {
        env = new AgreementTestEnv();
    }

    @After
    public void tearDown() {
        env.close();
    }

    /**
     * ShadowWebView records the last URL loaded and the JavaScript interfaces added, so loading
     * can be checked without rendering a page.
     */
    private static ShadowWebView web(PrivacyDeclareDetailsActivity screen) {
        return shadowOf(screen.binding.webView.webView);
    }

    @Test
    public void theSignDialogsPrivacyLinkOpensTheStatementOnTheDetailsScreen() {
        // Reuses the sign-page helper, so the dialog now showing is the sign dialog with its three
        // agreement links.
        ActivityController<PrivacyAgreementActivity> agreement = PrivacyAgreementActivityTest.openFromHost();
        TextView part3 = (TextView) dialogView(R.id.part3);
        Spanned text = (Spanned) part3.getText();
        String statement = env.app.getString(R.string.privacy_ride_agreement);
        ClickableSpan link = null;
        // Keeps the last span whose covered text equals the statement's name; if none matches,
        // link stays null and the next assertion fails, showing the text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(statement)) {
                link = span;
            }
        }
        assertNotNull("the statement is linked in " + text, link);
        link.onClick(part3);
        Intent opened = shadowOf(agreement.get()).getNextStartedActivity();
        assertEquals(PrivacyDeclareDetailsActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("file_path");
        // Only the prefix is checked, because the language parameter at the end depends on the
        // locale.
        assertTrue(url, url.startsWith(env.base + "/cbg//legal/petal-ride/privacy-statement.htm?country=CN&branchid=0&language="));

        ActivityController<PrivacyDeclareDetailsActivity> controller =
                Robolectric.buildActivity(PrivacyDeclareDetailsActivity.class, opened).setup();
        // Idling runs any load that the screen posts to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDeclareDetailsActivity screen = controller.get();
        PrivacyDeclareDetailsBinding binding = screen.binding;
        assertEquals(url, web(screen).getLastLoadedUrl());
        assertNotNull(web(screen).getJavascriptInterface("checkMore"));
        assertEquals(View.VISIBLE, binding.actionBar.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.webView.getVisibility());
        assertEquals(View.GONE, binding.noNetworkLayout.getRoot().getVisibility());
        controller.pause().stop().destroy();
        agreement.pause().stop().destroy();
    }

    @Test
    public void withoutANetworkItShowsTheNoNetworkViewAndLoadsAfterTheSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) env.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before returning from the
        // settings.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the screen treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = env.base + "/legal/petal-ride/terms.htm?country=CN";
        PrivacyDeclareDetailsActivity.startWithFilePathAndTitle(host, url, "Petal Ride Service Agreement");
        Intent opened = shadowOf(host).getNextStartedActivity();

        ActivityController<PrivacyDeclareDetailsActivity> controller =
                Robolectric.buildActivity(PrivacyDeclareDetailsActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDeclareDetailsActivity screen = controller.get();
        PrivacyDeclareDetailsBinding binding = screen.binding;
        assertEquals("Petal Ride Service Agreement", binding.actionBar.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.noNetworkLayout.getRoot().getVisibility());
        // Null means loadUrl was never called while offline.
        assertNull(web(screen).getLastLoadedUrl());

        // The text of the no-network view acts as its button.
        binding.noNetworkLayout.text.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, settings.intent.getAction());
        // The screen starts the settings for a result with request code 100; receiveResult below
        // answers this same intent, so the screen's result handler gets that code.
        assertEquals(100, settings.requestCode);

        // back from the settings with a network
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is restored before this call, so the screen finds a connection when it
        // checks again on return.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.noNetworkLayout.getRoot().getVisibility());
        assertEquals(url, web(screen).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
