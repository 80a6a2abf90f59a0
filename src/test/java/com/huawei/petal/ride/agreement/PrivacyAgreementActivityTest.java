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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.huawei.lives.startup.ExternalLinkParams;
import com.huawei.lives.startup.PetalRideJumpUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;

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
 * The ride module's privacy agreement page: the app's ride entry opens it first while the notice is
 * unread, and after Agree the map screen shows the page of the entry's link; opened as
 * startPrivacyAgreement opens it, it shows the
 * sign dialog with its texts and links; Agree signs both agreements at the agreement service, marks
 * the notice read and opens the map screen; Disagree closes the page, a notice read before skips it
 * to the map screen, and Agree while the agreement pages cannot be reached keeps the dialog. The CBG agreement pages and the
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
    public void agreeSignsBothAgreementsMarksTheNoticeReadAndOpensTheMapScreen() {
        ActivityController<PrivacyAgreementActivity> controller = openFromHost();
        PrivacyAgreementActivity activity = controller.get();

        // the texts: the notice with its bold phrase, and the three linked agreements
        assertEquals(env.app.getString(R.string.privacy_ride_agreement_part1),
                ((TextView) dialogView(R.id.tvPart1)).getText().toString());
        CharSequence part3 = ((TextView) dialogView(R.id.part3)).getText();
        assertEquals(String.format(env.app.getString(R.string.privacy_ride_agreement_part3),
                env.app.getString(R.string.privacy_maps_user_agreement),
                env.app.getString(R.string.privacy_ride_service_agreement),
                env.app.getString(R.string.privacy_ride_agreement)), part3.toString());
        Spanned spanned = (Spanned) part3;
        assertEquals(3, spanned.getSpans(0, spanned.length(), ClickableSpan.class).length);

        // while the dialog is open the agreement pages are checked, so Agree can sign at once
        await(CbgHelper::isCbgEnabled);
        assertTrue(env.requests.get(0), env.requests.get(0).startsWith("GET /cbg//legal/petal-ride/terms.htm?country=CN&branchid=0"));
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());

        dialogView(R.id.agree).performClick();
        assertTrue("read as soon as the signing is sent", PetalRidePrivacyHelper.isPrivacyRead());
        await(activity::isFinishing);

        String sign = env.requests.get(env.requests.size() - 1);
        assertTrue(sign, sign.startsWith("POST /agreementservice/user?") && sign.contains(" nsp_svc=as.user.sign&access_token="));
        String request = Uri.decode(sign.substring(sign.indexOf("&request=") + "&request=".length()));
        assertTrue(request, request.contains("\"agrType\":845") && request.contains("\"agrType\":10389"));
        assertFalse(AgreementUIHelper.currentDialog.isShowing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetalMapsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("the deep link goes on to the map screen", Uri.parse("petalride://ride?from=lives"), next.getData());
        controller.pause().stop().destroy();
    }

    /** A page of the app's own activity base, from which a link reaches the ride. */
    public static class Host extends BaseActivity {
    }

    @Test
    public void theAppsRideEntryShowsThePageFirstAndAgreeGoesOnWithTheLink() {
        String link = "travelBusiness://travelPage?pageName=OrderList";
        ExternalLinkParams params = new ExternalLinkParams();
        params.setTravelInfo(link);
        // as AppApplication does for the app's own code
        ContextUtils.init(env.app);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PetalRideJumpUtil.launchPetalMaps(host, params);

        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("the unread statement comes first", PrivacyAgreementActivity.class.getName(),
                page.getComponent().getClassName());
        ActivityController<PrivacyAgreementActivity> controller =
                Robolectric.buildActivity(PrivacyAgreementActivity.class, page).setup();
        PrivacyAgreementActivity activity = controller.get();
        await(CbgHelper::isCbgEnabled);
        dialogView(R.id.agree).performClick();
        await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetalMapsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse(link), next.getData());
        assertEquals("1", next.getStringExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL));
        controller.pause().stop().destroy();

        // the map screen opened with it shows the link's page in the travel pages' host
        System.setProperty("grs.com.huawei.travel.ROOT", env.base);
        AppLinkHelper.clearInstance();
        ActivityController<PetalMapsActivity> maps = Robolectric.buildActivity(PetalMapsActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment navHost = (NavHostFragment) maps.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_list);
        assertEquals(R.id.orderListFragment, navHost.getNavController().getCurrentDestination().getId());
        maps.pause().stop().destroy();
        AppLinkHelper.clearInstance();
        System.clearProperty("grs.com.huawei.travel.ROOT");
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
        assertEquals(3, env.requests.stream().filter(r -> r.startsWith("GET /cbg//legal/")).count());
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
