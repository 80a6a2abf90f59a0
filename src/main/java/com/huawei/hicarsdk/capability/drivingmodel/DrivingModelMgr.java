/*
 * Queries and watches the car's driving model through the DRIVING_MODEL capability. The one-shot
 * query and the change listener share the empty params object and decode every reply Bundle with
 * parseDrivingModel. That method logs and returns an error response for a non-zero code; otherwise
 * it maps the int model to DrivingModelEnum.
 */
package com.huawei.hicarsdk.capability.drivingmodel;

import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * 驾驶模式管理类
 */
public class DrivingModelMgr extends CapabilityService {
    /**
     * One shared, public instance reused by both the listen and the query calls; it always yields
     * a fresh empty Bundle.
     */
    public AbstractParams params = new AbstractParams() {
        @Override
        public Bundle getData() {
            return new Bundle();
        }
    };

    public DrivingModelMgr() {
    }

    public static DrivingModel convertDrivingModel(DrivingModelMgr drivingModelMgr, Bundle data) {
        return drivingModelMgr.parseDrivingModel(data);
    }

    public final DrivingModel parseDrivingModel(Bundle data) {
        // -1 as the fallback means a reply without this key is treated as failed, logged, and
        // returned without a mode.
        int errorCode = BundleUtils.getInt(data, "errorCode", -1);
        if (errorCode != 0) {
            LogUtils.logWarn("DrivingModelMgr ", "request failed! error code: " + errorCode);
            return new DrivingModel(errorCode, BundleUtils.getString(data, "errorDes", ""));
        }

        // A missing mode falls back to -1, which getEnum maps to UNKNOWN.
        final int drivingModel = BundleUtils.getInt(data, "drivingModel", -1);
        DrivingModel response = new DrivingModel(0, "");
        response.setDrivingModel(DrivingModel.DrivingModelEnum.getEnum(drivingModel));

        return response;
    }

    /**
     * Listen to changes of the driving model.
     *
     * @param context context
     * @param listener receives each change
     */
    public void listenDrivingModel(Context context, CarEventListener<DrivingModel> listener) {
        AbstractListener<DrivingModel> changeListener = new AbstractListener<DrivingModel>() {
            @Override
            public DrivingModel parseResponse(Bundle bundle) {
                // An unqualified call resolves to the outer parser here, because the override is
                // named parseResponse, not parseDrivingModel.
                return parseDrivingModel(bundle);
            }
        };
        // The caller's listener is attached before listen() registers the wrapper.
        changeListener.eventListener = listener;
        listen(context, params, changeListener, CapabilityEnum.DRIVING_MODEL);
    }

    /**
     * Query the driving model once.
     *
     * @param context context
     * @param callback receives the driving model
     */
    public void queryDrivingModel(Context context, RequestCallBack<DrivingModel> callback) {
        query(context, params, new AbstractEventCallback<DrivingModel>(callback) {
            @Override
            public DrivingModel parseResult(Bundle bundle) {
                return parseDrivingModel(bundle);
            }
        }, CapabilityEnum.DRIVING_MODEL);
    }
}
