/*
 * Drives KitServerRemoteManager with canned kit answers and checks that each one reaches the
 * shared DispatchCallBack, either as card views bound to ability data or as a failure code and
 * message. It also feeds KitVersionCheckListener results and checks the manager's initCode and the
 * APIs it offers. The callback turns every outcome into a string and collects the cards, so each
 * test compares the full ordered list. Where delivery goes through the main looper, the looper is
 * idled before asserting.
 */
package com.huawei.hag.abilitykit.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.hag.abilitykit.R;
import com.huawei.hag.abilitykit.api.KitSdkManager;
import com.huawei.hag.abilitykit.dispatch.callback.DispatchCallBack;
import com.huawei.hag.abilitykit.ui.view.AbilityKitCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Ability-kit cards: the kit's answer becomes one card view per ability, bound to its data; the
 * version check gates the APIs; failures reach the host's callback with their codes.
 */
@RunWith(RobolectricTestRunner.class)
public class KitServerRemoteManagerTest {
    private final List<String> outcomes = new ArrayList<>();

    private final List<AbilityKitCardView> cards = new ArrayList<>();

    /**
     * Success is recorded as "ok <code>" and failure as "<code> <message>", the forms the
     * assertions compare against.
     */
    private final DispatchCallBack callback = new DispatchCallBack() {
        @Override
        public void onLoadSucceed(int code, List<AbilityKitCardView> views) {
            outcomes.add("ok " + code);
            cards.addAll(views);
        }

        @Override
        public void onLoadFailed(int code, String message) {
            outcomes.add(code + " " + message);
        }
    };

    /**
     * Builds the kit's JSON envelope. data is pasted in raw, so callers pass it already quoted;
     * here it is a JSON string that holds escaped JSON.
     */
    private static String answer(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}";
    }

    @Test
    public void kitAnswerBecomesCardViewsBoundToAbilityData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This static is set before parsing and never reset, so later tests in this class still
        // see this activity's application context.
        AppContextProvider.appContext = activity.getApplicationContext();
        // The data string holds one ability; its appName is what the card is expected to show in
        // card_description.
        String abilities = "\"{\\\"callerInfo\\\":{},\\\"abilityBasicInfo\\\":[{\\\"abilityName\\\":\\\"Ride\\\","
                + "\\\"abilityLabel\\\":\\\"Call a car\\\",\\\"appName\\\":\\\"Petal Ride\\\",\\\"bundleName\\\":"
                + "\\\"com.example.ride\\\",\\\"formType\\\":-1}]}\"";

        KitServerRemoteManager.getInstance().parseAbilityResponse(activity, answer(0, "ok", abilities), 0, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ok 0"), outcomes);
        assertEquals(1, cards.size());
        AbilityKitCardView card = cards.get(0);
        assertEquals("Petal Ride", ((TextView) card.findViewById(R.id.card_description)).getText().toString());
    }

    @Test
    public void failedAnswersReachCallbackWithTheirCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KitServerRemoteManager manager = KitServerRemoteManager.getInstance();

        // Five failure cases, in call order: a non-zero code passed in with raw text (reported as
        // given), an empty body (-1 network no data), text that is not JSON (-3 parse error), a
        // non-zero code inside the envelope (reported with its message), and an empty ability
        // list, which fails even though its code is 0.
        manager.parseAbilityResponse(activity, "timeout", -7, callback);
        manager.parseAbilityResponse(activity, "", 0, callback);
        manager.parseAbilityResponse(activity, "not json", 0, callback);
        manager.parseAbilityResponse(activity, answer(12, "no ability", "\"\""), 0, callback);
        manager.parseAbilityResponse(activity, answer(0, "empty", "\"{\\\"abilityBasicInfo\\\":[]}\""), 0, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("-7 timeout", "-1 network no data", "-3 parse error", "12 no ability", "0 empty"),
                outcomes);
    }

    @Test
    public void versionCheckGatesApis() {
        KitServerRemoteManager manager = KitServerRemoteManager.getInstance();
        KitVersionCheckListener check = new KitVersionCheckListener(manager, new CountDownLatch(1));

        // Kit level 3.0 with a minimum SDK of 1.0: init succeeds with code 0 and
        // getCardViewByIntent is offered.
        check.onResult("{\"KitInfo\":{\"supportMinVer\":\"1.0\",\"kitAPILevel\":\"3.0\"}}", 0);
        assertEquals(0, manager.initCode);
        assertTrue(manager.isApiAvailable("getCardViewByIntent"));
        // an API newer than the kit's level is not offered
        check.onResult("{\"KitInfo\":{\"supportMinVer\":\"1.0\",\"kitAPILevel\":\"2.0\"}}", 0);
        assertFalse(manager.isApiAvailable("addToFavorite"));

        // a kit that needs a newer SDK than 3.0 is refused
        check.onResult("{\"KitInfo\":{\"supportMinVer\":\"3.5\",\"kitAPILevel\":\"3.0\"}}", 0);
        // The latest check result replaces the earlier one: initCode becomes -100, and an API that
        // was offered before is withdrawn.
        assertEquals(-100, manager.initCode);
        assertFalse(manager.isApiAvailable("getCardViewByIntent"));

        // without a kit the host hears that the API cannot be used
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The refusal reaches the callback as -103 without any looper idle, so it is delivered
        // synchronously.
        KitSdkManager.getInstance().getCardViewByIntent(activity, "{\"intent\":\"ride\"}", callback);
        assertEquals(List.of("-103 api do not use"), outcomes);
    }
}
