/*
 * Shares three observable Boolean states for the map (loading, ready and visible) through one
 * process-wide instance. The instance lives in a nested holder class, and the private constructor
 * keeps other code from creating more.
 */
package com.huawei.maps.businessbase.manager;

public class MapDataController {
    public final MapMutableLiveData<Boolean> loadingState = new MapMutableLiveData<>();
    public final MapMutableLiveData<Boolean> readyState = new MapMutableLiveData<>();
    public final MapMutableLiveData<Boolean> visibleState = new MapMutableLiveData<>();

    private MapDataController() {
    }

    public static MapDataController getInstance() {
        return MapDataInstance.getInstance();
    }

    public MapMutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public MapMutableLiveData<Boolean> getVisibleState() {
        return visibleState;
    }

    public MapMutableLiveData<Boolean> getReadyState() {
        return readyState;
    }

    public static final class MapDataInstance {
        /**
         * Created when MapDataInstance is first initialised, which the JVM does once per class
         * loader.
         */
        public static final MapDataController INSTANCE = new MapDataController();

        public static MapDataController getInstance() {
            return INSTANCE;
        }
    }
}
