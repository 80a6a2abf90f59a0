/*
 * Screens URLs through a remote detection service and keeps the verdicts in two in-memory lists of
 * at most 200 entries each. detect masks the URL with sanitizeUrl and sends it through
 * ServiceInterface.detectUrl. onDetectResponse turns the first returned result into a CheckResult,
 * stores it with recordResult and completes the caller's promise. isSafe and isUnsafe answer later
 * lookups from those lists, comparing the sanitized form of the query against the URL the service
 * returned. One shared instance comes from SingletonHolder, and both lists are public fields on
 * it.
 */
package com.huawei.lives.web.webkit;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.UrlDetectorRsp;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Set;

/**
 * CP 访问后台检测类
 *
 */
public class LivesUrlDetector {
    private static final String TAG = "LivesUrlDetector";

    /**
     * Window for isTimedOut: a save time more than 3000 ms before now counts as expired.
     */
    private static final long TIMEOUT_INTERVAL = 3000L;

    /* 历史缓存的最大条目数。 */
    private static final int HISTORICAL_CACHE_MAX = 200;

    /**
     * Verdict caches filled by recordResult: a non-zero hwCode goes here and zero goes to
     * safeUrls. Both are plain ArrayLists that are searched linearly with contains.
     */
    public ArrayList<String> unsafeUrls = new ArrayList<>();

    public ArrayList<String> safeUrls = new ArrayList<>();

    /**
     * 构造方法。
     */
    private LivesUrlDetector() {}

    public static LivesUrlDetector getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 在列表中移除队首缓存并添加新缓存。
     *
     * @param list 列表
     * @param urlTemplate 要添加的缓存模板
     */
    public final void addUrlToList(ArrayList<String> list, String urlTemplate) {
        if (list == null) {
            return;
        }

        // 如果本地缓存达到200，则移除最老的缓存
        if (list.size() >= HISTORICAL_CACHE_MAX) {
            // Eviction runs before the duplicate check, so at 200 entries the oldest one is
            // dropped even when urlTemplate is already present. The size never exceeds 200 (200 →
            // 199 → 200).
            list.remove(0);
        }

        if (!list.contains(urlTemplate)) {
            list.add(urlTemplate);
        }
    }

    /**
     * 跟安全中心网络对接接口检测URL是否安全
     *
     * @param urlString 检测的URL
     * @return 检测结果
     */
    public Promise<CheckResult> detect(String urlString) {
        // 净化URL
        String urlTemplate = sanitizeUrl(urlString);
        final Promise<CheckResult> promise = new Promise<>();
        // The returned promise is completed later by onDetectResponse, with code 0 and a
        // CheckResult, or with -1 and null on any failure.
        ServiceInterface.getInstance().detectUrl(urlTemplate).thenAccept(result -> onDetectResponse(promise, result));
        return promise;
    }

    private void onDetectResponse(Promise<CheckResult> promise, Promise.Result<UrlDetectorRsp> result) {
        UrlDetectorRsp rsp = PromiseUtils.getResult2(result, null);
        // A response whose code isn't "200" is rejected before its results are read. A null rsp
        // from a failed request falls through to the next check and also completes with -1.
        if (rsp != null && !StringUtils.equalsSafe(rsp.getCode(), "200")) {
            Logger.error(TAG, "rsp getCode: " + rsp.getCode());
            promise.complete(-1, null);
            return;
        }
        if (rsp == null || rsp.getRtdResults() == null || rsp.getRtdResults().size() <= 0) {
            promise.complete(-1, null);
        } else {
            // Only the first result entry is used. It is read again through result.getResult(),
            // which here is the same object as rsp.
            CheckResult r = new CheckResult(result.getResult().getRtdResults().get(0).getUrl(),
                    result.getResult().getRtdResults().get(0).getHwCode());
            recordResult(r); // 将结果写入内存缓存中
            promise.complete(0, r);
        }
    }

    /**
     * 获取host
     *
     * @param url URL
     * @return host
     */
    public static String extractHost(String url) {
        String hostName;
        try {
            // java.net.URI parses strictly. A syntax error yields an empty host, and a URI without
            // a host, such as "mailto:a@b", yields null, which sanitizeUrl treats the same as
            // empty.
            URI uri = new URI(url);
            hostName = uri.getHost();
        } catch (URISyntaxException e) {
            hostName = "";
            Logger.debug(TAG, "getHost error");
        }
        return hostName;
    }

    /**
     * sanitize a url: strip userinfo and port, empty the fragment, mask query values
     *
     * @param url 输入预制URL
     * @return 净化后的URL
     */
    public static String sanitizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String host;
        Uri uri;
        String tmp;
        try {
            host = extractHost(url);
            //解析原网址
            uri = Uri.parse(url);
            tmp = uri.toString();
        } catch (RuntimeException e) {
            // If parsing throws, the input is returned unchanged rather than partly masked.
            return url;
        }
        try {
            if (!TextUtils.isEmpty(uri.getEncodedAuthority()) && !TextUtils.isEmpty(host)) {
                // host+userinfo+port
                tmp = tmp.replace(uri.getEncodedAuthority(), host);
            }

            if (!TextUtils.isEmpty(uri.getEncodedFragment())) {
                // fragment
                int fragmentStartIndex = tmp.indexOf("#") + 1;
                if (fragmentStartIndex > 0 && tmp.length() >= fragmentStartIndex + uri.getEncodedFragment().length()) {
                    StringBuilder builder = new StringBuilder(tmp);
                    builder.replace(fragmentStartIndex, fragmentStartIndex + uri.getEncodedFragment().length(), "");
                    tmp = builder.toString();
                }
            }

            Uri.Builder uriBuilder = new Uri.Builder();

            //query
            Set<String> querys;
            try {
                // Opaque URIs such as "mailto:" links make getQueryParameterNames throw
                // UnsupportedOperationException, and then the original URL is returned untouched.
                querys = uri.getQueryParameterNames();
            } catch (UnsupportedOperationException e) {
                Logger.error(TAG, "getQueryParameterNames(), catch UnsupportedOperationException");
                return url;
            } catch (Exception e) {
                Logger.error(TAG, "getQueryParameterNames(), catch Exception");
                return url;
            }
            if (querys != null && querys.size() > 0) {
                for (String queryName : querys) {
                    // Every parameter value is masked to "*", so with names a and b the built
                    // query is "a=*&b=*".
                    uriBuilder.appendQueryParameter(queryName, "*");
                }

                if (!TextUtils.isEmpty(uri.getQuery())) {
                    tmp = tmp.replace(uri.getEncodedQuery(), uriBuilder.build().getQuery());
                }
            }

            return tmp;
        } catch (RuntimeException e) {
            //处理异常时，返回已处理的部分
        }
        // Reached only when a RuntimeException interrupted the rewriting, so whatever steps had
        // already been applied are kept.
        return tmp;
    }

    /**
     * 是否已经过期
     *
     * @param saveTime URL请求时间
     * @return true:已经过期; false:未过期
     */
    public boolean isTimedOut(long saveTime) {
        return System.currentTimeMillis() - saveTime > TIMEOUT_INTERVAL;
    }

    /**
     * 对比URL是否在缓存中
     *
     * @param urlString 输入对比的URL
     * @return true: 在不可用缓存中;false：未在不可用缓存中
     */
    public boolean isUnsafe(String urlString) {
        return unsafeUrls.contains(sanitizeUrl(urlString)) || unsafeUrls.contains(sanitizeUrl(urlString) + "/");
    }

    /**
     * 对比URL是否在缓存中
     *
     * @param urlString 输入对比的URL
     * @return true: 在合法缓存中;false：未在合法缓存中
     */
    public boolean isSafe(String urlString) {
        // Nothing removes a URL from the other list, so a URL that got different verdicts over
        // time can be in both lists, and isSafe and isUnsafe may both return true.
        return safeUrls.contains(sanitizeUrl(urlString)) || safeUrls.contains(sanitizeUrl(urlString) + "/");
    }

    /**
     * 将结果写入内存缓存中
     *
     * @param result 需要记录的url及安全检测后的hwCode
     */
    public final void recordResult(CheckResult result) {
        // Any non-zero hwCode counts as unsafe. The stored URL is the one the service returned,
        // not the caller's input.
        if (!result.isOk()) { // 不安全
            addUrlToList(unsafeUrls, result.url);
        } else { // 安全
            addUrlToList(safeUrls, result.url);
        }
    }

    /**
     * 结果类
     *
     */
    public static class CheckResult {
        /** 安全url */
        public String url;
        /**  安全检测后的hwCode */
        public long hwCode;

        /**
         * 构造方法
         *
         * @param url URL
         * @param code 服务器响应码
         */
        public CheckResult(String url, long code) {
            this.url = url;
            this.hwCode = code;
        }

        /**
         * 是否合法
         *
         * @return 是否成功
         */
        public boolean isOk() {
            // Only hwCode 0 passes; every other value, negative ones included, fails.
            return hwCode == 0L;
        }
    }

    /**
     * 默认的UrlDetector持有实例。
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, on first
         * access through getInstance or INSTANCE.
         */
        public static final LivesUrlDetector INSTANCE = new LivesUrlDetector();

        /**
         * 获取单例
         *
         * @return 返回默认的持有实例。
         */
        public static LivesUrlDetector getInstance() {
            return INSTANCE;
        }
    }
}
