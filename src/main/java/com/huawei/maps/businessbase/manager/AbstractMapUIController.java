package com.huawei.maps.businessbase.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.businessbase.MapRuntimeException;
import com.huawei.maps.businessbase.dynamic.callback.DynamicCardCallBack;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.BaseActivity;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Static holder for the map UI controller. Subclasses supply all behaviour; only onDestroy has an
 * empty default.
 */
public abstract class AbstractMapUIController {
    public static AbstractMapUIController instance;

    /**
     * Throws MapRuntimeException until setInstance has stored a controller. Callers that may run
     * before startup should expect it.
     */
    public static AbstractMapUIController getInstance() {
        if (instance == null) {
            throw new MapRuntimeException("have you call setInstance?");
        }
        return instance;
    }

    /**
     * Instance method that overwrites the shared static field, so it must be called on some
     * existing controller. The stored argument need not be that same object.
     */
    public void setInstance(AbstractMapUIController abstractMapUIController) {
        instance = abstractMapUIController;
    }

    /**
     * Shows or hides the tip over the map that says the search runs offline.
     */
    public void setOfflineTipVisible(boolean offlineTipVisible) {
    }

    /**
     * Shows the commute address a push asked for (source names the caller). Does nothing unless a
     * subclass overrides it.
     */
    public void showAddress(String source) {
    }

    /**
     * Closes the dialogs the map shows over the activity (before the page leaves it).
     */
    public void dismissPopups(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        hideDialogs();
    }

    private boolean stayOffline;

    /**
     * Set when the user declines the offer to leave offline search, so the app keeps searching
     * offline.
     */
    public void setStayOffline(boolean stayOffline) {
        this.stayOffline = stayOffline;
    }

    /**
     * Marks whether the results on screen come from the offline search engine; SearchDataController
     * answers isOfflineSearch with it.
     */
    public void setOfflineSearchMode(boolean offlineSearch) {
        SearchDataController.offlineSearch = offlineSearch;
    }

    /**
     * True until the first search result of the app run was shown; the result page reports its
     * show type once, then clears it.
     */
    private boolean firstResultShow = true;

    public boolean isFirstResultShow() {
        return firstResultShow;
    }

    public void setFirstResultShow(boolean firstResultShow) {
        this.firstResultShow = firstResultShow;
    }

    /**
     * Empty by default. It does not clear the static instance, so getInstance still returns this
     * controller afterwards.
     */
    public void onDestroy() {
    }

    /**
     * Whether map controller is initialized
     *
     * @return True for is ready
     */
    public abstract boolean isMapReady();

    /**
     * Get map state
     *
     * @return Map state
     */
    public abstract int getMapState();

    /**
     * Check if the current map mode is low power the mode
     *
     * @return True is low power mode
     */
    public abstract boolean isLowPower();

    /**
     * Map camera is moving
     *
     * @return Map camera is moving
     */
    public abstract boolean isCameraMoving();

    /**
     * Clear map
     */
    public abstract void clearMap();

    /**
     * Show when loading
     *
     * @param show True for loading
     */
    public abstract void setLoading(boolean show);

    /**
     * Start map location
     */
    public abstract void startLocation();

    /**
     * Stop map location
     */
    public abstract void stopLocation();

    public abstract void bindActivity(BaseActivity baseActivity);

    public abstract void bindFragmentActivity(FragmentActivity fragmentActivity);

    public abstract void setNavigationMode(boolean isNavigation);

    public abstract Optional<LatLng> getLatLng();

    public abstract void hideDialogs();

    public abstract void dismissPanels();

    public abstract void showPoiOfflineDialog(DialogInterface.OnClickListener onClickListener);

    public abstract void updateLocation(Location location);

    public abstract boolean isLocationEnabled();

    public abstract boolean isCompassVisible();

    public abstract boolean isTrafficEnabled();

    public abstract boolean isTransportVisible();

    public abstract boolean isPoiVisible();

    public abstract void setTransportVisible(boolean visible);

    public abstract void setTrafficVisible(boolean visible);

    public abstract void setCompassVisible(boolean visible);

    public abstract void setLocationVisible(boolean visible);

    public abstract void setMapLocked(boolean locked);

    public abstract void setCityName(String cityName);

    public abstract void setMapZoom(float zoom);

    public abstract void setMapTilt(float tilt);

    public abstract void addTransportIconClickListener(View.OnClickListener onClickListener);

    public abstract void attachActivity(Activity activity);

    public abstract void showMapMode(int mode, Context context);

    public abstract void showCenterToast(String message);

    public abstract void showToast(String message);

    public abstract boolean isSiteShared(Site site);

    public abstract boolean isOfflineMode();

    public abstract boolean isSiteCollected(Site site);

    public abstract boolean isNavigationActive();

    public abstract void showSharePanel(Context context);

    public abstract void refreshMap();

    public abstract void onPause();

    public abstract String formatDistance(@NotNull String text, double value, int mode);

    public abstract double parseDistance(String distance);

    public abstract void onResume();

    public abstract void setDynamicCardCallback(DynamicCardCallBack dynamicCardCallBack);

    public abstract boolean isKeywordMatched(String keyword);

    public abstract void setSearchKeyword(String keyword);

    /**
     * Called when the map's scale view is hidden or shown again.
     *
     * @param hidden True when the scale view is hidden
     */
    public abstract void setScaleViewHidden(boolean hidden);

    /**
     * Whether the scale view may be shown now (it has its place on the screen).
     *
     * @return True when the scale view may show
     */
    public abstract boolean canShowScale();

    public abstract boolean isRoutePageShown();

    public abstract boolean isNaviPageShown();

    public abstract boolean isCruisePageShown();

    /**
     * Whether a chosen route holds the map: long presses and collect markers stay off.
     *
     * @return True while the route is locked
     */
    public abstract boolean isRouteLocked();

    /**
     * Whether a POI detail panel covers the map: map, marker and poi clicks are then dropped.
     *
     * @return True while the panel is shown
     */
    public abstract boolean isPoiPanelShown();

    public abstract boolean isPanelExpanded();

    /**
     * Whether the site's type allows only adding it (no modification) by the user.
     */
    public abstract boolean isSupportUgcAdd(Site site);

    public abstract boolean isUgcAddEnable();

    public abstract boolean isUgcModifyEnable(Site site);
}
