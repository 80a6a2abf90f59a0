/*
 * Base for search screens. It re-enables map rotate and tilt gestures on back, and routes
 * detail-option clicks by the current route scene to hooks that subclasses override. It wraps
 * Navigation-component calls so that unknown actions are skipped or their exceptions caught. It
 * also writes search history records through recordsViewModel and refreshes it after each insert.
 * navigateToRoute starts navigation from a PetalMapsActivity and decides whether the site is
 * recorded and whether the search counts as cancelled.
 */
package com.huawei.petal.ride.search.ui.launch;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.model.records.RecordsFactory;
import com.huawei.maps.businessbase.ui.EventObserverFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.poi.DetailOptions;
import com.huawei.petal.ride.search.route.SearchToRouteNavUtil;
import com.huawei.petal.ride.search.ui.SearchRouteHepler;
import com.huawei.petal.ride.search.util.SearchResultUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;

public abstract class BaseSearchFragment<T extends ViewDataBinding> extends EventObserverFragment<T> {

    private static final String TAG = "BaseSearchFragment";

    public boolean hasRecordSaved = false;

    @Override
    public boolean onBackPressed() {
        // Gestures are restored before the default back handling runs.
        MapHelper.getInstance().setRotateTiltGestures(true);

        return super.onBackPressed();
    }

    public void onDetailSelected(Site site) {
    }

    public void onDetailOptionsClick(DetailOptions detailOptions, int position) {
        handleDetailOptions(detailOptions);
    }

    /**
     * Returns false when the user is logged out and there is no site, when there is no scene, or
     * when the scene is unlisted. Returns true for the listed scenes, where the four road-feedback
     * scenes do nothing here.
     */
    public final boolean handleDetailOptions(DetailOptions detailOptions) {
        Site site = detailOptions.getSite();
        String sceneType = RouteDataManager.getInstance().getCurrentScene();
        if (!AccountFactory.getAccountApi().isLoggedIn() && site == null) {
            return false;
        }
        // The check comes before the switch because switching on a null String throws
        // NullPointerException.
        if (sceneType == null) {
            return false;
        }
        switch (RouteDataManager.getInstance().getCurrentScene()) {
            case "SEARCH_CONTRIBUTION":
                onContribution(site);
                break;
            case "SEARCH_SPEED_LIMIT":
            case "SEARCH_ROAD_DOES_NOT_EXISTS":
            case "SEARCH_SPEED_BUMP":
            case "SEARCH_MODIFY_ROAD_INFORMATION":
                break;
            case "SEARCH_ADD_REVIEW":
                onAddReview(site);
                break;

            default:
                return false;
        }
        return true;
    }

    public void onContribution(Site site) {
    }

    public void onAddReview(Site site) {
    }

    /**
     * 跳转至下个路由，目标不在当前导航图中时改用捕获异常的跳转方式
     */
    public final void navigateSafely(@IdRes int resId, Bundle bundle) {
        // Pending state is reset even when the fragment is not added or navigation is skipped.
        MapUIController.getInstance().resetPendingState();
        if (isAdded()) {
            NavController navController = NavHostFragment.findNavController(this);
            NavDestination navDestination = navController.getCurrentDestination();

            if (navDestination == null) {
                return;
            }
            // An action id unknown to the current destination is silently ignored rather than
            // passed to navigate.
            NavAction navAction = navDestination.getAction(resId);
            if (navAction == null) {
                return;
            }
            int action = navAction.getDestinationId();
            NavGraph navGraph = navController.getGraph();

            NavDestination descendant = navGraph.findNode(action);
            // If the action's target is not found in the graph, the try/catch path is used so that
            // a failing navigate does not crash.
            if (descendant == null) {
                navigateOrFallback(navController, resId, bundle);
            } else {
                navController.navigate(resId, bundle);
            }
        } else {
            LogM.logError(TAG, "navigate , fragment not added");
        }
    }

    public void navigate(@IdRes int resId) {
        navigateSafely(resId, null);
    }

    public void navigateWithRouteFlag(@IdRes int resId, @Nullable Bundle args) {
        // The route-shown flag is set before navigating and stays set even when navigateSafely
        // skips the navigation.
        SearchRouteHepler.getInstance().setRouteShown(true);
        navigateSafely(resId, args);
    }

    public final void navigateOrFallback(NavController controller, @IdRes int resId, @Nullable Bundle bundle) {
        try {
            controller.navigate(resId, bundle);
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "destination is unknown to this NavController");
        }
    }

    public void refreshRecords() {
        recordsViewModel.refresh();
    }

    public void resetRecords() {
        recordsViewModel.resetRecordViewModel();
    }

    public void saveDetailRecord(Site site) {
        saveDetailClickRecord(site, true);
    }

    /**
     * Tracked names are skipped. The record carries only the name and a fresh local id, with no
     * coordinate, and is marked as not a detail search.
     */
    public void saveSiteNameRecord(String siteName) {
        if (SearchResultUtil.isTrackedObject(siteName)) {
            return;
        }
        Records records = new Records();
        records.setDetailSearch(false);
        records.setSiteName(siteName);
        records.setLocalId(RecordsFactory.getRecordLocalId());
        recordsViewModel.insertRecords(records);
        refreshRecords();
    }

    /**
     * Like saveSiteNameRecord but also stores latitude and longitude; coordinate must be non-null.
     */
    public void saveSearchRecord(String siteName, Coordinate coordinate) {
        if (SearchResultUtil.isTrackedObject(siteName)) {
            return;
        }
        Records records = new Records();
        records.setDetailSearch(false);
        records.setSiteName(siteName);
        records.setLat(coordinate.getLat());
        records.setLng(coordinate.getLng());
        records.setLocalId(RecordsFactory.getRecordLocalId());
        recordsViewModel.insertRecords(records);
        refreshRecords();
    }

    /**
     * Records are built from the whole site, and addToHistory is passed through to the view model;
     * saveDetailRecord always passes true.
     */
    public void saveDetailClickRecord(Site site, boolean addToHistory) {
        if (site == null) {
            LogM.logError(TAG, "saveDetailClickRecord failed,site is null");
            return;
        }
        if (SearchResultUtil.isTrackedObject(site)) {
            return;
        }
        Records records = RecordsFactory.fromSite(site);
        recordsViewModel.insertRecords(records, addToHistory);
        refreshRecords();
    }

    public void insertRecord(Records record) {
        // Overwrites any local id the caller's record already had.
        record.setLocalId(RecordsFactory.getRecordLocalId());
        recordsViewModel.insertRecords(record);
        refreshRecords();
    }

    public void navigateToRoute(Site site, boolean isNavFormRoute) {
        // The current navigation record is updated even when the activity check fails and nothing
        // else happens.
        NaviCurRecord.getInstance().updateNaviCurInfo(site);
        if (getActivity() != null && getActivity() instanceof PetalMapsActivity) {
            SearchToRouteNavUtil.startNavigation((PetalMapsActivity) getActivity());
            // When navigating from search, the site is saved and the search is marked not
            // cancelled; when coming from the route screen, nothing is saved and the search is
            // marked cancelled.
            if (!isNavFormRoute) {
                saveDetailRecord(site);
                SearchDataController.setSearchCancelled(false);
            } else {
                SearchDataController.setSearchCancelled(true);
            }
        } else {
            LogM.logError(TAG, "getActivity() return null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogM.logDebug(TAG, "[" + this.getClass().getSimpleName() + "]" + "onCreate");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogM.logDebug(TAG, "[" + this.getClass().getSimpleName() + "]" + "onDestroy");
    }
}
