package com.huawei.hicarsdk.capability.carvoice;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.os.Bundle;
import android.content.Context;
import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Car voice capability service; it declares no members of its own.
 */
public class CarVoiceMgr extends CapabilityService {

    /**
     * Listen to changes of the car voice status.
     *
     * @param context context
     * @param listener receives each change
     */
    public void listenVoiceStatus(Context context, CarEventListener<CarVoiceStatus> listener) {
        AbstractListener<CarVoiceStatus> changeListener = new AbstractListener<CarVoiceStatus>() {
            @Override
            public CarVoiceStatus parseResponse(Bundle bundle) {
                // State change events are parsed like query replies, so both share the same defaults.
                return new CarVoiceStatus(bundle);
            }
        };
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.CAR_VOICE);
    }

    /**
     * Stop listening to the car voice status.
     *
     * @param context context
     */
    public void unListenVoiceStatus(Context context) {
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, CapabilityEnum.CAR_VOICE);
    }

    /**
     * Query the car voice status once.
     *
     * @param context context
     * @param callback receives the status
     */
    public void queryVoiceStatus(Context context, RequestCallBack<CarVoiceStatus> callback) {
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, new AbstractEventCallback<CarVoiceStatus>(callback) {
            @Override
            public CarVoiceStatus parseResult(Bundle bundle) {
                // Query replies go straight to CarVoiceStatus, where missing keys fall back to defaults.
                return new CarVoiceStatus(bundle);
            }
        }, CapabilityEnum.CAR_VOICE);
    }

    /**
     * Send a voice task (ASR text) to the car.
     *
     * @param context context
     * @param task the task
     * @param callback receives the voice status
     */
    public void sendVoiceTask(Context context, CarVoiceTask task, RequestCallBack<CarVoiceStatus> callback) {
        control(context, task, new AbstractEventCallback<CarVoiceStatus>(callback) {
            @Override
            public CarVoiceStatus parseResult(Bundle bundle) {
                return new CarVoiceStatus(bundle);
            }
        }, CapabilityEnum.CAR_VOICE);
    }
}
