package com.huawei.hicarsdk.capability.media;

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
 * Implement the hicar media capability.
 */
public class MediaMgr extends CapabilityService {

    /**
     * Query the media status once.
     *
     * @param context context
     * @param callback receives the media status
     */
    public void queryMediaStatus(Context context, RequestCallBack<MediaStatus> callback) {
        AbstractEventCallback<MediaStatus> eventCallback = new AbstractEventCallback<MediaStatus>(callback) {
            @Override
            public MediaStatus parseResult(Bundle bundle) {
                // Every bundle becomes a MediaStatus; callers must check errorCode themselves.
                return new MediaStatus(bundle);
            }
        };
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // Sends no extra fields; buildBundle adds the shared request fields.
                return new Bundle();
            }
        }, eventCallback, CapabilityEnum.MEDIA);
    }

    /**
     * Listen to changes of the media status.
     *
     * @param context context
     * @param listener receives each change, and onCompleted when the listening ends
     */
    public void listenMediaStatus(Context context, CarEventListener<MediaStatus> listener) {
        AbstractListener<MediaStatus> changeListener = new AbstractListener<MediaStatus>() {
            @Override
            public MediaStatus parseResponse(Bundle bundle) {
                // mediaStatus is read even when errorCode is non-zero.
                return new MediaStatus(bundle);
            }
        };
        changeListener.eventListener = listener;
        listen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // No payload of its own; common fields come from buildBundle.
                return new Bundle();
            }
        }, changeListener, CapabilityEnum.MEDIA);
    }

    /**
     * Stop listening to changes of the media status.
     *
     * @param context context
     */
    public void unListenMediaStatus(Context context) {
        unListen(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // Empty payload; buildBundle fills in package, version, timestamp and trackingId.
                return new Bundle();
            }
        }, CapabilityEnum.MEDIA);
    }
}
