/*
 * Shows one ProtocolDialog three times and collects each answer from a main-looper handler. It
 * then drives AgreementCheckHandler's thread by hand and checks what that thread writes to
 * PreferenceStore. A second test registers one listener twice with the CityChangeNotifier
 * singleton. It checks that a repeated city and a change after unregistering add no call, while
 * the chosen city is still saved in AppPreferences.
 */
package yedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy entries' privacy flow: the protocol dialog answers agree with message 1 and refuse or
 * cancel with message 2; the agreement check on its own thread stops the dialog from showing again
 * and ends the thread; the city notifier tells listeners of a new city only.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void protocolAnswersAndAgreementRecord() throws Exception {
        // setup() brings the activity to the resumed state so dialogs can be shown on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        ProtocolDialog dialog = new ProtocolDialog(activity, handler);
        dialog.show();
        // getLatestDialog gives the dialog shown last; the cast exposes its buttons.
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delivers the answer posted to the handler before the next show, which keeps the answers
        // in click order.
        ShadowLooper.idleMainLooper();
        dialog.show();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        dialog.show();
        // Cancelling without pressing a button is answered the same as refusing.
        ShadowAlertDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 2, 2), answers);
        dialog.release();

        // Set to true first so the test can see message 10 turn it to false.
        PreferenceStore.put("showHwProtocolDialog", true);
        AgreementCheckHandler check = new AgreementCheckHandler();
        // The test fills the thread and handler fields directly, so the messages run on a real
        // background looper.
        check.handlerThread = new HandlerThread("agreementHandlerThread");
        check.handlerThread.start();
        check.handler = new AgreementLooperHandler(check, check.handlerThread.getLooper());
        // Another message changes nothing; message 10 records the agreement and ends the thread.
        check.handler.sendEmptyMessage(3);
        check.handler.sendEmptyMessage(10);
        // Waits at most 5 s for the thread to quit; isAlive then shows whether message 10 ended
        // it.
        check.handlerThread.join(5000);
        assertFalse(check.handlerThread.isAlive());
        assertFalse(PreferenceStore.get("showHwProtocolDialog", true));
        // Any stored sign time above 0 shows that a time was written.
        assertTrue(PreferenceStore.getLong("agreementSignTime", 0) > 0);
    }

    @Test
    public void cityNotifierTellsListenersOfANewCityOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton keeps its registrations and its last city for the whole run, so the
        // listener is unregistered before the test ends.
        CityChangeNotifier notifier = CityChangeNotifier.getInstance();
        List<String> told = new ArrayList<>();
        CityChangeListener listener = (name, id) -> told.add(name + ":" + id);
        notifier.register(listener);
        // The second registration is the same listener, and the single entry checked below shows
        // it is told only once.
        notifier.register(listener);

        notifier.changeCity("上海", "310000");
        // The same name and id again add nothing to told.
        notifier.changeCity("上海", "310000");
        assertEquals(List.of("上海:310000"), told);
        assertEquals("310000", AppPreferences.getString("selectedCityId", ""));

        notifier.unregister(listener);
        // No listener hears this change, yet the city name is still saved.
        notifier.changeCity("北京", "110000");
        assertEquals(1, told.size());
        assertEquals("北京", AppPreferences.getString("selectedCityName", ""));

        // The located city is checked once per run.
        notifier.checkCity(activity);
        assertFalse(notifier.needCheck());
    }
}
