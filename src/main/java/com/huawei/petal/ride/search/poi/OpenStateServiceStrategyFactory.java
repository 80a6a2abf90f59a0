/*
 * Maps each OpenningState to an OpenStateService strategy through a lazily created singleton; the
 * static map is filled once at class load.
 */
package com.huawei.petal.ride.search.poi;

import java.util.HashMap;
import java.util.Map;

public class OpenStateServiceStrategyFactory {

    /**
     * Only the static block writes to this map, and class initialization finishes before any
     * lookup, so readers see a fixed map.
     */
    private static Map<OpenningState , OpenStateService> services = new HashMap<>();

    static {
        // OPENING is the only registered state, so a lookup with any other state, or with null,
        // returns null from HashMap.get.
        services.put(OpenningState.OPENING , new OpeningStrategy());
    }

    public static OpenStateServiceStrategyFactory getInstance(){
        return OpenStateFactoryHolder.INSTANCE;
    }

    public OpenStateService getOpenStateServiceStrategy(OpenningState state){
        return services.get(state);
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized by getInstance, and
     * class initialization runs once even under concurrent calls, so every caller gets the same
     * instance.
     */
    public static final class OpenStateFactoryHolder {
        private static final OpenStateServiceStrategyFactory INSTANCE = new OpenStateServiceStrategyFactory();

        private OpenStateFactoryHolder(){}
    }
}
