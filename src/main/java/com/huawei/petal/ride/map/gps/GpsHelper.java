/*
 * Watches the GPS provider and reports changes to the activity's view model. It is meant to be
 * added as a lifecycle observer. ON_CREATE registers a receiver for provider-change broadcasts on
 * the application context, and ON_DESTROY unregisters it. The receiver keeps the last known GPS
 * state. Only on a real GPS toggle does it update WeatherUtil and post the new state to the view
 * model.
 */
package com.huawei.petal.ride.map.gps;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.WeatherUtil;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

/**
 * Overall management gps
 */
public class GpsHelper implements LifecycleObserver {

    public final LocationManager locationManager;

    public final ActivityViewModel viewModel;

    public GpsSwitchReceiver gpsSwitchReceiver;

    /**
     * The LocationManager comes from the application context and may be null; onCreate checks for
     * that.
     */
    public GpsHelper(ActivityViewModel viewModel) {
        this.viewModel = viewModel;
        locationManager = (LocationManager) CommonUtil.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        LogM.logWarning("GpsHelper", "onCreate: ");
        // With no manager, no receiver is registered, so onDestroy finds null and does nothing.
        if (locationManager == null) {
            LogM.logError("GpsHelper", "Location Service get error!");
            return;
        }
        // The guard prevents a second registration if ON_CREATE is delivered again.
        if (gpsSwitchReceiver == null) {
            gpsSwitchReceiver = new GpsSwitchReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            CommonUtil.getContext().registerReceiver(gpsSwitchReceiver, filter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogM.logWarning("GpsHelper", "onDestroy: ");
        if (gpsSwitchReceiver != null) {
            // Nulling after unregistering lets a later onCreate register a fresh receiver.
            CommonUtil.getContext().unregisterReceiver(gpsSwitchReceiver);
            gpsSwitchReceiver = null;
        }
    }

    public class GpsSwitchReceiver extends SafeBroadcastReceiver {

        /**
         * Read once when the receiver is built in onCreate, just before registration; this is the
         * baseline for the first comparison.
         */
        public boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (null == context || intent == null) {
                LogM.logError("GpsHelper", "context or intetn is null");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            // PROVIDERS_CHANGED_ACTION also fires for other providers, so the comparison below
            // filters for GPS. For example, with gpsEnabled true, toggling the network provider
            // leaves isGPSEnabled true and nothing happens.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled != isGPSEnabled) {
                    WeatherUtil.setWeatherLoaded(isGPSEnabled);
                    gpsEnabled = isGPSEnabled;
                    LogM.logWarning("GpsHelper", "onReceive: isGPSEnabled" + gpsEnabled);
                    // A null viewModel only skips the post; WeatherUtil and gpsEnabled are still
                    // updated.
                    Optional.ofNullable(viewModel).ifPresent(GpsSwitchReceiver.this::postGpsEnabled);
                }
            }
        }

        private void postGpsEnabled(ActivityViewModel viewModel) {
            // postValue delivers on the main thread. If several values are posted before dispatch,
            // only the latest is delivered.
            viewModel.getIsGPSEnabled().postValue(gpsEnabled);
        }
    }
}
