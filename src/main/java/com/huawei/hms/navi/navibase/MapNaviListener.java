package com.huawei.hms.navi.navibase;

import com.huawei.hms.navi.navibase.model.NaviBroadInfo;

/**
 * Callbacks of the navigation SDK. CallbackManager calls them on every registered listener.
 */
public interface MapNaviListener {
    void onCalBackupGuideFail();

    void onUpdateRouteFail();

    void onUpdateWaypointsFail();

    void onParallelSwitchFail();

    void onBroadcastModeChangeFail(int broadcastMode);

    void onGetNavigationText(NaviBroadInfo naviBroadInfo);

    void getAccessTypeOfTTSFailed(int errorCode);

    void onSendLocationSuccess();

    void onSendLocationFailed();
}
