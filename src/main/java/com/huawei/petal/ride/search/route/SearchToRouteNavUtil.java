/*
 * Sets the route data scene to START_NAVIGATION for a non-null activity; a null activity makes the
 * call do nothing.
 */
package com.huawei.petal.ride.search.route;

import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.petal.ride.ui.PetalMapsActivity;

public class SearchToRouteNavUtil {
    public static void startNavigation(final PetalMapsActivity activity) {
        if (activity == null) {
            return;
        }
        RouteDataManager.getInstance().setCurrentScene("START_NAVIGATION");
    }
}
