/*
 * Drives an app's subclass of AbstractCarOperationService the way the host does. The first test
 * connects the fake and calls dispatchAction directly: life cycle actions reach the overrides,
 * media events are answered to the host through setValue, event results complete pending requests,
 * and HiCarStopped ends active listeners. The second test installs the host package without
 * connecting it and calls through the bound binder; nothing reaches the service there, and
 * keepConnect reports false although keepAlive returns true.
 */
package com.huawei.hicarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hicarsdk.callback.CarOperateMgr;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.theme.CarThemeMgr;
import com.huawei.hicarsdk.capability.theme.ThemeResponse;
import com.huawei.hicarsdk.controller.AbstractCarOperationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation service an app derives from AbstractCarOperationService, as HiCar drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {
    /** An app's service: answers media starts and records life cycle events. */
    public static class AppService extends AbstractCarOperationService {
        /**
         * Action names in arrival order, compared as a whole list below.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onHiCarStarted(Bundle bundle) {
            events.add("started");
        }

        @Override
        public void onCardRemoved(int cardId) {
            events.add("removed " + cardId);
        }

        @Override
        public Bundle onMediaStart(Bundle params) {
            // Only media start returns a result; other media actions get no state in their reply.
            Bundle result = new Bundle();
            result.putString("state", "playing");
            return result;
        }

        @Override
        public boolean keepAlive() {
            return true;
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        FakeHiCar.resetSdk();
    }

    @Test
    public void hiCarActionsReachTheApp() throws Exception {
        FakeHiCar hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
        // create() runs the service's onCreate before any action is dispatched.
        AppService service = Robolectric.buildService(AppService.class).create().get();

        service.dispatchAction("HiCarStarted", new Bundle());
        Bundle removed = new Bundle();
        removed.putInt("cardId", 5);
        service.dispatchAction("HiCarRemoveCard", removed);
        // A remove action without a bundle and an unknown action add nothing, as the list
        // assertion below shows.
        service.dispatchAction("HiCarRemoveCard", null);
        service.dispatchAction("SomethingElse", removed);
        assertEquals(List.of("started", "removed 5"), service.events);

        // A media event is answered to HiCar with the request id echoed.
        Bundle media = new Bundle();
        media.putString("MediaAction", "CallMediaStart");
        media.putString("requestId", "r1");
        service.dispatchAction("HiCarMediaEvent", media);
        // Index 0 works because the media reply is the first setValue since connect; 300000 is the
        // command code used for it.
        assertEquals(300000, (int) hiCar.cmds.get(0));
        assertEquals("playing", hiCar.last().getString("state"));
        // The reply holds onMediaStart's bundle plus the request's requestId.
        assertEquals("r1", hiCar.last().getString("requestId"));
        media.putString("MediaAction", "CallMediaPause");
        service.dispatchAction("HiCarMediaEvent", media);
        // A pause has no result from the app, so the new reply lacks the state key.
        assertFalse(hiCar.last().containsKey("state"));

        // An event result reaches the request's callback; HiCarStopped ends every listener.
        List<ThemeResponse> themes = new ArrayList<>();
        CarThemeMgr.getInstance().queryTheme(context, themes::add);
        Bundle result = new Bundle();
        result.putString("serializedId", hiCar.last().getString("serializedId"));
        result.putInt("errorCode", 0);
        // The result arrives through the service's own dispatch, not the callback stub, and still
        // completes the theme query.
        service.dispatchAction("HiCarEventResult", result);
        assertEquals(1, themes.size());

        // A one-element array lets the anonymous listener count calls.
        int[] completed = new int[1];
        CarThemeMgr.getInstance().listenTheme(context, new CarEventListener<ThemeResponse>() {
            @Override
            public void onResult(ThemeResponse response) {
            }

            @Override
            public void onCompleted() {
                completed[0]++;
            }
        });
        service.dispatchAction("HiCarStopped", new Bundle());
        assertEquals(1, completed[0]);
        // Stopping also removes the listener registered under the theme capability's value.
        assertFalse(com.huawei.hicarsdk.listen.ListenCentre.getInstance().listeners
            .containsKey(CapabilityEnum.CAR_THEME.getValue()));
    }

    @Test
    public void callsFromOtherAppsAreRefused() throws Exception {
        // The fake is installed but never connected.
        FakeHiCar.install(context, true, 1);
        AppService service = Robolectric.buildService(AppService.class).create().get();
        CarOperateMgr binder = CarOperateMgr.Stub.asInterface(service.onBind(new Intent()));

        binder.callBack("HiCarStarted", new Bundle());
        assertTrue(service.events.isEmpty());
        // keepAlive returns true, yet the refused binder call reports false.
        assertFalse(binder.keepConnect());
    }
}
