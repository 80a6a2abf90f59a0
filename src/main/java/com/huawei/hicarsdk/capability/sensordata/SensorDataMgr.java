package com.huawei.hicarsdk.capability.sensordata;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * SensorDataMgr
 *
 */
public class SensorDataMgr extends CapabilityService {
    /**
     * Request parameters with no fields.
     */
    public AbstractParams defaultParams = new AbstractParams() {
        @Override
        public Bundle getData() {
            return new Bundle();
        }
    };

    public final SensorData parseSensorData(Bundle bundle) {
        // A missing "errorCode" defaults to -1, so it counts as a failure.
        int errorCode = BundleUtils.getInt(bundle, "errorCode", -1);
        if (errorCode != 0) {
            LogUtils.logWarn("SensorDataMgr ", "request failed! error code: " + errorCode);
            String errorDescription = BundleUtils.getString(bundle, "errorDes", "");
            return new SensorData(errorCode, errorDescription);
        }
        // Only a zero error code reaches bundle parsing.
        SensorData response = new SensorData(0, "");
        response.parseBundle(bundle);
        return response;
    }

    public static SensorData handleSensorData(SensorDataMgr mgr, Bundle bundle) {
        return mgr.parseSensorData(bundle);
    }

    /**
     * The instance is created on first access to this holder class.
     */
    public static class SensorDataMgrHolder {
        public static final SensorDataMgr instance = new SensorDataMgr();
    }

    /**
     * Sends sensorCommand, which is 0 unless the caller sets it.
     */
    public static class CarCommandParams extends AbstractParams {
        public int sensorCommand;

        @Override
        public Bundle getData() {
            Bundle bundle = new Bundle();
            bundle.putInt("sensorCommand", sensorCommand);
            return bundle;
        }
    }
}
