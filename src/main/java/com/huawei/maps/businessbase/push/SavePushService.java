/*
 * REST interface for posting a push token with the app version and authorization passed as
 * headers, unlike PushService, where the version travels in the URL query string.
 */
package com.huawei.maps.businessbase.push;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.network.ResponseData;

import io.reactivex.rxjava3.core.Observable;

public interface SavePushService {
    @POST
    Observable<Response<ResponseData>> savePushToken(@Url String url,
                                                     @Header("appClientVersion") String appClientVersion,
                                                     @Header("Authorization") String authorization,
                                                     @Body RequestBody param);
}
