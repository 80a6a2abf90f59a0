/*
 * Cross-process request, sent as method.unregisterDownloadCallback, that removes a download
 * progress callback. It uses the same slot layout as the registration request: package name in
 * auto-parcel slot 1, IDownloadCallback in slot 2. The package name may be null.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;
import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;

/**
 * 注销下载进度回调
 */
public class UnregisterDownloadCallbackIPCRequest extends BaseIPCRequest {
    public static final Parcelable.Creator<UnregisterDownloadCallbackIPCRequest> CREATOR = new AutoParcelable.AutoCreator<>(
        UnregisterDownloadCallbackIPCRequest.class);
    @EnableAutoParcel(1)
    private String mPackageName;
    /**
     * Second parceled field; it holds the callback object being removed.
     */
    @EnableAutoParcel(2)
    private IDownloadCallback mCallback;

    @Override
    public String getMethod() {
        return "method.unregisterDownloadCallback";
    }

    public void setCallback(IDownloadCallback callback) {
        this.mCallback = callback;
    }

    public void setPackageName(@Nullable String packageName) {
        this.mPackageName = packageName;
    }
}
