package com.huawei.hvi.ability.component.httpv2;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.RecordMap;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.util.Map;

/**
 * 网络请求能力接口
 *
 */
public interface HttpV2Service {
    /**
     * HTTP POST请求
     *
     * @param urlPath          url路径
     * @param headerMap        http请求头
     * @param jsonBody         json包
     * @param recordMap        打点信息
     * @return HTTP请求结果
     */
    @POST
    Submit<ResponseBody> postRequest(@Url String urlPath, @HeaderMap Map<String, String> headerMap, @Body String jsonBody, @RecordMap Map<String, String> recordMap);

    /**
     * HTTP POST请求
     *
     * @param urlPath      url路径
     * @param headerMap    http请求头
     * @param jsonBody     json包
     * @param clientConfig client配置
     * @param recordMap    打点信息
     * @return HTTP请求结果
     */
    @POST
    Submit<ResponseBody> postRequestWithConfig(@Url String urlPath, @HeaderMap Map<String, String> headerMap, @Body String jsonBody, @ClientConfig ClientConfiguration clientConfig, @RecordMap Map<String, String> recordMap);
}
