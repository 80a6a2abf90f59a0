package com.huawei.petal.ride.agreement;

import static com.huawei.petal.ride.agreement.AgreementTestEnv.await;
import static com.huawei.petal.ride.agreement.AgreementTestEnv.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.ui.PetalMapsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

/**
 * The ride module's privacy agreement page: opened as startPrivacyAgreement opens it, it shows the
 * sign dialog; Disagree closes the page, a notice read before skips it to the map screen, and Agree
 * while the agreement pages cannot be reached keeps the dialog. The CBG agreement pages and the
 * agreement service are a local server, set through the GRS routes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {
    private AgreementTestEnv env;

    @Before
    public void setUp() throws IOException {
        env = new AgreementTestEnv();
    }

    @After
    public void tearDown() {
        env.close();
    }

    /** Opens the page the way startPrivacyAgreement does from a host activity. */
    static ActivityController<PrivacyAgreementActivity> openFromHost() {
        Activity host = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("petalride://ride?from=lives"))).setup().get();
        PrivacyAgreementActivity.startPrivacyAgreement(host, "petalride");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("petalride", started.getStringExtra("type"));
        assertEquals(Uri.parse("petalride://ride?from=lives"), started.getData());
        ActivityController<PrivacyAgreementActivity> controller =
                Robolectric.buildActivity(PrivacyAgreementActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void disagreeClosesThePageAndLeavesTheNoticeUnread() {
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        dialogView(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(AgreementUIHelper.currentDialog.isShowing());
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void anAlreadyReadNoticeSkipsThePageToTheMapScreen() {
        MapSharedPreUtil.putBoolean("PrivacyRead", true, env.app);
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetalMapsActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void agreeWhileTheAgreementPagesCannotBeReachedKeepsTheDialog() {
        env.cbgStatus = 500;
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        View agree = dialogView(R.id.agree);
        agree.performClick();
        // three attempts, one second apart, then the failure reaches the click
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return !CbgHelper.isCbgInProgress();
        });
        assertEquals(3, env.requests.stream().filter(r -> r.startsWith("GET //legal/")).count());
        assertFalse("the button rests for 3.5 s", agree.isClickable());
        assertTrue(AgreementUIHelper.canRequest);
        assertFalse(activity.isFinishing());
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());
        assertTrue(AgreementUIHelper.currentDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(agree.isClickable());
        controller.pause().stop().destroy();
    }
}
