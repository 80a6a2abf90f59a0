/*
 * REST interface for the push token endpoints: each POST takes its full URL at call time and a
 * ready-made request body; PushRequestHelper.sendRequest calls savePushToken.
 */
package com.huawei.maps.businessbase.push;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.network.ResponseData;

import io.reactivex.rxjava3.core.Observable;

public interface PushService {
    @POST
    Observable<Response<ResponseData>> savePushToken(@Url String url, @Body RequestBody param);

    @POST
    Observable<Response<ResponseData>> sendPushToken(@Url String url, @Body RequestBody param);
}
