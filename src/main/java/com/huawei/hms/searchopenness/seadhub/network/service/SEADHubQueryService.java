package com.huawei.hms.searchopenness.seadhub.network.service;

import com.huawei.hms.searchopenness.seadhub.network.request.SEADPolicyRequest;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Feedback;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubRequest;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.CommonResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.policy.SEADPolicyResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit http client (SEADHub: FeedBack)
 */
public interface SEADHubQueryService extends CommonService {
    /**
     * Fetch SEAD hub ad response
     *
     * @param url               request url
     * @param seadHubAdsRequest SEAD Request
     * @return response
     */
    @POST
    Observable<SEADHubResponse> fetchSEADHubAd(@Url String url, @Body SEADHubRequest seadHubAdsRequest);

    /**
     * Send back the feedback direct
     *
     * @param url url
     * @return response
     */
    @GET
    Observable<ResponseBody> reportGet(@Url String url);

    /**
     * Send back the feedback directly using get method with headers
     * @param url     url
     * @param headers headers
     * @return response body
     */
    @GET
    Observable<ResponseBody> reportGetWithHeaders(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Send back the feedback directly using post method
     * @param url  url
     * @param body body
     * @return response body
     */
    @POST
    Observable<ResponseBody> reportPost(@Url String url, @Body Object body);

    /**
     * Send back the feedback directly using post method with headers
     * @param url     url
     * @param body    body
     * @param headers headers
     * @return response body
     */
    @POST
    Observable<ResponseBody> reportPostWithHeaders(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

    /**
     * Request hub policy
     *
     * @return policy response
     */
    @POST(value = "/sead/api/slot/configuration/sync")
    Observable<SEADPolicyResponse> requestPolicy(@Body SEADPolicyRequest seadPolicyRequest);

    /**
     * Feedback
     *
     * @param feedback Request
     * @return response
     */
    @POST(value = "/sead/api/hub/slot/feedback")
    Observable<CommonResponse> feedback(@Body Feedback feedback);
}
