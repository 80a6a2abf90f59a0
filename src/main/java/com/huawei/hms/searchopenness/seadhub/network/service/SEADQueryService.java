package com.huawei.hms.searchopenness.seadhub.network.service;

import com.huawei.hms.searchopenness.seadhub.network.request.SEARInfoRequest;
import com.huawei.hms.searchopenness.seadhub.network.response.adsearch.SearchResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit http client(SEADShow)
 */
public interface SEADQueryService extends CommonService {
    /**
     * Fetch ad info
     *
     * @param request SEARInfoRequest
     * @return SearchResponse
     */
    @POST(value = "/sead/api/adsearch/app")
    Observable<SearchResponse> fetchAd(@Body SEARInfoRequest request);
}
