/*
 * Queries, watches and commands the car media volume through the inherited query, listen, unListen
 * and control calls, tagged CAR_VOLUME. Query replies and listened changes both become a
 * CarVolumeInfo via buildResponse, which returns either an error result or the five volume fields.
 * Commands go out as a CarVolumeCommand whose getData packs the volume and method into a Bundle.
 */
package com.huawei.hicarsdk.capability.control.volume;

import com.huawei.hicarsdk.event.CommonEventCallback;
import com.huawei.hicarsdk.capability.response.Response;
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

/**
 * 多媒体音量服务类
 */
public class CarVolumeMgr extends CapabilityService {
    /**
     * VolumeCommand
     */
    public static class CarVolumeCommand extends AbstractParams {
        // 音量大小
        public int currentVolume;

        // 音量操作方法
        public String volumeMethod;

        @Override
        public Bundle getData() {
            Bundle data = new Bundle();
            // A new Bundle on each call; an unset command sends volume 0 and a null method.
            data.putInt("currentVolume", currentVolume);
            data.putString("volumeMethod", volumeMethod);
            return data;
        }
    }

    /**
     * 通过指定的管理对象解析音量响应
     */
    public static CarVolumeInfo parseResponse(CarVolumeMgr mgr, Bundle data) {
        // Delegates to mgr.buildResponse; a null mgr throws NullPointerException.
        return mgr.buildResponse(data);
    }

    /**
     * 解析音量响应
     */
    public final CarVolumeInfo buildResponse(Bundle data) {
        // Nonzero errorCode means failure; 501, not 0, is the default passed in.
        int resultCode = BundleUtils.getInt(data, "errorCode", 501);
        if (resultCode != 0) {
            // The error constructor leaves the volume ints at 0 and both flags false.
            return new CarVolumeInfo(resultCode, BundleUtils.getString(data, "errorDes", ""));
        }

        // With the defaults passed here, a reply holding only errorCode 0 would give volume -1,
        // range -1 to -1, not silent and not adjustable.
        int currentVolume = BundleUtils.getInt(data, "currentVolume", -1);
        boolean silentState = BundleUtils.getBoolean(data, "silentState", false);
        boolean supportAdjust = BundleUtils.getBoolean(data, "supportAdjust", false);
        int maxVolume = BundleUtils.getInt(data, "maxVolume", -1);
        int minVolume = BundleUtils.getInt(data, "minVolume", -1);

        return new CarVolumeInfo(currentVolume, silentState, supportAdjust, maxVolume, minVolume);
    }

    /**
     * Query the car volume once.
     *
     * @param context context
     * @param callback receives the car volume
     */
    public void queryVolume(Context context, RequestCallBack<CarVolumeInfo> callback) {
        // Shares buildResponse with the listener, so one-off queries and change events yield the
        // same CarVolumeInfo shape.
        AbstractEventCallback<CarVolumeInfo> eventCallback = new AbstractEventCallback<CarVolumeInfo>(callback) {
            @Override
            public CarVolumeInfo parseResult(Bundle bundle) {
                // 回调是否支持车机音量调节，以及获取车机当前音量大小
                return buildResponse(bundle);
            }
        };
        // The query carries an empty Bundle; CAR_VOLUME alone selects the target.
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.CAR_VOLUME);
    }

    /**
     * Listen to changes of the car volume.
     *
     * @param context context
     * @param listener receives each change, and onCompleted when the listening ends
     */
    public void listenVolume(Context context, CarEventListener<CarVolumeInfo> listener) {
        AbstractListener<CarVolumeInfo> changeListener = new AbstractListener<CarVolumeInfo>() {
            @Override
            public CarVolumeInfo parseResponse(Bundle bundle) {
                return buildResponse(bundle);
            }
        };
        // Attach the caller's listener before listen so it is in place at registration.
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.CAR_VOLUME);
    }

    /**
     * Stop listening to changes of the car volume.
     *
     * @param context context
     */
    public void unListenVolume(Context context) {
        // Stopping passes only an empty Bundle and the capability, with no listener argument.
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, CapabilityEnum.CAR_VOLUME);
    }

    /**
     * Send a command to the car volume.
     *
     * @param context context
     * @param command the command
     * @param callback receives HiCar's answer
     */
    public void controlVolume(Context context, CarVolumeCommand command, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        // Store the caller's callback on the event callback before control sends the command.
        eventCallback.callback = callback;
        control(context, command, eventCallback, CapabilityEnum.CAR_VOLUME);
    }
}
