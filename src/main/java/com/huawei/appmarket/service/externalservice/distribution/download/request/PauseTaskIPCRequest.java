/*
 * Cross-process request that pauses one app's download. getMethod gives the name method.pauseTask.
 * Its only field is the package name from setPackageName, marked as auto-parcel slot 1.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

import android.os.Parcelable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;

/**
 * 暂停下载
 */
public class PauseTaskIPCRequest extends BaseIPCRequest {
    /**
     * Creator that Android uses to rebuild this request from a Parcel on the receiving side.
     */
    public static final Parcelable.Creator<PauseTaskIPCRequest> CREATOR =
        new AutoParcelable.AutoCreator<>(PauseTaskIPCRequest.class);
    @EnableAutoParcel(1)
    private String mPackageName;

    @Override
    public String getMethod() {
        return "method.pauseTask";
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
