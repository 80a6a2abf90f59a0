/*
 * Holds UI state for an Activity as LiveData fields, exposed as public fields or through plain
 * getters, plus two consent flags kept as ordinary booleans. The main logic tracks which ope
 * report URLs have been reported. Those URLs live in a list posted into opeReportMap, and
 * pendingOpeReportList holds the latest posted list so that several updates in a row build on each
 * other before the main thread applies them. Consent-sync requests go out through mNeedSyncConsent
 * with postValue, so they can be sent from any thread.
 */
package com.huawei.petal.ride.viewmode;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.businessbase.bean.NavCompleteInfo;
import com.huawei.maps.businessbase.livedata.UnStickyLiveData;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.dependencycallback.locationshare.bean.ShareDeepLinkDataObj;
import com.huawei.petal.ride.search.request.TextGuideRequester;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.ArrayList;

/**
 * ActivityViewModel
 */
public class ActivityViewModel extends ViewModel {

    private static final String CONTRIBUTION_BANNER_TYPE = "2";
    /**
     * asrInitCompleted
     */
    public MapMutableLiveData<Boolean> asrInitCompleted = new MapMutableLiveData<>(false);

    public MapMutableLiveData<Boolean> isClickLoactionBtn = new MapMutableLiveData<>(false);

    private MapMutableLiveData<Boolean> isGPSEnabled = new MapMutableLiveData<>();

    private UnStickyLiveData<Integer> exploreExitHeight = new UnStickyLiveData<>();

    private MapMutableLiveData<Integer> naviRestoreTipHeight = new MapMutableLiveData<>();

    private final MapMutableLiveData<Boolean> hasUpdateInfo = new MapMutableLiveData<>();

    private MapMutableLiveData<Integer> navigationItem = new MapMutableLiveData<>();

    /**
     * Written only by sendSyncConsentEvent and observed through syncConsentEventCallback.
     */
    private UnStickyLiveData<Boolean> mNeedSyncConsent = new UnStickyLiveData<>();

    /**
     * temperature
     */
    public MapMutableLiveData<String> temperature = new MapMutableLiveData<>();
    /**
     * iconResId
     */
    public MapMutableLiveData<Integer> iconResId = new MapMutableLiveData<>();

    public MutableLiveData<Boolean> mIsSuggestAvailable = new MutableLiveData<>(false);

    public MapMutableLiveData<Boolean> serviceCountryChange = new MapMutableLiveData<>(false);

    /**
     * avatarImagePath
     */
    public MutableLiveData<String> avatarImagePath = new MutableLiveData<>("");

    /**
     * Created together with the model, so it lives as long as the ViewModel rather than any single
     * view.
     */
    public TextGuideRequester mTextGuideRequest = new TextGuideRequester();

    /**
     * Plain fields, not LiveData: nothing is notified when they change, and they are read and
     * written only through the hasShow and setHasShow methods.
     */
    private boolean hasShowConsentTips = false;
    private boolean hasShowUpgradeConsentKit = false;

    public MapMutableLiveData<Boolean> isBannerDataAvailable = new MapMutableLiveData<>();

    public MapMutableLiveData<NavCompleteInfo> navCompleteInfoLiveData = new MapMutableLiveData<>();

    /**
     * set if has report
     */
    public MapMutableLiveData<ArrayList<String>> opeReportMap = new MapMutableLiveData<>();

    /**
     * Latest list posted to opeReportMap, which may not be applied yet.
     */
    private ArrayList<String> pendingOpeReportList;

    public MapMutableLiveData<String> needRefreshH5 = new MapMutableLiveData<>();

    private final MapMutableLiveData<Boolean> addAppWidgetResult = new MapMutableLiveData<>();
    private final MapMutableLiveData<Boolean> addHomeWidgetResult = new MapMutableLiveData<>();
    private final MapMutableLiveData<Boolean> addWorkWidgetResult = new MapMutableLiveData<>();
    private final MapMutableLiveData<Boolean> addOverallWidgetResult = new MapMutableLiveData<>();
    private final MapMutableLiveData<Boolean> isConfigInitSuccess = new MapMutableLiveData<>();
    private MapMutableLiveData<String> mAchievedMedalCode = new MapMutableLiveData<>();

    public MapMutableLiveData<Boolean> guideRefresh = new MapMutableLiveData<>();
    private MapMutableLiveData<ScreenDisplayStatus> screenDisplayStatus = new MapMutableLiveData<>();

    public MutableLiveData<String> searchText = new MutableLiveData<>();

    /**
     * Declared as MutableLiveData but built as MapMutableLiveData, so callers see only the base
     * type.
     */
    public MutableLiveData<Coordinate> searchLinkCoordinate = new MapMutableLiveData<>();

    public MutableLiveData<CoordinateBounds> linkCoordinateBounds = new MapMutableLiveData<>();

    public MutableLiveData<Boolean> searchInMapAreaActive = new MutableLiveData<>();

    public UnStickyLiveData<Boolean> turnOffRoutePlan = new UnStickyLiveData<>();

    public UnStickyLiveData<Boolean> routeOfflineUiChange = new UnStickyLiveData<>();

    public MutableLiveData<Integer> customIcon = new MutableLiveData<>();

    /**
     * type
     */
    public MutableLiveData<String> type = new MutableLiveData<>();

    /**
     * scene
     */
    public MutableLiveData<String> scene = new MutableLiveData<>();

    /**
     * A MutableLiveData created without an argument holds null until set, so readers of these
     * fields must handle null.
     */
    private MutableLiveData<HwColumnSystem> hwColumnSystem = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showNewVersionPoint = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showPrivacyFeaturePoint = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showMessageTips = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showUgcRedDot = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showFullViewRoute = new MutableLiveData<>();
    private MutableLiveData<Boolean> showSettingMenuPoint = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isInitSdkProblemManager = new MutableLiveData<>();

    private final MutableLiveData<Boolean> updateCountryNameFinished = new MutableLiveData<>();

    public MapMutableLiveData<Boolean> isNearByClick = new MapMutableLiveData<>(false);
    public MapMutableLiveData<MapScrollLayout.Status> recordStatus = new MapMutableLiveData<>();

    /**
     * checkIfHasOpeReport
     */
    public boolean getHasOpeReport(String opeReportUrl) {
        // Reads only the applied value, so a URL just added by setHasOpeReport counts as reported
        // only after the main thread has applied that post; a null list gives false.
        boolean hasReport = false;
        if (opeReportMap != null) {
            ArrayList<String> list = opeReportMap.getValue();
            if (list != null && list.contains(opeReportUrl)) {
                hasReport = true;
            }
        }
        return hasReport;
    }

    /**
     * resetOpeReportState
     */
    public void resetHasReport() {
        // Recreates the holder if it was cleared, then posts a fresh empty list and makes it the
        // pending one, so later edits start from empty rather than from the old list.
        if (opeReportMap == null) {
            opeReportMap = new MapMutableLiveData<>();
        }
        ArrayList<String> list = new ArrayList<>();
        pendingOpeReportList = list;
        opeReportMap.postValue(list);
    }

    /**
     * resetReportState
     */
    public void setHasNotOpeReport(String opeReportUrl) {
        // Null or empty URLs and a missing list are ignored; remove drops only the first match,
        // and setHasOpeReport never checks for duplicates, so a URL added twice needs two
        // removals.
        if (opeReportMap != null && !TextUtils.isEmpty(opeReportUrl)) {
            // Starts from the pending list when there is one, for the same reason as in
            // setHasOpeReport.
            ArrayList<String> list = latestOpeReportList();
            if (list == null) {
                return;
            }
            // The same list instance is edited and posted again, so anyone holding the previous
            // value sees the change at once.
            list.remove(opeReportUrl);
            pendingOpeReportList = list;
            opeReportMap.postValue(list);
        }
    }

    /**
     * The list last posted to opeReportMap (which may not be applied yet), else the map's value.
     */
    private ArrayList<String> latestOpeReportList() {
        return pendingOpeReportList != null ? pendingOpeReportList : opeReportMap.getValue();
    }

    /**
     * set has ope report
     *
     * @param opeReportUrl reportUrl
     */
    public void setHasOpeReport(String opeReportUrl) {
        if (opeReportMap == null) {
            opeReportMap = new MapMutableLiveData<>();
            // A new holder makes any pending list stale, so it is dropped and the list starts from
            // the new holder's value, or a new list if that is null.
            pendingOpeReportList = null;
        }
        // Example: with nothing applied yet, setHasOpeReport("a") then setHasOpeReport("b") give
        // [a] and then [a, b], because the second call reads the pending [a]; reading getValue
        // would still return null and post [b], losing "a".
        ArrayList<String> list = latestOpeReportList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(opeReportUrl);
        pendingOpeReportList = list;
        // postValue hands the value to the main thread, and if several posts happen before it runs
        // only the last list is delivered, which is why each post carries the whole accumulated
        // list.
        opeReportMap.postValue(list);
    }

    /**
     * Getters return the held LiveData objects themselves, so callers observe and set the same
     * instances as this model.
     */
    public MapMutableLiveData<String> getAchievedMedalCode() {
        return mAchievedMedalCode;
    }

    public MapMutableLiveData<Boolean> getAddAppWidgetResult() {
        return addAppWidgetResult;
    }

    public MapMutableLiveData<Boolean> getAddHomeWidgetResult() {
        return addHomeWidgetResult;
    }

    public MapMutableLiveData<Boolean> getAddOverallWidgetResult() {
        return addOverallWidgetResult;
    }

    public MapMutableLiveData<Boolean> getAddWorkWidgetResult() {
        return addWorkWidgetResult;
    }

    public MutableLiveData<Boolean> getHasUpdateInfo() {
        return hasUpdateInfo;
    }

    public MutableLiveData<HwColumnSystem> getHwColumnSystem() {
        return hwColumnSystem;
    }

    public MapMutableLiveData<Boolean> getIsConfigInitSuccess() {
        return isConfigInitSuccess;
    }

    public MapMutableLiveData<Boolean> getIsGPSEnabled() {
        return isGPSEnabled;
    }

    public MapMutableLiveData<Boolean> getIsNearByClick() {
        return isNearByClick;
    }

    public MapMutableLiveData<NavCompleteInfo> getNavCompleteInfoLiveData() {
        return navCompleteInfoLiveData;
    }

    public MutableLiveData<Integer> getNavigationItem() {
        return navigationItem;
    }

    public MapMutableLiveData<String> getNeedRefreshH5() {
        return needRefreshH5;
    }

    public MapMutableLiveData<MapScrollLayout.Status> getRecordStatus() {
        return recordStatus;
    }
    public MapMutableLiveData<ShareDeepLinkDataObj> refreshCsrfTokenByDeepLink = new MapMutableLiveData<>();

    public MapMutableLiveData<ShareDeepLinkDataObj> getRefreshCsrfTokenByDeepLink() {
        return refreshCsrfTokenByDeepLink;
    }

    public MapMutableLiveData<ScreenDisplayStatus> getScreenDisplayStatus() {
        return screenDisplayStatus;
    }

    /**
     * Returns the isInitSdkProblemManager flag, not a manager object.
     */
    public MutableLiveData<Boolean> getSdkProblemManager() {
        return isInitSdkProblemManager;
    }

    public MutableLiveData<Boolean> getSettingMenuPoint() {
        return showSettingMenuPoint;
    }

    public MutableLiveData<Boolean> getShowFullViewRoute() {
        return showFullViewRoute;
    }

    public MutableLiveData<Boolean> getShowMessageTips() {
        return showMessageTips;
    }

    public MutableLiveData<Boolean> getShowNewVersionPoint() {
        return showNewVersionPoint;
    }

    public MutableLiveData<Boolean> getShowPrivacyFeaturePoint() {
        return showPrivacyFeaturePoint;
    }

    public MutableLiveData<Boolean> getShowUgcRedDot() {
        return showUgcRedDot;
    }

    public MutableLiveData<Boolean> getUpdateCountryNameFinished() {
        return updateCountryNameFinished;
    }

    /**
     * Reports what setHasShowConsentTips last stored, and false until then.
     */
    public boolean hasShowConsentTips() {
        return hasShowConsentTips;
    }

    public boolean hasShowUpgradeConsentKit() {
        return hasShowUpgradeConsentKit;
    }

    /**
     * set needSync value to live data
     *
     * @param needSync need sync
     */
    public void sendSyncConsentEvent(boolean needSync) {
        // postValue may be called off the main thread; back-to-back posts before dispatch deliver
        // only the last value to observers.
        mNeedSyncConsent.postValue(needSync);
    }

    public void setHasShowConsentTips(boolean hasShowConsentTips) {
        this.hasShowConsentTips = hasShowConsentTips;
    }

    public void setHasShowUpgradeConsentKit(boolean hasShowUpgradeConsentKit) {
        this.hasShowUpgradeConsentKit = hasShowUpgradeConsentKit;
    }

    /**
     * get syncConsent callback
     *
     * @return UnStickyLiveData LiveData
     */
    public UnStickyLiveData<Boolean> syncConsentEventCallback() {
        return mNeedSyncConsent;
    }
}
