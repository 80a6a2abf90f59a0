/*
 * Delivers Dropbox user info results to a DropboxUserInfoListener held through a weak reference,
 * so the observer does not keep the listener alive; once the listener has been collected, both
 * callbacks do nothing.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository;

import androidx.annotation.NonNull;

import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.DropboxUserInfoResponse;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;

import java.lang.ref.WeakReference;

class DropboxUserInfoObserver extends DefaultObserver<DropboxUserInfoResponse> {
    /**
     * Raw WeakReference that is cast to DropboxUserInfoListener on each callback; it must be
     * assigned before a result arrives.
     */
    public WeakReference listenerRef;

    @Override
    public void onSuccess(DropboxUserInfoResponse userInfoResponse) {
        DropboxRepository.DropboxUserInfoListener listener =
                (DropboxRepository.DropboxUserInfoListener) listenerRef.get();
        if (listener != null) {
            listener.onUserInfoSuccess(userInfoResponse);
        }
    }

    @Override
    public void onFail(int errorCode, @NonNull ResponseData response, String msg) {
        DropboxRepository.DropboxUserInfoListener listener =
                (DropboxRepository.DropboxUserInfoListener) listenerRef.get();
        if (listener != null) {
            listener.onUserInfoError(msg);
        }
    }
}
