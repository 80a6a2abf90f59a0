/*
 * Result contract for loading travel config: success with the bean, or an error message.
 */
package com.huawei.petal.ride.travel.config;

import com.huawei.petal.ride.travel.config.bean.TravelConfigBean;

public abstract class TravelConfigCallback {
    public abstract void onSuccess(TravelConfigBean travelConfigBean);

    public abstract void onError(String errorCode);
}
