/*
 * Requests the car's sensor data from HiCar under CapabilityEnum.SENSOR_DATA, either as a plain
 * query with empty params or as a control request carrying a sensorCommand. Both paths parse the
 * result with parseSensorData. That method turns a nonzero errorCode into an error SensorData and
 * otherwise hands the payload to SensorData.parseBundle. A shared instance comes from getInstance
 * and is created when the holder class is first used.
 */
package com.huawei.hicarsdk.capability.sensordata;

import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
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
     * Empty params used by querySensorData, since a plain query needs no fields.
     */
    public AbstractParams defaultParams = new AbstractParams() {
        @Override
        public Bundle getData() {
            return new Bundle();
        }
    };

    public final SensorData parseSensorData(Bundle bundle) {
        // The default of -1 makes a bundle without errorCode an error. For example, errorCode 3
        // gives SensorData(3, errorDes) with a null sensorDataBean.
        int errorCode = BundleUtils.getInt(bundle, "errorCode", -1);
        if (errorCode != 0) {
            LogUtils.logWarn("SensorDataMgr ", "request failed! error code: " + errorCode);
            String errorDescription = BundleUtils.getString(bundle, "errorDes", "");
            return new SensorData(errorCode, errorDescription);
        }
        // The code-0 response is built first, then the payload is parsed into it.
        SensorData response = new SensorData(0, "");
        response.parseBundle(bundle);
        return response;
    }

    public static SensorData handleSensorData(SensorDataMgr mgr, Bundle bundle) {
        // Static entry point that only delegates to the given manager's parser.
        return mgr.parseSensorData(bundle);
    }

    public static class SensorDataMgrHolder {
        /**
         * The holder-class idiom defers creation to the first access of this field.
         */
        public static final SensorDataMgr instance = new SensorDataMgr();
    }

    public static class CarCommandParams extends AbstractParams {
        /**
         * Defaults to 0 if never set, and getData copies it under "sensorCommand".
         */
        public int sensorCommand;

        @Override
        public Bundle getData() {
            Bundle bundle = new Bundle();
            bundle.putInt("sensorCommand", sensorCommand);
            return bundle;
        }
    }

    /**
     * Get the shared manager.
     *
     * @return instance
     */
    public static SensorDataMgr getInstance() {
        return SensorDataMgrHolder.instance;
    }

    /**
     * Query the car's sensor data once.
     *
     * @param context context
     * @param callback receives the sensor data
     */
    public void querySensorData(Context context, RequestCallBack<SensorData> callback) {
        query(context, defaultParams, new AbstractEventCallback<SensorData>(callback) {
            @Override
            public SensorData parseResult(Bundle bundle) {
                return parseSensorData(bundle);
            }
        }, CapabilityEnum.SENSOR_DATA);
    }

    /**
     * Send a sensor command to the car.
     *
     * @param context context
     * @param params the command
     * @param callback receives the sensor data HiCar answers with
     */
    public void sendSensorCommand(Context context, CarCommandParams params, RequestCallBack<SensorData> callback) {
        // Uses control rather than query, so the command params go out as a control request, and
        // HiCar's reply is parsed the same way.
        control(context, params, new AbstractEventCallback<SensorData>(callback) {
            @Override
            public SensorData parseResult(Bundle bundle) {
                return parseSensorData(bundle);
            }
        }, CapabilityEnum.SENSOR_DATA);
    }
}
