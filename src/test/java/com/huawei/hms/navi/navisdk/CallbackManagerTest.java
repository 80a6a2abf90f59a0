package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.navi.navibase.MapNaviListener;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks reach every registered MapNaviListener under their id; a failed broadcast mode change
 * passes the requested mode, or -1 when the caller sends none.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackManagerTest {
    private final List<String> events = new ArrayList<>();

    private final MapNaviListener listener = new MapNaviListener() {
        @Override
        public void onCalBackupGuideFail() {
            events.add("backupFail");
        }

        @Override
        public void onUpdateRouteFail() {
            events.add("updateRouteFail");
        }

        @Override
        public void onUpdateWaypointsFail() {
            events.add("waypointsFail");
        }

        @Override
        public void onParallelSwitchFail() {
            events.add("parallelFail");
        }

        @Override
        public void onBroadcastModeChangeFail(int broadcastMode) {
            events.add("modeFail " + broadcastMode);
        }

        @Override
        public void onGetNavigationText(NaviBroadInfo naviBroadInfo) {
            events.add("text " + naviBroadInfo.getBroadString());
        }

        @Override
        public void getAccessTypeOfTTSFailed(int errorCode) {
            events.add("ttsFail " + errorCode);
        }

        @Override
        public void onSendLocationSuccess() {
            events.add("sent");
        }

        @Override
        public void onSendLocationFailed() {
            events.add("sendFail");
        }
    };

    @After
    public void clear() {
        CallbackManager.destroyInstance();
    }

    @Test
    public void callbacksReachRegisteredListeners() {
        CallbackManager.getInstance().listeners.add(listener);
        CallbackManager.getInstance().notifyCallback(CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL, 2);
        CallbackManager.getInstance().notifyCallback(CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL, new Object[0]);
        CallbackManager.getInstance().sendCallback(CallbackId.CALLBACK_ID_ONCALBACKUPGUIDEFAIL);
        NaviBroadInfo info = new NaviBroadInfo();
        info.setBroadString("Turn left");
        CallbackManager.getInstance().postCallback(CallbackId.CALLBACK_ID_ONGETNAVIGATIONTEXT, info);
        assertEquals("[modeFail 2, modeFail -1, backupFail, text Turn left]", events.toString());
    }

    @Test
    public void destroyedManagerForgetsItsListeners() {
        CallbackManager.getInstance().listeners.add(listener);
        CallbackManager.destroyInstance();
        CallbackManager.getInstance().sendCallback(CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL);
        assertEquals(0, events.size());
    }
}
