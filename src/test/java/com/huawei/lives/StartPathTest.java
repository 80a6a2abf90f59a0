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
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.sp.LivesSpManager;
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

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    @Test
    public void a1FirstStartShowsThePrivacyAgreementAndAgreeingOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LandingActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        Intent agreement = settle(app);
        assertNotNull("a first start asks for the agreement", agreement);
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertFalse(LivesSpManager.getInstance().isAgreePrivacy());

        Activity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, agreement).setup().get();
        page.findViewById(R.id.privacy_button).performClick();
        Intent main = settle(app);
        assertNotNull("agreeing goes on", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(LivesSpManager.getInstance().isAgreePrivacy());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle(app);
        assertFalse(mainActivity.isFinishing());
    }

    @Test
    public void a2LinkAfterConsentGoesThroughExternalActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

    /** Idles the main looper while the app's threads work, until it asks for an activity or goes quiet. */
    private static Intent settle(Application app) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
