/*
 * RxJava mapping step that checks a query response and passes the preset userInfo through
 * unchanged. A null response or any code other than 200 is reported and thrown as
 * ApplicationAtException, which moves the stream to its error path. On success an
 * ApplicationAtResponse is persisted and applied to ApplicationAtClient.
 */
package com.huawei.maps.businessbase.at;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.at.response.ApplicationAtResponse;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.UserInfo;
import com.huawei.maps.businessbase.utils.StartUpInitEventReportUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;

class ApplicationAtHandler$2 implements Function<ResponseData, UserInfo> {
    /**
     * Used only to report whether signing produced an empty value.
     */
    public String signature;
    public UserInfo userInfo;

    @Override
    public UserInfo apply(@NonNull ResponseData responseData) throws Exception {
        if (responseData == null || responseData.getCode() != 200) {
            LogM.logWarning(ApplicationAtHandler.TAG, "query application at fail");
            // The first argument is true when the signature is empty, matching the "empty auth"
            // report in syncRequestApplicationAt.
            StartUpInitEventReportUtil.INSTANCE.reportQueryApplicationFail(TextUtils.isEmpty(signature), responseData != null ? responseData.getMessage() : "");
            throw new ApplicationAtHandler.ApplicationAtException("query application at fail");
        }
        LogM.logWarning(ApplicationAtHandler.TAG, "query application at success ");
        // A 200 response of another type skips the at update but still returns userInfo.
        if (responseData instanceof ApplicationAtResponse) {
            ApplicationAtResponse applicationAtResponse = (ApplicationAtResponse) responseData;
            ApplicationAtHelper.persistResponse(applicationAtResponse);
            ApplicationAtHelper.updateClientState(applicationAtResponse);
        }
        return userInfo;
    }
}
