/*
 * Rewrites each request before sending it and buffers each response after it. An appClientVersion
 * query parameter is appended when missing, and the request body's JSON is parsed. For POST
 * requests and for URLs containing /petaltravels/, requestId and conversationId are injected into
 * the body, and petaltravels calls also get device headers from TravelManager's common head. After
 * the call the whole response body is read into memory and wrapped in a new body so it can still
 * be read downstream. Response, request, parsed body, timing and requestId then go to
 * TravelManager.reportNetRequest.
 */
package com.huawei.maps.travelbusiness.network;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.CommonHeadEntity;
import com.huawei.maps.travelbusiness.network.converter.RequestBodyProviders;
import com.huawei.maps.travelbusiness.network.converter.RequestContentBean;
import com.huawei.maps.businessbase.network.converter.ResponseBodyProviders;
import com.huawei.secure.android.common.util.SafeString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求拦截，添加类型转换
 */

public class CommonInterceptor extends Interceptor {

    private static final String TAG = "CommonInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl httpUrl = new HttpUrl(chain.request().getUrl());
        // 当appClientVersion为空，进行拼装
        StringBuffer requestUrl = new StringBuffer(httpUrl.getUrl());
        if (!TextUtils.isEmpty(requestUrl.toString()) && !requestUrl.toString().contains("appClientVersion")) {
            if (!requestUrl.toString().contains("?")) {
                requestUrl.append("?");
            } else {
                requestUrl.append("&");
            }
            requestUrl.append("appClientVersion");
            requestUrl.append("=");
            requestUrl.append(AppInitConfigUtil.getSceneCode());
        }
        // From here on, the rewritten URL is used for logging, for the API name and for the built
        // request.
        HttpUrl url = new HttpUrl(requestUrl.toString());

        // 解析请求内容
        RequestContentBean requestBody = parseRequestBody(chain);
        Request.Builder newBuilder = chain.request().newBuilder();

        String requestId = "";
        // Without a country code, requestId stays the empty string, and that empty value is still
        // written into bodies that lack one.
        if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
            // The API name is the last path segment, e.g. /a/v1/queryPlans gives queryPlans.
            String apiName = getLastPathSegment(url.getURL().getPath());
            requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(), apiName);
        }

        // Only POST requests get the JSON content type and the injected fields here; other methods
        // get fields only through the petaltravels branch below.
        if ("POST".equals(chain.request().getMethod())) {
            newBuilder.addHeader("Content-Type", "application/json");
            addRequestFields(requestBody, newBuilder, requestId);
        }

        // petaltravels请求添加公共请求头
        String urlStr = requestUrl.toString();
        // The marker may appear anywhere in the rewritten URL string; nothing is added when
        // TravelManager returns no common head.
        if (!TextUtils.isEmpty(urlStr) && urlStr.contains("/petaltravels/")) {
            CommonHeadEntity commonHeadEntity = TravelManager.getInstance().getCommonHead();

            if (null != commonHeadEntity) {
                newBuilder.addHeader("deviceId", commonHeadEntity.getDeviceId());
                newBuilder.addHeader("deviceType", commonHeadEntity.getDeviceType());
                newBuilder.addHeader("requestId", commonHeadEntity.getRequestId());
                newBuilder.addHeader("deviceVersion", commonHeadEntity.getDeviceVersion());
                newBuilder.addHeader("request-startTime", String.valueOf(new Date().getTime()));

                if (requestBody != null) {
                    try {
                        JSONObject bodyJsonObject;
                        // The charset comes from the bean's url string via getCharset; an empty
                        // result skips the businessId lookup.
                        String charsetType = getCharset(requestBody.getUrl());
                        if (!TextUtils.isEmpty(charsetType)) {
                            bodyJsonObject = new JSONObject(new String(requestBody.getBody(), charsetType));
                            // businessId is set only when the body has a non-empty orderId; a body
                            // that is not valid JSON ends in the catch below and only logs.
                            if (bodyJsonObject.has("orderId")
                                    && !TextUtils.isEmpty(bodyJsonObject.getString("orderId"))) {
                                newBuilder.addHeader("businessId", bodyJsonObject.getString("orderId"));
                            }
                        }

                    } catch (Exception e) {
                        LogM.logError(TAG, "requestBody.body() is not JSONObject");
                    }
                }

                // petaltravels请求body中添加固有属性
                addRequestFields(requestBody, newBuilder, requestId);
            }
        }

        Request request = newBuilder.url(url.getUrl()).build();
        LogM.logDebug(TAG, String.format(Locale.ENGLISH, "start: [%s]", url.getURL().getPath()));
        // The timing covers only the rest of the chain after this interceptor, truncated to int
        // milliseconds.
        long startTime = System.currentTimeMillis();
        Response<ResponseBody> originalResponse = chain.proceed(request);
        int costTime = (int) (System.currentTimeMillis() - startTime);
        LogM.logDebug(TAG, String.format(
                Locale.ENGLISH, "end: [%s] result：%s [cost time]: %s", url.getURL().getPath(),
                originalResponse.isOK(), costTime));

        ResponseBody responseBody;
        // A failed HTTP status still has a body to buffer, taken from the error body instead.
        if (originalResponse.isSuccessful()) {
            responseBody = originalResponse.getBody();
        } else {
            responseBody = originalResponse.getErrorBody();
        }

        // With no body at all, the response is returned as is and no report is made.
        if (responseBody == null) {
            return originalResponse;
        }

        InputStream inputStream = responseBody.getInputStream();
        // The body stream is read to its end and closed; the copy built below then stands in for
        // it.
        ByteArrayOutputStream outputStream = readStream(inputStream);
        IoUtil.closeSafely(TAG, inputStream);
        // When reading failed, readStream returns null and the original response is reported and
        // returned instead.
        if (outputStream != null) {
            MediaType mediaType = MediaType.parse(responseBody.getContentType());
            // The new body keeps the original content type and declared length but serves the
            // buffered bytes.
            ResponseBody newResponseBody = ResponseBodyProviders.create(
                    mediaType, responseBody.getContentLength(), new ByteArrayInputStream(outputStream.toByteArray()));

            Response modifiedResponse = originalResponse.createBuilder()
                    .body(newResponseBody).build();

            Response response = originalResponse.createBuilder()
                    .body(newResponseBody)
                    .build();

            TravelManager.getInstance().reportNetRequest(
                    response, request, requestBody, startTime, costTime, requestId);
            return modifiedResponse;
        }
        TravelManager.getInstance().reportNetRequest(
                originalResponse, request, requestBody, startTime, costTime, requestId);
        return originalResponse;
    }

    /**
     * Reads the request body's content type string as JSON into a RequestContentBean, the form
     * RequestBodyProviders gives it. The result is null when there is no body, when the content
     * type is blank or when parsing yields null.
     */
    public final RequestContentBean parseRequestBody(Chain chain) {
        RequestBody requestBody;
        RequestContentBean requestBean = null;
        if (chain.request().getBody() != null && !ValidateUtil
                .isBlank(chain.request().getBody().contentType())) {
            requestBody = chain.request().getBody();
            String content = requestBody.contentType();
            // RequestBean 用RequestBodyProviders制造的时候构造的类型为 RequestContentBean
            // 对请求的内容进行获取，后续更改是需要使用
            requestBean =
                    GsonUtil.fromJson(content, RequestContentBean.class);
            if (requestBean != null) {
                String charsetType = getCharset(requestBean.getUrl());
                JSONObject bodyJsonObject = null;
                try {
                    // A body that is not JSON, or one that names an unknown charset, only logs;
                    // the bean is still returned.
                    bodyJsonObject = new JSONObject(new String(requestBean.getBody(), charsetType));
                } catch (JSONException | UnsupportedEncodingException exception) {
                    LogM.logError(TAG, "resetContentType error");
                }
                if (bodyJsonObject != null) {
                    RequestBody newRequestBody = RequestBodyProviders.createBody(
                            "application/json; charset=utf-8",
                            String.valueOf(bodyJsonObject).getBytes(NetworkConstant.UTF8));
                    chain.request().newBuilder().requestBody(newRequestBody);
                }
            }
        }
        return requestBean;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, and returns null
     * when reading throws. Closing a ByteArrayOutputStream has no effect, so the returned stream
     * still holds every byte.
     */
    public final ByteArrayOutputStream readStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } catch (IOException exception) {
            LogM.logError(TAG, "IOException");
            return null;
        } finally {
            IoUtil.closeSafely(TAG, outputStream);
        }
        return outputStream;
    }

    /**
     * Returns the text after the last slash, or an empty string for an empty path or one ending in
     * a slash; e.g. /v1/route/ gives an empty string because the index after the slash equals the
     * length.
     */
    public final String getLastPathSegment(String urlPath) {
        try {
            if (TextUtils.isEmpty(urlPath)) {
                return "";
            }

            int lastIndexOf = urlPath.lastIndexOf("/") + 1;

            if (lastIndexOf < urlPath.length()) {
                return urlPath.substring(lastIndexOf);
            } else {
                return "";
            }
        } catch (Exception exception) {
            LogM.logError(TAG, exception.getMessage());
        }
        return "";
    }

    /**
     * Decodes the bean's body with the charset from getCharset, adds requestId and conversationId
     * only when the body lacks them, and sets the result as the builder's body, encoded as UTF-8
     * JSON. A null bean, a non-JSON body or an unknown charset leaves the builder's body as it
     * was.
     */
    public final void addRequestFields(RequestContentBean requestBean, Request.Builder newBuilder, String requestId) {
        String charsetType;
        if (requestBean != null) {
            try {
                charsetType = getCharset(requestBean.getUrl());
                JSONObject bodyJsonObject = new JSONObject(new String(requestBean.getBody(), charsetType));
                if (!bodyJsonObject.has("requestId")) {
                    bodyJsonObject.put("requestId", requestId);
                }
                if (!bodyJsonObject.has("conversationId")) {
                    bodyJsonObject.put("conversationId", ConversationIDHolder.getConversationId());
                }
                newBuilder.requestBody(RequestBodyProviders.create(
                        "application/json; charset=utf-8",
                        String.valueOf(bodyJsonObject).getBytes(NetworkConstant.UTF8)));
            } catch (JSONException | UnsupportedEncodingException e) {
                LogM.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns everything after the first charset= in the given string, or UTF-8 when the string is
     * null or has no such marker; e.g. application/json; charset=utf-8 gives utf-8, since adding
     * the marker's 8 characters to its index points at the value. Any text after the value is kept
     * as well.
     */
    public final String getCharset(final String contentType) {
        String charsetType = "UTF-8";
        if (null != contentType) {
            int indexOf = contentType.indexOf("charset=");
            if (indexOf != -1) {
                charsetType = SafeString.substring(contentType, indexOf + 8);
            }
        }
        return charsetType;
    }
}
