/*
 * Reads HiCar's car status, meaning the oil, battery and tire-pressure levels plus the car's power
 * type, either once or as change events. It can also stop those events. All three calls send an
 * empty params bundle under CapabilityEnum.CAR_STATUS. The query and listen paths both parse
 * results with parseCarStatus, and unListenCarStatus undoes listenCarStatus through the inherited
 * unListen.
 */
package com.huawei.hicarsdk.capability.status;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * car status manager
 *
 */
public class CarStatusMgr extends CapabilityService {

    /**
     * Parse the car status with the given manager.
     */
    public static CarStatus handleCarStatus(CarStatusMgr mgr, Bundle bundle) {
        // Static entry point that only delegates to the given manager's parser.
        return mgr.parseCarStatus(bundle);
    }

    public final CarStatus parseCarStatus(Bundle carStatusBundle) {
        // Here the default is 501 rather than -1, so a bundle without errorCode still yields an
        // error response.
        int errorCode = BundleUtils.getInt(carStatusBundle, "errorCode", 501);
        if (errorCode != 0) {
            String errorDescription = BundleUtils.getString(carStatusBundle, "errorDes", "");
            return new CarStatus(errorCode, errorDescription);
        }
        // A missing key reads as -1, which matches no enum value, so getEnum maps it to
        // INIT_STATUS or UNKNOWN; unlisted codes map the same way. For example, oilStatus 2,
        // batteryStatus 1, no tpStatus and carType 2 give LOW, NORMAL, INIT and ELECTRIC_CAR.
        int oilType = BundleUtils.getInt(carStatusBundle, "oilStatus", -1);
        int batteryType = BundleUtils.getInt(carStatusBundle, "batteryStatus", -1);
        int tirePressureType = BundleUtils.getInt(carStatusBundle, "tpStatus", -1);
        int carType = BundleUtils.getInt(carStatusBundle, "carType", -1);
        return new CarStatus(CarStatus.StatusEnum.getEnum(oilType),
                CarStatus.StatusEnum.getEnum(batteryType),
                CarStatus.StatusEnum.getEnum(tirePressureType),
                CarStatus.CarTypeEnum.getEnum(carType));
    }

    /**
     * Query the car status once.
     *
     * @param context context
     * @param callback receives the car status
     */
    public void queryCarStatus(Context context, RequestCallBack<CarStatus> callback) {
        // The callback binds parsing to this manager and passes the parsed CarStatus to the
        // caller.
        AbstractEventCallback<CarStatus> eventCallback = new AbstractEventCallback<CarStatus>(callback) {
            @Override
            public CarStatus parseResult(Bundle bundle) {
                return parseCarStatus(bundle);
            }
        };
        // A fresh empty params object is created on every call.
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.CAR_STATUS);
    }

    /**
     * Listen to changes of the car status.
     *
     * @param context context
     * @param listener receives each change, and onCompleted when the listening ends
     */
    public void listenCarStatus(Context context, CarEventListener<CarStatus> listener) {
        AbstractListener<CarStatus> changeListener = new AbstractListener<CarStatus>() {
            @Override
            public CarStatus parseResponse(Bundle bundle) {
                return parseCarStatus(bundle);
            }
        };
        // Set before listen so that change events reach the caller's listener.
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.CAR_STATUS);
    }

    /**
     * Stop listening to changes of the car status.
     *
     * @param context context
     */
    public void unListenCarStatus(Context context) {
        // Stops the listening started by listenCarStatus for the same capability, again with empty
        // params.
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, CapabilityEnum.CAR_STATUS);
    }
}
