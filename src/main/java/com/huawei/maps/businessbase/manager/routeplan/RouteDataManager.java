package com.huawei.maps.businessbase.manager.routeplan;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.agconnect.annotation.Singleton;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.bean.NavCompleteInfo;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.model.Site;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Manage route plan data, including: from site, to site
 */
public class RouteDataManager {
    /**
     * Search scenes
     */
    public interface SearchScene {
        /**
         * Search scene from route page of searching destination site
         */
        String SEARCH_TRAVEL_DESTINATION = "SEARCH_TRAVEL_DESTINATION";

        /**
         * Search scene from route page of searching travel selection
         */
        String TRAVEL_SELECT_FROM_SITE = "TRAVEL_SELECT_FROM_SITE";
        String TRAVEL_SELECT_TO_SITE = "TRAVEL_SELECT_TO_SITE";
        String TRAVEL_CAR_MODEL_SELECT_FROM_SITE = "TRAVEL_CAR_MODEL_SELECT_FROM_SITE";
        String TRAVEL_CAR_MODEL_SELECT_TO_SITE = "TRAVEL_CAR_MODEL_SELECT_TO_SITE";

        /**
         * Search scene from route page of searching from site
         */
        String SEARCH_FROM_SITE = "SEARCH_FROM_SITE";
        /**
         * Composed constants, e.g. "SEARCH_FROM_SITE" + "_BY_WORK" = "SEARCH_FROM_SITE_BY_WORK".
         * They must match what applyHomeWorkSuffix builds and what isHomeScene searches for.
         */
        String SEARCH_FROM_SITE_BY_WORK = SEARCH_FROM_SITE + "_BY_WORK";
        String SEARCH_FROM_SITE_BY_HOME = SEARCH_FROM_SITE + "_BY_HOME";

        /**
         * Search scene from route page of searching add waypoint
         */
        String SEARCH_ADD_WAYPOINT = "SEARCH_ADD_WAYPOINT";
        String SEARCH_ADD_WAYPOINT_BY_WORK = SEARCH_ADD_WAYPOINT + "_BY_WORK";
        String SEARCH_ADD_WAYPOINT_BY_HOME = SEARCH_ADD_WAYPOINT + "_BY_HOME";

        /**
         * Search scene from route page of searching to site
         */
        String SEARCH_TO_SITE = "SEARCH_TO_SITE";
        String SEARCH_TO_SITE_BY_WORK = SEARCH_TO_SITE + "_BY_WORK";
        String SEARCH_TO_SITE_BY_HOME = SEARCH_TO_SITE + "_BY_HOME";

        /**
         * Search scene from route page after selecting all via site when team map navigation route type.
         */
        String SEARCH_TEAM_MAP_DESTINATION = "SEARCH_TEAM_MAP_DESTINATION";

        /**
         * Search scene from report limit page.
         */
        String SEARCH_SPEED_LIMIT = "SEARCH_SPEED_LIMIT";

        /**
         * Search scene from report road does not exist page
         */
        String SEARCH_ROAD_DOES_NOT_EXISTS = "SEARCH_ROAD_DOES_NOT_EXISTS";

        /**
         * Search scene from modify road information page
         */
        String SEARCH_MODIFY_ROAD_INFORMATION = "SEARCH_MODIFY_ROAD_INFORMATION";

        /**
         * Search scene from report speed bump page
         */
        String SEARCH_SPEED_BUMP = "SEARCH_SPEED_BUMP";

        /**
         * Marks a value that holds one of the search scenes
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface SearchSceneDef {
        }
    }

    public static volatile RouteDataManager instance;

    public Site fromSite;

    public Site toSite;

    public Site viaSite;

    public int navigationType;

    public boolean forceRefresh = false;

    public boolean autoRefresh = true;

    public MutableLiveData<Boolean> navigatingLiveData = new MutableLiveData<>(false);

    /**
     * Search scene
     */
    public @SearchScene.SearchSceneDef String currentScene;

    /**
     * Saves the scene that was active before applyHomeWorkSuffix, so restorePendingScene can put
     * it back.
     */
    public @SearchScene.SearchSceneDef String pendingScene;

    public boolean navigating;

    public NavCompleteInfo navCompleteInfo;

    /**
     * Tag of the route the user picked; empty draws the default route.
     */
    public String routeTag = "";

    /**
     * Double-checked lazy creation. The volatile field makes a fully built instance visible to
     * threads that skip the lock. The lock object is the Singleton class, shared with any other
     * code that locks on it.
     */
    public static RouteDataManager getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new RouteDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * get Current Scene
     *
     * @return Current Scene
     */
    public String getCurrentScene() {
        return currentScene;
    }

    /**
     * Reset all.
     */
    public void reset() {
        // Clears scenes, navigation type, from site and completion info only. toSite, viaSite, the
        // refresh flags and the navigating state are kept.
        pendingScene = "";
        currentScene = "";
        navigationType = 0;
        fromSite = null;
        navCompleteInfo = null;
    }

    /**
     * determine if page is for modify road information
     *
     * @return if yes return true; otherwise return false
     */
    public boolean isModifyRoadInfoScene() {
        // A null scene counts as "not this scene" instead of failing. The same pattern is used in
        // the three checks below.
        String curScene = RouteDataManager.getInstance().getCurrentScene();
        if (curScene != null) {
            return curScene.equals(SearchScene.SEARCH_MODIFY_ROAD_INFORMATION);
        }
        return false;
    }

    /**
     * determine if page is for report road does not exist.
     *
     * @return if yes return true; otherwise return false
     */
    public boolean isRoadNotExistScene() {
        String curScene = RouteDataManager.getInstance().getCurrentScene();
        if (curScene != null) {
            return curScene.equals(SearchScene.SEARCH_ROAD_DOES_NOT_EXISTS);
        }
        return false;
    }

    /**
     * determine if page is for report road speed bump.
     *
     * @return if yes return true; otherwise return false
     */
    public boolean isSpeedBumpScene() {
        String curScene = RouteDataManager.getInstance().getCurrentScene();
        if (curScene != null) {
            return curScene.equals(SearchScene.SEARCH_SPEED_BUMP);
        }
        return false;
    }

    /**
     * determine if page is for report speed limit
     *
     * @return if yes return true; otherwise return false
     */
    public boolean isSpeedLimitScene() {
        String curScene = RouteDataManager.getInstance().getCurrentScene();
        if (curScene != null) {
            return curScene.equals(SearchScene.SEARCH_SPEED_LIMIT);
        }
        return false;
    }

    /**
     * if home or work
     *
     * @return boolean
     */
    public boolean isWorkOrHomeScene() {
        // Exact matches only: a base scene without a suffix counts as neither work nor home.
        boolean isWork = SearchScene.SEARCH_ADD_WAYPOINT_BY_WORK.equals(currentScene)
                || SearchScene.SEARCH_FROM_SITE_BY_WORK.equals(currentScene)
                || SearchScene.SEARCH_TO_SITE_BY_WORK.equals(currentScene);
        boolean isHome = SearchScene.SEARCH_FROM_SITE_BY_HOME.equals(currentScene)
                || SearchScene.SEARCH_ADD_WAYPOINT_BY_HOME.equals(currentScene)
                || SearchScene.SEARCH_TO_SITE_BY_HOME.equals(currentScene);

        return isWork || isHome;
    }

    /**
     * if the scene is for travel selection page
     *
     * @return boolean
     */
    public boolean isTravelSelectScene() {
        return SearchScene.TRAVEL_SELECT_FROM_SITE.equals(currentScene)
                || SearchScene.TRAVEL_SELECT_TO_SITE.equals(currentScene)
                || SearchScene.TRAVEL_CAR_MODEL_SELECT_FROM_SITE.equals(currentScene)
                || SearchScene.TRAVEL_CAR_MODEL_SELECT_TO_SITE.equals(currentScene);
    }

    /**
     * If this scene is SEARCH_TRAVEL_DESTINATION in route plan page
     *
     * @return boolean
     */
    public boolean isTravelDestination() {
        return SearchScene.SEARCH_TRAVEL_DESTINATION.equals(currentScene);
    }

    /**
     * is HomeScene
     *
     * @return is HomeScene
     */
    public boolean isHomeScene() {
        // Substring match, so any scene that contains "_BY_HOME" counts, whatever its base scene.
        String curScene = getCurrentScene();
        return curScene != null && curScene.contains("_BY_HOME");
    }

    /**
     * Is Team Map Destination Scene
     *
     * @return boolean
     */
    public boolean isTeamMapDestination() {
        return SearchScene.SEARCH_TEAM_MAP_DESTINATION.equals(currentScene);
    }

    /**
     * Apply searching home/work site request suffix
     *
     * @param isHome true: home
     */
    public void applyHomeWorkSuffix(boolean isHome) {
        // The pending scene is recorded before the empty check, so an empty current scene also
        // leaves pendingScene empty.
        pendingScene = currentScene;

        if (TextUtils.isEmpty(pendingScene)) {
            LogM.logWarning("RouteDataManager", "navigation scene is not route page.");
            return;
        }

        String suffix = isHome ? "_BY_HOME" : "_BY_WORK";

        // Only the three base scenes get a suffix. Any other scene, including one that already has
        // a suffix, stays as it is but is still saved as pending. Calling this twice therefore
        // never stacks suffixes, but the second call overwrites the saved base scene.
        switch (pendingScene) {
            case SearchScene.SEARCH_ADD_WAYPOINT:
            case SearchScene.SEARCH_FROM_SITE:
            case SearchScene.SEARCH_TO_SITE:
                currentScene = pendingScene + suffix;
                break;
            default:
                break;
        }
    }

    /**
     * reset pending navigation scene
     */
    public void restorePendingScene() {
        // Puts back whatever applyHomeWorkSuffix saved and then empties the slot. A second call
        // sets currentScene to "".
        currentScene = pendingScene;
        pendingScene = "";
    }

    /**
     * Set toSite copy
     *
     * @param site site
     */
    public void setToSiteCopy(Site site) {
        // A null site, or a clone that is not a Site, leaves toSite unchanged. Otherwise toSite
        // holds the object returned by clone, not the argument itself.
        if (site != null) {
            Object item = site.clone();
            if (item instanceof Site) {
                toSite = (Site) item;
            }
        }
    }

    public Site getFromSite() {
        return fromSite;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    public void setCurrentScene(@SearchScene.SearchSceneDef String currentScene) {
        this.currentScene = currentScene;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setFromSearch(boolean fromSearch) {
    }

    /**
     * Whether the search serves a route being planned: picking its start, end or a waypoint.
     */
    public boolean isRoutePlanning() {
        return currentScene != null && (currentScene.startsWith(SearchScene.SEARCH_FROM_SITE)
                || currentScene.startsWith(SearchScene.SEARCH_TO_SITE)
                || currentScene.startsWith(SearchScene.SEARCH_ADD_WAYPOINT));
    }

    /**
     * Whether the search picks the destination of a team trip.
     */
    public boolean isTeamMode() {
        return isTeamMapDestination();
    }

    /**
     * Whether the search picks a point of a ride (start, end or destination).
     */
    public boolean isTravelMode() {
        return isTravelSelectScene() || isTravelDestination();
    }

    /**
     * Whether the search picks a road for a map report (speed limit, speed bump, missing road,
     * road information).
     */
    public boolean isEditMode() {
        return isSpeedLimitScene() || isSpeedBumpScene() || isRoadNotExistScene() || isModifyRoadInfoScene();
    }

    /**
     * Puts a picked site into the route where the scene says: start, waypoint or (otherwise) end.
     */
    public void setRouteSite(Site site) {
        if (currentScene != null && currentScene.startsWith(SearchScene.SEARCH_FROM_SITE)) {
            setFromSite(site);
        } else if (currentScene != null && currentScene.startsWith(SearchScene.SEARCH_ADD_WAYPOINT)) {
            setViaSite(site);
        } else {
            setToSite(site);
        }
    }

    public void setFromSite(Site fromSite) {
        this.fromSite = fromSite;
    }

    public void setViaSite(Site viaSite) {
        this.viaSite = viaSite;
    }

    public String getRouteTag() {
        return routeTag;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    /**
     * Whether the route already has a start, an end or a way point.
     */
    public boolean hasStartSite() {
        return fromSite != null;
    }

    public boolean hasEndSite() {
        return toSite != null;
    }

    public boolean hasWaySite() {
        return viaSite != null;
    }

    /**
     * Whether the search already handed a site on as the selected one.
     */
    public boolean hasSelectedSite() {
        return SearchDataController.getSelectedSiteData().getValue() != null;
    }

    public void setToSite(Site toSite) {
        this.toSite = toSite;
    }
}
