/*
 * Sends a request as an HTTPS POST and turns the outcome into a response object. doRequest runs
 * the privacy-aware checkRequest, encodes the request, verifies the device token when required,
 * posts with BaseHttpUtil.postSSL and records any ServerException. finishRequest then parses the
 * reply or, when the reply is blank, builds a response whose code comes from
 * createResponseFromException. The retry loop in AbstractServiceInterface uses that response's
 * exception to decide whether to call doRequest again.
 */
package com.huawei.live.core.http.interfaces;

import android.text.TextUtils;

import com.huawei.live.core.cache.TokenCache;
import com.huawei.live.core.grs.GrsService;
import com.huawei.live.core.http.exception.BadWifiException;
import com.huawei.live.core.http.exception.HttpServerException;
import com.huawei.live.core.http.exception.LivesUnknownHostException;
import com.huawei.live.core.http.exception.NetworkException;
import com.huawei.live.core.http.exception.NoNetworkException;
import com.huawei.live.core.http.exception.ReqEncodeException;
import com.huawei.live.core.http.exception.ResEncodeException;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.message.AgreementVersionReq;
import com.huawei.live.core.http.message.ServerRequest;
import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.utils.BaseHttpUtil;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.restclient.exception.LivesServerException;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Map;

/**
 * 基础URL请求处理
 */
public class BaseServiceInterface extends AbstractServiceInterface {

    /**
     * 构造函数
     */
    public BaseServiceInterface() {
    }

    /**
     * 给子类实现，定制请求及其后文处理逻辑
     *
     * @param request 请求体
     * @param clazz   响应体
     * @param <T>     响应包
     * @return 响应对象
     */
    @Override
    public <T extends ServerResponse> T doRequest(final ServerRequest request, final Class<T> clazz) {
        // Dispatches to the override below, so privacy consent is checked again on each attempt,
        // not only once per sendWithRetry.
        if (!checkRequest(request, clazz)) {
            Logger.warn("BaseServiceInterface", "doRequest can not send req to server");
            return null;
        }

        // Set on every attempt, so a retried request gets a new timestamp before it is encoded.
        request.setTs(System.currentTimeMillis());

        ServerException exception = null;
        String resStr = null;

        // Start time of this attempt; finishRequest subtracts it from the current time to log the
        // elapsed milliseconds.
        long consumeTime = System.currentTimeMillis();
        try {
            String params = request.encode();
            Map<String, String> headers = request.addHeader();
            String url = request.getUrl();
            if (Logger.isDebugSupported()) {
                // Requests to batchTransitEventReport log only the URL, not their params or
                // headers.
                if (url.contains("batchTransitEventReport")) {
                    Logger.debug("BaseServiceInterface-request", "request url:" + url);
                } else {
                    Logger.debug("BaseServiceInterface-request",
                        "request url:" + url + " ,params:" + params + " ,header:" + headers);
                }
            }
            // When a device token is required but absent, nothing is sent. The caller gets a
            // response with code 110003 and a LivesServerException carrying the same number.
            if (request.isNeedDeviceToken()) {
                if (null == headers) {
                    return createResponseInstance(
                        new LivesServerException("response is not success, token null", Integer.parseInt("110003")),
                        "110003", clazz);
                }
                String token = headers.get("X-Device-Token");
                if (TextUtils.isEmpty(token)) {
                    if (Logger.isDebugSupported()) {
                        Logger.debug("BaseServiceInterface  token null",
                            "request url:" + url + " ,params:" + params + " ,header:" + headers);
                    }
                    // A missing token refreshes the token cache so a later request can find one;
                    // the current attempt still returns 110003.
                    TokenCache.getInstance().refresh();
                    return createResponseInstance(
                        new LivesServerException("response is not success, token null", Integer.parseInt("110003")),
                        "110003", clazz);
                }
            }
            // Left null when any exception below is caught, which steers finishRequest to the
            // exception path.
            resStr = BaseHttpUtil.postSSL(params, url, headers);
            if (Logger.isDebugSupported()) {
                Logger.debug("BaseServiceInterface", "response url:" + url
                    + " ,encode:" + params + " ,response:" + resStr);
            }
        } catch (ReqEncodeException e) {
            // The specific catches come before the ServerException catch-all, and each one only
            // stores the exception for finishRequest.
            exception = e;
        } catch (LivesUnknownHostException uhe) {
            exception = uhe;
            // An unknown host refreshes GRS data if it has expired; the exception is still a
            // NetworkException, so sendWithRetry tries again.
            GrsService.refreshGrsIfExpired();
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ",UnknownHostException: " + exception.getMessage());
        } catch (NoNetworkException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ",no network connected exception: " + exception.getMessage());
        } catch (BadWifiException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ",bad wifi exception: " + exception.getMessage());
        } catch (HttpServerException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ", http server exception: " + exception.getMessage()
                    + ", netErrCode:" + e.getNetErrCode());
        } catch (LivesServerException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ", lives Server  exception: " + exception.getMessage()
                    + ", netErrCode:" + e.getErrorCode());
        } catch (ResEncodeException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ", encode exception  exception: " + exception.getMessage());
        } catch (ServerException e) {
            exception = e;
            Logger.debugObject("BaseServiceInterface",
                "request method:" + request.getMethod() + ", exception: " + exception.getMessage());
        }
        // On failure resStr is null and exception is set; on success exception stays null.
        return finishRequest(request, clazz, exception, resStr, consumeTime);
    }

    /**
     * 检查请求消息是否合法
     *
     * @param req   应答消息实例
     * @param clazz 应答包的Java对象类型
     * @return boolean 检查结果，true为校验通过，false为未通过
     */
    @Override
    public <T extends ServerResponse> boolean checkRequest(ServerRequest req, Class<T> clazz) {
        // Without privacy consent, only an AgreementVersionReq or a visit state of 1 may go out;
        // everything else is rejected, and sendWithRetry returns null.
        if (!LivesSpManager.getInstance().isAgreePrivacy()
            && !(req instanceof AgreementVersionReq)
            && LivesSpManager.getInstance().getVisitState() != 1) {
            Logger.info("BaseServiceInterface", "disagree privacy ,can not http request");
            return false;
        }
        // Agreement-version requests first initialize the REST client with the app context if it
        // is not initialized yet.
        if (req instanceof AgreementVersionReq && !RestClientUtil.isInitialized()) {
            RestClientUtil.init(ContextUtils.getAppContext());
        }
        return super.checkRequest(req, clazz);
    }

    /**
     * 请求异常转返回对象
     *
     * @param exception 异常
     * @param clazz     应答包的Java对象类型
     * @param <T>       应答包的Java对象类型
     * @return 应答对象
     */
    public <T extends ServerResponse> T createResponseFromException(ServerException exception, Class<T> clazz) {
        // Order matters: LivesUnknownHostException is a NetworkException, so it gets 90000.
        // HttpServerException and LivesServerException pass their own numeric code; for example, a
        // netErrCode of 502 gives code "502". A null or unlisted exception gives null.
        if (exception instanceof ReqEncodeException) {
            return createResponseInstance(exception, "90003", clazz);
        } else if (exception instanceof NetworkException) {
            return createResponseInstance(exception, "90000", clazz);
        } else if (exception instanceof BadWifiException) {
            return createResponseInstance(exception, "90002", clazz);
        } else if (exception instanceof NoNetworkException) {
            return createResponseInstance(exception, "90001", clazz);
        } else if (exception instanceof HttpServerException) {
            return createResponseInstance(exception,
                String.valueOf(((HttpServerException) exception).getNetErrCode()), clazz);
        } else if (exception instanceof LivesServerException) {
            return createResponseInstance(exception,
                String.valueOf(((LivesServerException) exception).getErrorCode()), clazz);
        } else if (exception instanceof ResEncodeException) {
            return createResponseInstance(exception, "90008", clazz);
        } else {
            Logger.error("BaseServiceInterface", "not Server exception");
            return null;
        }
    }

    /**
     * The reply string wins over the exception: any non-blank reply is parsed, and if it does not
     * decode, the result is null.
     */
    public final <T extends ServerResponse> T finishRequest(ServerRequest request, Class<T> clazz,
        ServerException exception, String resStr, long consumeTime) {
        ServerResponse res;
        // A blank reply with no recorded exception reaches createResponseFromException(null),
        // which returns null, and sendWithRetry then stops.
        if (StringUtils.isEmptyOrBlank(resStr, true)) {
            Logger.error("BaseServiceInterface", "request resStr is empty");
            res = createResponseFromException(exception, clazz);
        } else {
            res = parseResponse(resStr, clazz);
        }

        // Elapsed time covers encoding, the token check, the POST and parsing.
        if (res == null) {
            Logger.error("BaseServiceInterface", "request end, rsp is <null>. "
                + "| Consume Time:" + (System.currentTimeMillis() - consumeTime));
        } else {
            Logger.info("BaseServiceInterface", "request end, method:" + request.getMethod()
                + " | Code:" + res.getCode() + " | Consume Time:" + (System.currentTimeMillis() - consumeTime));
        }

        return (T) res;
    }
}
