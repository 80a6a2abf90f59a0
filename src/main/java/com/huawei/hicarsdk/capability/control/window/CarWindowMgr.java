/*
 * Asks the car for window state and sends window commands. All four requests target the CAR_WINDOW
 * capability through the inherited query, listen, unListen and control calls. Replies come back as
 * Bundles, and both the one-shot query and the change listener hand them to parseResponse. That
 * method turns an error code into an error response, or turns each nested window Bundle into a
 * CarWindowInfo through parseWindowInfo. Commands go out as a CarWindowCommand, which packs its
 * fields into a Bundle.
 */
package com.huawei.hicarsdk.capability.control.window;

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

/**
 * 车窗管理类
 */
public class CarWindowMgr extends CapabilityService {
    public CarWindowMgr() {
    }

    public static CarWindowInfoResponse convertResponse(CarWindowMgr carWindowMgr, Bundle data) {
        // Static entry point that only forwards to the instance parser, so both paths give
        // identical results.
        return carWindowMgr.parseResponse(data);
    }

    public final CarWindowInfoResponse parseResponse(Bundle data) {
        // 501 is passed as the fallback and, being non-zero, sends a reply without this key down
        // the error branch.
        int errorCode = BundleUtils.getInt(data, "errorCode", 501);
        if (errorCode != 0) {
            return new CarWindowInfoResponse(errorCode, BundleUtils.getString(data, "errorDes", ""));
        } else {
            Parcelable[] carWindowInfos = BundleUtils.getParcelableArray(data, "windowInfo");
            // A missing or empty array still gives a success response, just with an empty
            // windowInfos list.
            if (carWindowInfos == null || carWindowInfos.length == 0) {
                return new CarWindowInfoResponse(0, "");
            }

            List<CarWindowInfo> windowInfos = new ArrayList<>(carWindowInfos.length);
            for (Parcelable windowInfo : carWindowInfos) {
                // Entries that are not Bundles are skipped without notice, so the result can list
                // fewer windows than the array holds.
                if (windowInfo instanceof Bundle) {
                    windowInfos.add(parseWindowInfo((Bundle) windowInfo));
                }
            }

            CarWindowInfoResponse carWindowInfoResponse = new CarWindowInfoResponse(0, "");
            carWindowInfoResponse.addWindowInfos(windowInfos);
            return carWindowInfoResponse;
        }
    }

    /**
     * 解析车窗信息
     */
    public final CarWindowInfo parseWindowInfo(Bundle data) {
        boolean supportControl = BundleUtils.getBoolean(data, "supportControl", false);
        boolean supportPercentageOpen = BundleUtils.getBoolean(data, "supportPercentageOpen", false);
        // -1 is passed as the fallback for the opening degree, and false for both support flags,
        // when the reply omits them.
        int currentOpeningDegree = BundleUtils.getInt(data, "currentOpeningDegree", -1);
        CarWindowPositionEnum windowPosition = CarWindowPositionEnum
                .getEnum(BundleUtils.getInt(data, "windowPosition", -1));
        return new CarWindowInfo(windowPosition, supportControl, supportPercentageOpen, currentOpeningDegree);
    }

    public static class CarWindowCommand extends AbstractParams {
        /**
         * 车窗控制方法
         */
        public String windowMethod;

        /**
         * 需要控制车窗的位置
         */
        public ArrayList<Integer> adjustWindowPositions;

        /**
         * 需要控制的车窗百分比
         */
        public int currentOpeningDegree;

        /**
         * Writes the three fields under fixed keys; null method or positions are put as null, and
         * an unset degree goes out as the int default 0.
         */
        @Override
        public Bundle getData() {
            Bundle data = new Bundle();
            data.putString("windowMethod", this.windowMethod);
            data.putIntegerArrayList("adjustWindowPositions", this.adjustWindowPositions);
            data.putInt("currentOpeningDegree", this.currentOpeningDegree);
            return data;
        }
    }

    /**
     * Query the car windows once.
     *
     * @param context context
     * @param callback receives the car windows
     */
    public void queryWindowInfo(Context context, RequestCallBack<CarWindowInfoResponse> callback) {
        // The anonymous callback wraps the caller's callback; its parseResult routes each reply
        // Bundle through parseResponse.
        AbstractEventCallback<CarWindowInfoResponse> eventCallback = new AbstractEventCallback<CarWindowInfoResponse>(callback) {
            @Override
            public CarWindowInfoResponse parseResult(Bundle bundle) {
                return parseResponse(bundle);
            }
        };
        // The query sends an empty Bundle, so the capability alone selects what is asked for.
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.CAR_WINDOW);
    }

    /**
     * Listen to changes of the car windows.
     *
     * @param context context
     * @param listener receives each change, and onCompleted when the listening ends
     */
    public void listenWindowInfo(Context context, CarEventListener<CarWindowInfoResponse> listener) {
        AbstractListener<CarWindowInfoResponse> changeListener = new AbstractListener<CarWindowInfoResponse>() {
            @Override
            public CarWindowInfoResponse parseResponse(Bundle bundle) {
                // The qualifier is needed: inside this anonymous class an unqualified
                // parseResponse(bundle) would resolve to this same override and recurse forever.
                return CarWindowMgr.this.parseResponse(bundle);
            }
        };
        // The caller's listener is attached before listen() registers the wrapper.
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.CAR_WINDOW);
    }

    /**
     * Stop listening to changes of the car windows.
     *
     * @param context context
     */
    public void unListenWindowInfo(Context context) {
        // Only the capability and an empty Bundle are sent; no listener is passed here.
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, CapabilityEnum.CAR_WINDOW);
    }

    /**
     * Send a command to the car windows.
     *
     * @param context context
     * @param command the command
     * @param callback receives HiCar's answer
     */
    public void controlWindow(Context context, CarWindowCommand command, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        // The caller's callback is stored on the wrapper before control() sends the command.
        eventCallback.callback = callback;
        control(context, command, eventCallback, CapabilityEnum.CAR_WINDOW);
    }
}
