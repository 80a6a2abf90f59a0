/*
 * RxJava error consumer that logs the failure message and hands its handler to handleQueryError,
 * which dispatches a failed app_map_init report.
 */
package com.huawei.maps.businessbase.at;

import com.huawei.maps.app.common.utils.LogM;

import io.reactivex.rxjava3.functions.Consumer;

class ApplicationAtHandler$1 implements Consumer<Throwable> {
    public ApplicationAtHandler handler;

    @Override
    public void accept(Throwable throwable) throws Exception {
        LogM.logError(ApplicationAtHandler.TAG, "query application at on error " + throwable.getMessage());
        ApplicationAtHandler.handleQueryError(handler);
    }
}
