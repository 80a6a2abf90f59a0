package com.huawei.maps.businessbase.retrievalservice;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.retrievalservice.bean.OperateResponse;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchConfigResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * retrieval network service
 */
public interface RetrievalService {
    /**
     * query the service permission.
     *
     * @param url the url to get data
     * @param message request data
     */
    @POST
    Observable<Response<ResponseData>> requestServicePermission(@Url String url, @Body RequestBody message);

    /**
     * query the user's search config.
     *
     * @param url the url to get data
     * @param message request data
     */
    @POST
    Observable<Response<SearchConfigResponse>> requestSearchConfig(@Url String url, @Body RequestBody message);

    /**
     * search operate
     *
     * @param url the url to get data
     * @param message request data
     */
    @POST
    Observable<Response<OperateResponse>> searchOperate(@Url String url, @Body RequestBody message);

    /**
     * check whether a poi the user adds is valid
     *
     * @param url the url to get data
     * @param message request data (the poi info)
     */
    @POST
    Observable<Response<ResponseData>> checkPoi(@Url String url, @Body RequestBody message);
}
