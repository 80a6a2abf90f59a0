package com.huawei.maps.businessbase.servicepermission;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.servicepermission.dto.ServicePermissionResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * The map app's permission services: which app services this version may use, the privacy
 * statement text, and whether the map service is allowed where the user is (service country,
 * operation type).
 */
public interface PermissionService {
    @POST
    Observable<Response<ResponseData>> getPermission(@Url String url, @Body RequestBody message);

    @POST
    Observable<Response<String>> getPrivacyStatement(@Url String url, @Body RequestBody message);

    @POST
    Observable<Response<ServicePermissionResponse>> getServicePermission(@Url String url, @Body RequestBody message);
}
