/*
 * Cross-process request, sent as method.registerDownloadCallback, that registers an
 * IDownloadCallback for one package's download progress. The package name goes in auto-parcel slot
 * 1 and the callback in slot 2. Both are filled only through the setters, and setPackageName
 * accepts null.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;
import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;

/**
 * 注册下载进度回调
 */
public class RegisterDownloadCallbackIPCRequest extends BaseIPCRequest {
    public static final Parcelable.Creator<RegisterDownloadCallbackIPCRequest> CREATOR = new AutoParcelable.AutoCreator<>(
        RegisterDownloadCallbackIPCRequest.class);
    @EnableAutoParcel(1)
    private String mPackageName;
    /**
     * The callback is parceled as the second field, after the package name.
     */
    @EnableAutoParcel(2)
    private IDownloadCallback mCallback;

    @Override
    public String getMethod() {
        return "method.registerDownloadCallback";
    }

    /**
     * Marked NonNull, unlike the package name, so callers are expected to pass a real callback
     * object.
     */
    public void setCallback(@NonNull IDownloadCallback callback) {
        this.mCallback = callback;
    }

    public void setPackageName(@Nullable String packageName) {
        this.mPackageName = packageName;
    }
}
