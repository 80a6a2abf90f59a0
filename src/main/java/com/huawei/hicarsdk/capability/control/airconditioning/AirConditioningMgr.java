/*
 * Queries, watches and commands the car's air conditioners through the inherited query, listen,
 * unListen and control calls, all tagged AIR_CONDITIONING. Replies from a query and from each
 * listened change go through buildResponse. It reads the error fields, then turns every Bundle in
 * the airInfoList array into an AirConditioningInfo via parseInfo. Commands travel as an
 * AirCommand whose getData packs its fields into a Bundle. The manager has no fields, so query
 * results and listener updates are parsed the same way.
 */
package com.huawei.hicarsdk.capability.control.airconditioning;

import com.huawei.hicarsdk.event.CommonEventCallback;
import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

import java.util.ArrayList;
import java.util.List;

public class AirConditioningMgr extends CapabilityService {
    /**
     * 解析单个空调信息
     */
    public final AirConditioningInfo parseInfo(Bundle data) {
        // -1 is the default handed over for both temperature limits.
        int maxTemperature = BundleUtils.getInt(
                data, "maxTemperature", -1);
        int minTemperature = BundleUtils.getInt(
                data, "minTemperature", -1);
        // Read with Bundle.getFloat directly, which returns -1f when the key is absent or holds a
        // non-float value.
        float currentTemperature = data.getFloat("currentTemperature", -1f);
        boolean supportControl = BundleUtils.getBoolean(
                data, "supportControl", false);
        boolean working = BundleUtils.getBoolean(
                data, "isWorking", false);

        // Position and temperature type arrive as ints with default -1 and are mapped through
        // getEnum; should that give null, the AirConditioningInfo constructor keeps FRONT_AIR and
        // C_THERMOMETER.
        AirConditioningPositionEnum positionEnum =
                AirConditioningPositionEnum.getEnum(
                        BundleUtils.getInt(data, "position", -1));
        TemperatureTypeEnum temperatureTypeEnum =
                TemperatureTypeEnum.getEnum(
                        BundleUtils.getInt(data, "temperatureType", -1));

        AirConditioningInfo info = new AirConditioningInfo(positionEnum,
                temperatureTypeEnum, maxTemperature, minTemperature,
                currentTemperature);
        // supportControl and working are not constructor arguments, so they are set after
        // construction.
        info.setSupportControl(supportControl);
        info.setWorking(working);

        return info;
    }

    /**
     * 通过指定的管理对象解析空调响应
     */
    public static AirConditioningResponse parseResponse(AirConditioningMgr mgr, Bundle data) {
        // Delegates to the given manager's buildResponse; a null mgr throws NullPointerException.
        return mgr.buildResponse(data);
    }

    /**
     * 解析空调信息列表响应
     */
    public final AirConditioningResponse buildResponse(Bundle data) {
        // Any errorCode other than 0 is a failure; the default passed in is 501, not 0.
        int resultCode = BundleUtils.getInt(data, "errorCode", 501);
        if (resultCode != 0) {
            // Failure responses carry only the code and errorDes, with an empty infos list.
            return new AirConditioningResponse(resultCode, BundleUtils.getString(data, "errorDes", ""));
        }

        AirConditioningResponse response = new AirConditioningResponse(0, "");
        Parcelable[] parcelables = BundleUtils.getParcelableArray(data, "airInfoList");
        // A success without airInfoList, or with an empty one, still returns code 0 with no infos.
        if (parcelables == null || parcelables.length == 0) {
            return response;
        }
        List<AirConditioningInfo> infos = new ArrayList<>(parcelables.length);
        // 每个空调信息为一个Bundle，其他类型忽略
        for (Parcelable parcelable : parcelables) {
            // Non-Bundle entries, nulls included, fail instanceof and are dropped; e.g. three
            // entries of which two are Bundles give two infos.
            if (parcelable instanceof Bundle) {
                infos.add(parseInfo((Bundle)parcelable));
            }
        }

        // If every entry was skipped the list is empty and addInfos returns without change.
        response.addInfos(infos);

        return response;
    }

    /**
     * AirCommand
     */
    public static class AirCommand extends AbstractParams {
        public String method;
        public float temperature;
        public int position;
        public int temperatureType;

        @Override
        public Bundle getData() {
            // A new Bundle on each call; position, temperatureType and temperature go out under
            // the same keys parseInfo reads, and unset fields send Java defaults (0, or null for
            // method).
            Bundle data = new Bundle();
            data.putString("airMethod", method);
            data.putFloat("currentTemperature", temperature);
            data.putInt("position", position);
            data.putInt("temperatureType", temperatureType);
            return data;
        }
    }

    /**
     * Query the air conditioners once.
     *
     * @param context context
     * @param callback receives the air conditioners
     */
    public void queryAirConditioning(Context context, RequestCallBack<AirConditioningResponse> callback) {
        // parseResult hands the reply Bundle to buildResponse, the same parser the change listener
        // uses.
        AbstractEventCallback<AirConditioningResponse> eventCallback = new AbstractEventCallback<AirConditioningResponse>(callback) {
            @Override
            public AirConditioningResponse parseResult(Bundle bundle) {
                return buildResponse(bundle);
            }
        };
        // The request carries no parameters; AIR_CONDITIONING is its only selector.
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.AIR_CONDITIONING);
    }

    /**
     * Listen to changes of the air conditioners.
     *
     * @param context context
     * @param listener receives each change, and onCompleted when the listening ends
     */
    public void listenAirConditioning(Context context, CarEventListener<AirConditioningResponse> listener) {
        AbstractListener<AirConditioningResponse> changeListener = new AbstractListener<AirConditioningResponse>() {
            @Override
            public AirConditioningResponse parseResponse(Bundle bundle) {
                return buildResponse(bundle);
            }
        };
        // The caller's listener is attached before listen is called, so it is in place at
        // registration.
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.AIR_CONDITIONING);
    }

    /**
     * Stop listening to changes of the air conditioners.
     *
     * @param context context
     */
    public void unListenAirConditioning(Context context) {
        // Only an empty params Bundle and the capability are passed, with no listener argument.
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, CapabilityEnum.AIR_CONDITIONING);
    }

    /**
     * Send a command to the air conditioners.
     *
     * @param context context
     * @param command the command
     * @param callback receives HiCar's answer
     */
    public void controlAirConditioning(Context context, AirCommand command, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        // The caller's callback is stored on the event callback before control sends the command.
        eventCallback.callback = callback;
        control(context, command, eventCallback, CapabilityEnum.AIR_CONDITIONING);
    }
}
