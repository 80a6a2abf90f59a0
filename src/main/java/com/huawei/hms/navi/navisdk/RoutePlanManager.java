package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.NaviStrategy;

/**
 * State of the route planning in progress: the strategy of the last request.
 */
public final class RoutePlanManager {
    private static final RoutePlanManager INSTANCE = new RoutePlanManager();

    public final RouteStrategy routeStrategy = new RouteStrategy();

    private RoutePlanManager() {
    }

    public static RoutePlanManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        routeStrategy.setStrategy(null);
    }

    /**
     * The strategy (avoid tolls, ferries, highways...) the planning uses.
     */
    public static final class RouteStrategy {
        private NaviStrategy strategy;

        public synchronized NaviStrategy getStrategy() {
            return strategy;
        }

        public synchronized void setStrategy(NaviStrategy strategy) {
            this.strategy = strategy;
        }
    }
}
