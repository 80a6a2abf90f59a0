package com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data;

import com.huawei.appgallery.coreservice.internal.support.parcelable.AutoParcelable;

/**
 * A request sent to the AppGallery core service; the service picks the handler by getMethod().
 */
public abstract class BaseIPCRequest extends AutoParcelable {
    /**
     * Operation name of the request.
     *
     * @return method name
     */
    public abstract String getMethod();
}
