/*
 * Declares the single POST call that fetches app configuration, for a RestClient to implement.
 */
package com.huawei.maps.businessbase.network.commonconfig;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import io.reactivex.rxjava3.core.Observable;

/**
 * The getMapAppConfig interface of the explore service.
 */
public interface CommonConfigService {
    @POST
    Observable<Response<CommonConfigResponse>> getCommonConfig(@Url String url, @Body RequestBody body);
}
