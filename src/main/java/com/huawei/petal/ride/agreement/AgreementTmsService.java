/*
 * Declares the three POST calls that AgreementRequestHelper makes. Each takes a full URL per call
 * through @Url and a RequestBody the helper has already built. Replies come back as RxJava
 * Observables of the HTTP Response, which the helper passes to MapNetUtils.request together with a
 * DefaultObserver.
 */
package com.huawei.petal.ride.agreement;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.tmsservice.bean.TmsServiceResp;
import com.huawei.petal.ride.agreement.bean.dto.request.AgreementQueryResp;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementSignRecordResp;

import io.reactivex.rxjava3.core.Observable;

public interface AgreementTmsService {
    @POST
    Observable<Response<AgreementQueryResp>> queryVersions(@Url String url,
                                                           @Body RequestBody body);

    /**
     * Receives a form body whose nsp_svc field is as.user.sign. The reply's errorCode and
     * nspStatus decide whether signAgreement treats the call as a success.
     */
    @POST
    Observable<Response<TmsServiceResp>> signAgreement(@Url String url,
                                                       @Body RequestBody body);

    @POST
    Observable<Response<AgreementSignRecordResp>> querySignRecords(@Url String url,
                                                                   @Body RequestBody body);
}
