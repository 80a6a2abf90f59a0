/*
 * Declares a REST client whose three POST calls each take the target URL at call time plus a
 * prebuilt request body, and emit through an Observable the raw HTTP response wrapping account
 * info, a refreshed access token or a user key.
 */
package com.huawei.maps.businessbase.utils.account.service;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.cloudspace.bean.GetUserKeyResp;
import com.huawei.maps.businessbase.utils.account.bean.AccountInfoResp;
import com.huawei.maps.businessbase.utils.account.bean.RefreshATResp;

import io.reactivex.rxjava3.core.Observable;

public interface AccountService {
    @POST
    Observable<Response<AccountInfoResp>> getAccountInfo(@Url String url, @Body RequestBody reqBody);

    @POST
    Observable<Response<RefreshATResp>> refreshAccessToken(@Url String url, @Body RequestBody reqBody);

    @POST
    Observable<Response<GetUserKeyResp>> getUserKey(@Url String url, @Body RequestBody requestBody);
}
