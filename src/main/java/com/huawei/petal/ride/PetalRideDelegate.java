package com.huawei.petal.ride;

import android.app.Application;

import com.huawei.hms.utils.Util;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.properties.FlavorSystemPropertiesSetter;
import com.huawei.maps.businessbase.properties.MapPropertyInitializer;
import com.huawei.maps.common.IAppDelegate;
import com.huawei.maps.grs.Config;
import com.huawei.petal.ride.location.LocationHelper;

/**
 * Performs map-related initialization for the application.
 */
public class PetalRideDelegate implements IAppDelegate {
    /**
     * Perform initialization.
     *
     * @param application Application
     */
    @Override
    public void initialize(Application application) {
        // Order matters: common utilities, then app config, then properties.
        CommonUtil.init(application);
        initAppConfig(application);
        initProperties();
        // the maps network stack reports each answer to the ride's location helper, also before the
        // map screen starts (the ride's agreement page signs first)
        LocationHelper.getInstance4();
    }

    public final void initAppConfig(Application application) {
        // init AppInitConfigUtil
        MapAppLifecycle mapAppLifecycle = new MapAppLifecycle();
        // Registration happens here, so activities created before this call are never tracked by
        // the lifecycle.
        application.registerActivityLifecycleCallbacks(mapAppLifecycle);
        AppInitConfigUtil.setLifecycle(mapAppLifecycle);
        AppInitConfigUtil.setNightMode(false);
        AppInitConfigUtil.setReady(Config.massTestLogSwitch);
        AppInitConfigUtil.setChannelId("product");
        AppInitConfigUtil.setAppName(Config.hmsGrsName);
        AppInitConfigUtil.setCountryCode(Util.getAppId(application));
        AppInitConfigUtil.setUserId(application.getString(R.string.rk));
        // The scene code comes from the app version code, 21000300.
        AppInitConfigUtil.setSceneCode(BuildConfig.appVersionCode);
    }

    public final void initProperties() {
        MapPropertyInitializer propertyInitializer = new MapPropertyInitializer();
        // The setter must be in place before refreshProperties is called.
        propertyInitializer.setSetter(new FlavorSystemPropertiesSetter());
        // Initialize map-related attributes.
        propertyInitializer.refreshProperties();
    }
}
