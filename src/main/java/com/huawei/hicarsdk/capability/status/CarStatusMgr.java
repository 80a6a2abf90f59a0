package com.huawei.hicarsdk.capability.status;

import android.os.Bundle;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * car status manager
 *
 */
public class CarStatusMgr extends CapabilityService {

    /**
     * Shared entry point for the event callback and the listener.
     */
    public static CarStatus handleCarStatus(CarStatusMgr mgr, Bundle bundle) {
        return mgr.parseCarStatus(bundle);
    }

    public final CarStatus parseCarStatus(Bundle carStatusBundle) {
        // A missing "errorCode" is reported as error 501, not as success.
        int errorCode = BundleUtils.getInt(carStatusBundle, "errorCode", 501);
        if (errorCode != 0) {
            String errorDescription = BundleUtils.getString(carStatusBundle, "errorDes", "");
            return new CarStatus(errorCode, errorDescription);
        }
        // The -1 defaults match no enum value, so absent keys become INIT_STATUS or UNKNOWN. Tire
        // pressure is read from "tpStatus".
        int oilType = BundleUtils.getInt(carStatusBundle, "oilStatus", -1);
        int batteryType = BundleUtils.getInt(carStatusBundle, "batteryStatus", -1);
        int tirePressureType = BundleUtils.getInt(carStatusBundle, "tpStatus", -1);
        int carType = BundleUtils.getInt(carStatusBundle, "carType", -1);
        return new CarStatus(CarStatus.StatusEnum.getEnum(oilType),
                CarStatus.StatusEnum.getEnum(batteryType),
                CarStatus.StatusEnum.getEnum(tirePressureType),
                CarStatus.CarTypeEnum.getEnum(carType));
    }
}
