/*
 * Parses a deep-link intent into link options and publishes them to the map UI only after the
 * gates its link type needs have passed. attach must run first to bind the activity and two view
 * models. handleIntent then either finishes at once, checks a cloud-disk permission, or chains
 * API-key readiness, cloud control and a web-view white list before a search-permission check.
 * finishLink pushes the options into the AppLinkViewModel link-action LiveData, and registered
 * listeners get them again whenever that view model reports a base fragment. linkType, linkOptions
 * and isIdle are state that all these steps share.
 */
package com.huawei.maps.businessbase.applink;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.JudgeChinaVersionUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkLoadWebOptions;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.CommutePlusBIReportUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionData;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionViewModel;
import com.huawei.maps.businessbase.siteservice.util.OfflineStatusUtil;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.utils.AppLinkConstant;
import com.huawei.maps.businessbase.utils.AppLinkType;
import com.huawei.maps.businessbase.utils.AppLinkingUtil;
import com.huawei.maps.businessbase.utils.DesktopExpressUtil;
import com.huawei.maps.businessbase.utils.WebViewWhiteListHelper;
import com.huawei.maps.businessbase.viewmodel.AppLinkViewModel;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.SafeUri;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class AppLinkHelper {
    public static final String LOG_TAG = "AppLinkHelper";

    /**
     * Created lazily by getInstance and nulled by clear and clearInstance, after which getInstance
     * builds a new helper that needs attach again.
     */
    public static AppLinkHelper instance;

    /**
     * Type of the link being handled. APP_LINK_TYPE_DEFAULT means none, and both finishLink and
     * listener dispatch then do nothing.
     */
    public AppLinkType linkType;

    public Uri deepLinkUri;

    public BaseActivity activity;

    public String shortFunctionType;

    public AppLinkViewModel appLinkViewModel;

    public ServicePermissionViewModel servicePermissionViewModel;

    /**
     * Epoch-millis baseline for logTimeCost, which logs the gap since this value and then moves it
     * forward.
     */
    public long lastTime = 0;

    /**
     * Non-null while registered, so checkCloudControl adds at most one cloud-control observer;
     * removeCloudControlObserver resets it.
     */
    public Observer<Boolean> cloudControlObserver;

    /**
     * Set on the first wait for the API key and never reset by this class. Later intents that find
     * the key missing therefore call handleApikeyFailure instead of waiting.
     */
    public Observer<ApikeyIsSuccess> apikeyObserver;

    /**
     * True when no link is in progress. finishLink sets it false for every type but the exit type,
     * and forces false for travel types; a white-list rejection sets it back to true.
     */
    public boolean isIdle = true;

    public static synchronized AppLinkHelper getInstance() {
        if (instance == null) {
            instance = new AppLinkHelper();
        }
        return instance;
    }

    public List<AppLinkActionListener> listeners = new ArrayList<>();

    /**
     * When set, the next dispatch to a listener whose simple class name is SearchInExploreImpl,
     * for a non-search link type, clears the flag and calls finishLink instead of notifying that
     * listener.
     */
    public boolean pendingSearchExplore = false;

    public LinkBaseOptions linkOptions;

    public boolean isDeepLinkPending = false;

    public static void checkAndRoute(AppLinkHelper link) {
        link.routeIfSearchEnabled();
    }

    public static LinkBaseOptions optionsOf(AppLinkHelper link) {
        return link.linkOptions;
    }

    /**
     * Reads utm_source from the current deepLinkUri, so deepLinkUri must already hold this
     * intent's URI.
     */
    private void addUtmSource(LinkBaseOptions link) {
        link.setUtmSource(SafeUri.getQueryParameter(deepLinkUri, "utm_source"));
    }

    /**
     * API-key observer. A missing key goes to handleApikeyFailure, and a present key moves on to
     * the cloud-control gate.
     */
    private void onApikeyResult(ApikeyIsSuccess result) {
        if (!result.isApikeyGetSuccess()) {
            handleApikeyFailure();
            return;
        }
        checkCloudControl();
    }

    /**
     * Ignores the emitted value. The white-list check starts only once ServicePermission reports
     * everything enabled; otherwise the observer stays and waits for the next change.
     */
    private void onCloudControlChanged(Boolean b) {
        if (ServicePermission.isAllEnable()) {
            checkWhiteList();
        }
    }

    /**
     * Runs on each base-fragment report and ignores the string. It hands the current options to
     * each listener only while isIdle is false, the type is not default and listeners exist.
     */
    private void dispatchToListeners(String ignore) {
        if (isIdle || linkType == AppLinkType.APP_LINK_TYPE_DEFAULT || ValidateUtil.isEmptyCollection(listeners)) {
            return;
        }
        for (int count = 0; count < listeners.size(); count++) {
            AppLinkActionListener listener = listeners.get(count);
            if (pendingSearchExplore && !isInTypeList(linkType) && "SearchInExploreImpl".equals(listener.getClass().getSimpleName())) {
                pendingSearchExplore = false;
                finishLink();
            } else {
                listener.onLinkOptionsReady(linkOptions);
            }
        }
    }

    /**
     * removeObservers(activity) drops every observer the activity registered on the cloud-control
     * LiveData, not only this one. Nulling the field lets checkCloudControl register again.
     */
    public final void removeCloudControlObserver() {
        if (cloudControlObserver != null) {
            servicePermissionViewModel.getCloudControl().removeObservers(activity);
            cloudControlObserver = null;
        }
    }

    /**
     * Rebinds the attached activity to the shared map UI controller only during cruise navigation.
     * With no activity, or no cruise navigation, it only logs.
     */
    public final void endCruiseNav() {
        if (activity == null || !LocationSourceHandler.isCruiseNav()) {
            LogM.logError(LOG_TAG, "endCruiseNav mPetalMapsActivity is null or not isCruiseNav");
            return;
        }
        LogM.logDebug(LOG_TAG, "endCruiseNav");
        AbstractMapUIController.getInstance().bindActivity(activity);
    }

    /**
     * Drops the singleton as well, so the next getInstance returns an unattached helper with no
     * listeners.
     */
    public void clear() {
        listeners.clear();
        WebViewWhiteListHelper.getInstance().clearListener();
        clearInstance();
    }

    public void logTimeCost(String tag) {
        LogM.logWarning(LOG_TAG, tag + " cost time:" + (System.currentTimeMillis() - lastTime));
        lastTime = System.currentTimeMillis();
    }

    /**
     * Last gate before finishLink. Removing the cloud-control observer first stops later
     * cloud-control changes from routing the link again. Map link types are blocked with a toast
     * when search is disabled and the device is online or in offline mode. For example, a map link
     * with search disabled, no network and offline mode off still finishes.
     */
    public final void routeIfSearchEnabled() {
        removeCloudControlObserver();
        if (AppLinkConstant.getMapLinkTypes().contains(linkType) && !ServicePermission.isSearchEnable() && (SystemUtil.isNetworkConnected() || OfflineStatusUtil.isOfflineSetting())) {
            ToastUtil.showShort(R.string.search_function_disable);
            return;
        }
        finishLink();
    }

    /**
     * Only link types in getAllTypes react, and any other type is dropped without feedback. Unlike
     * routeIfSearchEnabled, the search check here applies to each such type, not just map types.
     */
    public final void handleApikeyFailure() {
        if (AppLinkConstant.getAllTypes().contains(linkType)) {
            removeCloudControlObserver();
            if (!ServicePermission.isSearchEnable() && (SystemUtil.isNetworkConnected() || OfflineStatusUtil.isOfflineSetting())) {
                ToastUtil.showShort(R.string.search_function_disable);
                return;
            }
            finishLink();
        }
    }

    public void resetLinkState() {
        if (isIdle) {
            linkType = AppLinkType.APP_LINK_TYPE_DEFAULT;
            linkOptions = null;
        }
    }

    /**
     * Entry point for each incoming intent. It does nothing before attach, and it returns before
     * parsing when the privacy statement has not been read.
     */
    public void handleIntent(Intent intent) {
        if (servicePermissionViewModel == null || appLinkViewModel == null) {
            LogM.logError(LOG_TAG, "mServicePermissionViewModel || mAppLinkViewModel is null");
            return;
        }
        endCruiseNav();
        if (!ServicePermission.isPrivacyRead()) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        deepLinkUri = safeIntent.getData();
        LogM.logDebug(LOG_TAG, " getAppLinkDeepLink " + (deepLinkUri != null));
        String defaultSessionId = safeIntent.getStringExtra("SHORT_CUT");
        CommutePlusBIReportUtil.getInstance().setSessionId(defaultSessionId);
        shortFunctionType = safeIntent.getStringExtra("SHORT_FUNCTION_TYPE");
        DesktopExpressUtil.setExpressContent(shortFunctionType);
        if (deepLinkUri != null) {
            linkOptions = AppLinkingUtil.parseLinkOptions(deepLinkUri);
            linkOptions.setFromPage(SafeUri.getQueryParameter(deepLinkUri, "from_page"));
            applyOfflineFlag(linkOptions, deepLinkUri);
            Optional.ofNullable(linkOptions).ifPresent(this::addUtmSource);
            MapBIDataHelper.getInstance().setLinkOptions(linkOptions);
            linkType = linkOptions.getLinkType();
            // Cloud-disk links skip the API-key, cloud-control and white-list gates, and routing
            // waits for the asynchronous permission read.
            if (linkType == AppLinkType.APP_LINK_PETAL_MAPS_CLOUD_DISK) {
                checkCloudDiskPermission();
                // The nav_curTime preference is removed on every path that parsed a URI.
                MapSharedPreUtil.remove("nav_curTime", CommonUtil.getContext());
                return;
            }
            // Travel types finish at once, with no gate.
            if (isInFlagList()) {
                finishLink();
            } else {
                // Geo link types and offline jumps go straight to the search check. All others
                // first need the API key, except in the China version, and then cloud control and
                // the white list.
                if (!isSpecialLinkType() && !linkOptions.isOfflineJump()) {
                    if (ApikeyIsSuccess.getInstance().isApikeyGetSuccess() || JudgeChinaVersionUtil.isChinaVersion()) {
                        checkCloudControl();
                    } else {
                        if (apikeyObserver == null) {
                            apikeyObserver = this::onApikeyResult;
                            ApikeyIsSuccess.getInstance().observe(activity, apikeyObserver);
                        } else {
                            handleApikeyFailure();
                        }
                    }
                    MapSharedPreUtil.remove("nav_curTime", CommonUtil.getContext());
                    return;
                }
                routeIfSearchEnabled();
            }
            MapSharedPreUtil.remove("nav_curTime", CommonUtil.getContext());
        }
    }

    /**
     * The default type is ignored, so a link cleared by resetLinkState cannot be published.
     */
    public final void finishLink() {
        if (AppLinkType.APP_LINK_TYPE_DEFAULT == linkType) {
            return;
        }
        if (activity != null) {
            // With the activity's intent replaced by an empty one, a later getIntent no longer
            // returns this deep link.
            activity.setIntent(new SafeIntent(new Intent()));
        }
        // isIdle ends true only for the exit type, and only if that type is not a travel type. Any
        // other link leaves the helper busy until markIdle or setIdle.
        if (linkType == AppLinkType.APP_LINK_MAP_APP_TYPE_EXIT) {
            isIdle = true;
        } else {
            isIdle = false;
        }
        if (isInFlagList()) {
            isIdle = false;
        }
        AbstractMapUIController.getInstance().dismissPanels();
        AbstractMapUIController.getInstance().bindFragmentActivity(activity);
        if (NaviStateManager.isRerouting()) {
            AbstractMapUIController.getInstance().hideDialogs();
        }
        logTimeCost("link end");
        // setValue is LiveData's main-thread setter, so every path into finishLink has to run on
        // the main thread.
        appLinkViewModel.mLinkActionLiveData.setValue(linkOptions);
    }

    /**
     * Both view models must be set before observeBaseFragmentCreate, which observes one of them
     * with the activity as lifecycle owner.
     */
    public void attach(BaseActivity activity) {
        this.activity = activity;
        this.appLinkViewModel = (AppLinkViewModel) activity.getViewModel(AppLinkViewModel.class);
        this.servicePermissionViewModel = (ServicePermissionViewModel) activity.getViewModel(ServicePermissionViewModel.class);
        observeBaseFragmentCreate();
    }

    public static void clearInstance() {
        instance = null;
    }

    public static String getTag() {
        return LOG_TAG;
    }

    public boolean isIdle() {
        return isIdle;
    }

    public void addListener(AppLinkActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppLinkActionListener listener) {
        listeners.remove(listener);
    }

    public void markIdle() {
        isIdle = true;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    /**
     * Reads isOfflineJump from the URI only while there is no network. Online, the option keeps
     * whatever the parser set.
     */
    public final void applyOfflineFlag(LinkBaseOptions option, Uri uri) {
        if (option != null && !SystemUtil.isNetworkConnected()) {
            option.setOfflineJump(SafeUri.getQueryParameter(uri, "isOfflineJump"));
        }
    }

    /**
     * Goes straight to the white list when cloud control has already succeeded; otherwise it
     * registers one observer and waits.
     */
    public final void checkCloudControl() {
        if (ServicePermission.isCloudControlSuccess()) {
            checkWhiteList();
        } else if (cloudControlObserver == null) {
            cloudControlObserver = this::onCloudControlChanged;
            servicePermissionViewModel.getCloudControl().observe(activity, cloudControlObserver);
        }
    }

    /**
     * On rejection, web-page options have their URL reported as a caught exception. The helper is
     * then marked idle, so resetLinkState clears the type and options. On success, routing
     * continues with the search check.
     */
    public final void checkWhiteList() {
        WebViewWhiteListHelper.getInstance().checkWhiteList(new WebViewWhiteListHelper.WhiteListListener() {
            @Override
            public void onRejected() {
                if (optionsOf(AppLinkHelper.this) != null && optionsOf(AppLinkHelper.this) instanceof LinkLoadWebOptions) {
                    MapOpeReportUtil.reportCatchExp(new Exception("checkWhiteList url:" +
                            ((LinkLoadWebOptions) optionsOf(AppLinkHelper.this)).getUrlStr()), false);
                }
                markIdle();
                resetLinkState();
            }

            @Override
            public void onSuccess() {
                checkAndRoute(AppLinkHelper.this);
            }
        }, linkOptions);
    }

    /**
     * Reads config entry 1001 asynchronously. Routing is posted through ExecutorUtils if
     * permission is granted, no forbidden scopes are set, or scope 1 is not among them. For
     * example, permission false with scopes [1], or null data, only logs and leaves the link
     * unrouted and isIdle unchanged.
     */
    public final void checkCloudDiskPermission() {
        MapConfigDataTools.getInstance().getObjectValue(1001, ServicePermissionData.class, new MapConfigDataTools.DbCallBackObj<ServicePermissionData>() {
            @Override
            public void onObject(ServicePermissionData allData) {
                if (allData != null && (allData.isPermission() || allData.getForbiddenScopes() == null || !allData.getForbiddenScopes().contains(1))) {
                    ExecutorUtils.post(() -> checkAndRoute(AppLinkHelper.this));
                } else {
                    LogM.logDebug(getTag(), "map service is not permitted now");
                }
            }
        });
    }

    public AppLinkType getLinkType() {
        return linkType;
    }

    public final void observeBaseFragmentCreate() {
        appLinkViewModel.baseFragmentCreate.observe(activity, this::dispatchToListeners);
    }

    public boolean isBoundingSearch() {
        return AppLinkType.APP_LINK_BOUNDING_SEARCH == linkType;
    }

    public boolean isNearBySearch() {
        return AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH == linkType;
    }

    /**
     * Geo link types count as special and skip the API-key, cloud-control and white-list gates.
     */
    public boolean isSpecialLinkType() {
        return AppLinkConstant.getGeoTypes().contains(linkType);
    }

    /**
     * Checks the argument, not the linkType field, against the search types.
     */
    public boolean isInTypeList(AppLinkType linkType) {
        return AppLinkConstant.getSearchTypes().contains(linkType);
    }

    public boolean isInFlagList() {
        return AppLinkConstant.travelTypes.contains(linkType);
    }

    public LinkBaseOptions getLinkOptions() {
        return linkOptions;
    }

    /**
     * Implemented by screens that act on parsed options. dispatchToListeners calls it on each
     * base-fragment report while a link is active.
     */
    public interface AppLinkActionListener {
        void onLinkOptionsReady(LinkBaseOptions linkOptions);
    }

}
