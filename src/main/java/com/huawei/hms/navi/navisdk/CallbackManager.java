/*
 * Keeps one lazily created manager whose listener list is shared and guarded by locking on the
 * list itself. sendCallback copies the list under that lock, then calls every listener in the
 * order it was added, on the caller's thread. A listener added or removed during a round is not
 * seen until the next call. destroyInstance empties the list and drops the manager, so the next
 * getInstance builds a fresh, empty one.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.MapNaviListener;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.TypeOfTTSInfo;
import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered MapNaviListeners and hands each callback id to all of them.
 * sendCallback calls at once on the caller's thread; postCallback and notifyCallback do the same
 * (the SDK has no separate callback thread here).
 */
public class CallbackManager {
    private static CallbackManager instance;

    /**
     * An ArrayList keeps duplicates, so a listener added twice is called twice. Code that changes
     * the list should lock on it, as clear and sendCallback do.
     */
    public final List<MapNaviListener> listeners = new ArrayList<>();

    public static synchronized CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    /**
     * A caller still holding the old instance keeps a manager whose list is now empty.
     */
    public static synchronized void destroyInstance() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    public void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Listeners run outside the lock, so a slow listener does not block registration. An exception
     * from one listener leaves this method and skips the listeners after it.
     */
    public void sendCallback(int callbackId, Object... args) {
        List<MapNaviListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (MapNaviListener listener : copy) {
            dispatch(listener, callbackId, args);
        }
    }

    public void postCallback(int callbackId, Object... args) {
        sendCallback(callbackId, args);
    }

    public void notifyCallback(int callbackId, Object... args) {
        sendCallback(callbackId, args);
    }

    private static void dispatch(MapNaviListener listener, int callbackId, Object[] args) {
        // Only the first argument is read. With null or empty args it is null. For example,
        // sendCallback(11, 3) calls onCalculateRouteFailure(3), while sendCallback(11) or
        // sendCallback(11, 3L) passes -1, since a Long is no Integer.
        Object first = (args != null && args.length > 0) ? args[0] : null;
        switch (callbackId) {
            case CallbackId.CALLBACK_ID_ONCALBACKUPGUIDEFAIL:
                listener.onCalBackupGuideFail();
                break;
            case CallbackId.CALLBACK_ID_ONUPDATEROUTEFAIL:
                listener.onUpdateRouteFail();
                break;
            case CallbackId.CALLBACK_ID_ONUPDATEWAYPOINTSFAIL:
                listener.onUpdateWaypointsFail();
                break;
            case CallbackId.CALLBACK_ID_ONPARALLELSWITCHFAIL:
                listener.onParallelSwitchFail();
                break;
            case CallbackId.CALLBACK_ID_ONBROADCASTMODECHANGEFAIL:
                // A missing argument or one of the wrong type becomes -1 for the code methods and
                // null for the object methods, so listeners still get called.
                listener.onBroadcastModeChangeFail(first instanceof Integer ? (Integer) first : -1);
                break;
            case CallbackId.CALLBACK_ID_ONGETNAVIGATIONTEXT:
                listener.onGetNavigationText(first instanceof NaviBroadInfo ? (NaviBroadInfo) first : null);
                break;
            case CallbackId.CALLBACK_ID_ONGETTTSTYPESUCCESS:
                listener.getAccessTypeOfTTSSuccess(first instanceof TypeOfTTSInfo ? (TypeOfTTSInfo) first : null);
                break;
            case CallbackId.CALLBACK_ID_ONGETTTSTYPEFAILED:
                listener.getAccessTypeOfTTSFailed(first instanceof Integer ? (Integer) first : -1);
                break;
            case CallbackId.CALLBACK_ID_ONSENDLOCATIONSUCCESS:
                listener.onSendLocationSuccess();
                break;
            case CallbackId.CALLBACK_ID_ONSENDLOCATIONFAILED:
                listener.onSendLocationFailed();
                break;
            case CallbackId.CALLBACK_ID_ONCALCULATEROUTEFAILURE:
                listener.onCalculateRouteFailure(first instanceof Integer ? (Integer) first : -1);
                break;
            case CallbackId.CALLBACK_ID_ONCALCULATEWALKROUTEFAILURE:
                listener.onCalculateWalkRouteFailure(first instanceof Integer ? (Integer) first : -1);
                break;
            case CallbackId.CALLBACK_ID_ONCALCULATECYCLEROUTEFAILURE:
                listener.onCalculateCycleRouteFailure(first instanceof Integer ? (Integer) first : -1);
                break;
            case CallbackId.CALLBACK_ID_ONCALCUBUSDRIVEROUTEFAILED:
                listener.onCalcuBusDriveRouteFailed(first instanceof Integer ? (Integer) first : -1);
                break;
            // An unknown id calls no listener method.
            default:
                NaviLog.w("NaviListenerManager", "no listener method for callback " + callbackId);
                break;
        }
    }
}
