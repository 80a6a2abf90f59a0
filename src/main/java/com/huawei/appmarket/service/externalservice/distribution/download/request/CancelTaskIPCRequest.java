/*
 * Cross-process request that asks the service to cancel one app's download task. getMethod gives
 * the name method.cancelTask. The only field it carries is the package name from setPackageName,
 * in auto-parcel slot 1.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.request;

import android.os.Parcelable;

import com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.coreservice.internal.support.parcelable.EnableAutoParcel;

/**
 * 取消下载任务
 */
public class CancelTaskIPCRequest extends BaseIPCRequest {
    /**
     * Creator that Android uses to rebuild this request from a Parcel on the receiving side.
     */
    public static final Parcelable.Creator<CancelTaskIPCRequest> CREATOR = new AutoParcelable.AutoCreator<>(CancelTaskIPCRequest.class);
    /**
     * 被取消任务的包名
     */
    @EnableAutoParcel(1)
    private String mPackageName;

    @Override
    public String getMethod() {
        return "method.cancelTask";
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
