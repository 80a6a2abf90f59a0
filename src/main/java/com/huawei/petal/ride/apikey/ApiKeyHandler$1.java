/*
 * Error consumer for the key query: it logs the throwable's message, then reports a failed map
 * init through the static ApiKeyHandler.reportInit, using its handler field.
 */
package com.huawei.petal.ride.apikey;

import com.huawei.maps.app.common.utils.LogM;

import io.reactivex.rxjava3.functions.Consumer;

class ApiKeyHandler$1 implements Consumer<Throwable> {

    public ApiKeyHandler handler;

    @Override
    public void accept(Throwable throwable) throws Exception {
        LogM.logError("ApiKeyHandler", "query api key on error " + throwable.getMessage());
        ApiKeyHandler.reportInit(handler);
    }
}
