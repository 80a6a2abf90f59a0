package com.huawei.petal.ride.search.ui;

/**
 * Process-wide flags for whether a route is enabled and whether it is shown. Route starts enabled
 * and not shown.
 */
public class SearchRouteHepler {
    public static SearchRouteHepler instance;

    public boolean routeEnabled = true;

    public boolean hasRouteShown = false;

    /**
     * Get the search route helper
     *
     * @return search route helper
     */
    public static synchronized SearchRouteHepler getInstance() {
        // Synchronized, so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new SearchRouteHepler();
        }

        return instance;
    }

    /**
     * Whether the route is shown
     *
     * @return true if shown, otherwise false
     */
    public boolean isRouteShown() {
        return this.hasRouteShown;
    }

    /**
     * Set whether the route is enabled
     *
     * @param routeEnabled route enabled flag
     */
    public void setRouteEnabled(boolean routeEnabled) {
        this.routeEnabled = routeEnabled;
    }

    /**
     * Set whether the route is shown
     *
     * @param isShowingRoute true for shown
     */
    public void setRouteShown(boolean isShowingRoute) {
        this.hasRouteShown = isShowingRoute;
    }
}
