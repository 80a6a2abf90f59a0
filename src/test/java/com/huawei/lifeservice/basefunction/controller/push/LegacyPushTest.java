/*
 * Robolectric tests for HuaWeiPushReceiver and FakePushActivity. setUp turns on privacy consent
 * and installs a new AppApplication as the static instance, attached to the test context, and
 * tearDown clears it. message builds a RemoteMessage whose JSON has the given show_type and
 * carries EXPRESS_FN as a quoted string. The first test delivers the message through the
 * messaging-service intent and then follows the tap into FakePushActivity. The other tests call
 * onMessageReceived directly with failing inputs, or build FakePushActivity without consent.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.push.RemoteMessage;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.FakePushActivity;
import com.huawei.lifeservice.services.express.ExpressQueryActivity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The legacy HMS push: a data message with show type 2 becomes a notification whose tap opens
 * FakePushActivity, which opens the message's service (fn JSON); other show types, an empty
 * payload, notifications turned off or no privacy consent show nothing, and a tap without consent
 * goes to the landing page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushTest {
    /**
     * This is the service descriptor sent as fn; the first test shows it leads to
     * ExpressQueryActivity.
     */
    private static final String EXPRESS_FN = "{\"type\":\"1\",\"params\":{\"moduleId\":\"27\"}}";

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        LivesSpManager.getInstance().setAgreePrivacy(true);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // Clearing the static instance keeps one test's application object from carrying into the
        // next test.
        AppApplication.instance = null;
    }

    private static RemoteMessage message(int showType) {
        // JSONObject.quote turns EXPRESS_FN into a JSON string, so fn arrives as text inside the
        // payload rather than as a nested object.
        return new RemoteMessage("{\"msgId\":\"p1\",\"ntitle\":\"Parcel\",\"nmessage\":\"Your parcel is near\","
            + "\"show_type\":" + showType + ",\"fn\":" + org.json.JSONObject.quote(EXPRESS_FN) + "}");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationMessageIsShownAndItsTapOpensTheService() {
        // the push host starts the app's messaging service with the data message
        Intent push = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName())
            .putExtra("message_body", message(2).getData());
        // create followed by startCommand delivers the intent the way the host starts the service.
        // The notification count is checked right after without idling the looper, so the
        // notification is posted within this call.
        Robolectric.buildService(HuaWeiPushReceiver.class, push).create().startCommand(0, 1);

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Parcel", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your parcel is near", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FakePushActivity.class.getName(), tap.getComponent().getClassName());
        // Resolving the tap intent checks that FakePushActivity is declared, so the tap can
        // actually launch it.
        assertNotNull(app.getPackageManager().resolveActivity(tap, 0));

        FakePushActivity page = Robolectric.buildActivity(FakePushActivity.class, tap).setup().get();
        // Idling runs whatever the activity posted to the main looper before the test looks for
        // the started activity.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ExpressQueryActivity.class.getName(), opened.getComponent().getClassName());
        // With consent given, the page stays open after forwarding to the service.
        assertTrue(!page.isFinishing());
    }

    @Test
    public void otherShowTypesBadPayloadsOrNoConsentShowNothing() {
        // Each call covers one case: show type 1, an empty payload, a null message, notifications
        // off, and consent off. Notifications are turned back on before the consent case, so only
        // one condition fails each time.
        new HuaWeiPushReceiver().onMessageReceived(message(1));
        new HuaWeiPushReceiver().onMessageReceived(new RemoteMessage(""));
        new HuaWeiPushReceiver().onMessageReceived(null);
        shadowOf(notifications()).setNotificationsEnabled(false);
        new HuaWeiPushReceiver().onMessageReceived(message(2));
        shadowOf(notifications()).setNotificationsEnabled(true);
        LivesSpManager.getInstance().setAgreePrivacy(false);
        new HuaWeiPushReceiver().onMessageReceived(message(2));

        // A count of zero after all five calls means none of them posted a notification.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void tapWithoutConsentOpensTheLandingPage() {
        LivesSpManager.getInstance().setAgreePrivacy(false);
        Intent tap = new Intent(app, FakePushActivity.class).putExtra("extra_push_notification", EXPRESS_FN);
        FakePushActivity page = Robolectric.buildActivity(FakePushActivity.class, tap).setup().get();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), opened.getComponent().getClassName());
        // Without consent, the page starts LandingActivity and finishes itself instead of opening
        // the service.
        assertTrue(page.isFinishing());
    }
}
