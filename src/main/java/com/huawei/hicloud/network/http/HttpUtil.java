/*
 * Wraps NetworkKitFacade file downloads so that thrown exceptions become an error pair, and passes
 * response headers on to registered hooks.
 */
package com.huawei.hicloud.network.http;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HttpUtil {
    // 存放各个响应的hook
    public static CopyOnWriteArrayList<Action1<Map<String, List<String>>>> hooks = new CopyOnWriteArrayList<>();

    @NonNull
    public static Pair<Integer, String> downloadFile(Context context, String url, String filePath) {
        // Tags this thread's network traffic for TrafficStats; the finally block clears the tag so
        // it does not stay on the thread for later work.
        TrafficStats.setThreadStatsTag(61455);
        try {
            return NetworkKitFacade.downloadFile(context, url, filePath);
        } catch (Exception e) {
            String errorMessage = "Exception while requesting: " + e.getMessage();
            Logger.error("HttpUtil", errorMessage);
            // Any Exception from the facade becomes code 13 plus its message, so the caller gets a
            // pair instead of an exception.
            return new Pair<>(13, errorMessage);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    public static void dispatchResponseHeaders(Map<String, List<String>> headers) {
        Logger.info("HttpUtil", "onResponseHeaderHook begin");
        // Hooks run in list order on the calling thread; one that throws stops the remaining hooks
        // and skips the end log.
        for (Action1<Map<String, List<String>>> hook : hooks) {
            hook.call(headers);
        }
        Logger.info("HttpUtil", "onResponseHeaderHook end");
    }

}
