/*
 * Builds legacy events as an event id and a string value, and posts them through
 * BiCore.onDeprecatedEvent. Page and homepage card events also post a report message, so the SDK
 * sends them straight away.
 */
package com.huawei.live.core.bi;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.common.Plmn;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.Locale;

/**
 * [BI上报工具类]
 */
public class HistoryReport {

    private static final char SEPARATOR = '_';

    private static final int LEN_MAX = 3;

    public static void reportPageEvent(String pageName, String eventName) {
        // Joins page and event name with '_', so "mine" and "click" are posted as "mine_click"
        // under event id "3".
        BiCore.getInstance().onDeprecatedEvent("3", pageName + SEPARATOR + eventName);
        BiCore.getInstance().onReport();
    }

    /**
     * 启动上报
     */
    public static void reportAppStarted() {
        Context context = ContextUtils.getAppContext();
        Plmn plmn = new Plmn();

        // The values are placed by position into a brace template of unquoted keys, not built as a
        // JSON object.
        String msg = String.format(Locale.ROOT, "{appName:%s,pkgName:%s,versionCode:%s,channel:%s,MCC:%s,MNC:%s}",
                CoreProxy.getInstance().getAppName(), context.getPackageName(), PackageUtils.getAppVersionCode(context),
                "90000100", plmn.getMcc(), plmn.getMnc());
        BiCore.getInstance().onDeprecatedEvent("1", msg);
        BiCore.getInstance().onDeprecatedEvent("HILIVES_FRORTPAGE", "HiLives Started from Main");
    }

    /**
     * 卡片打点
     *
     * @param tabId tabId
     * @param fn    fn
     * @param value 错误码
     */
    public static void reportHomepageEvent(String tabId, String fn, String value) {
        if (fn == null) {
            return;
        }
        // 解析fn
        Fn fnObj = JSONUtils.parseObject(fn, Fn.class);
        // A fn that does not parse gives an empty id, which the check below rejects.
        String id;
        if (fnObj != null) {
            id = fnObj.getId();
        } else {
            id = "";
        }

        // id以_分隔，上报首段与第四段
        if (("homepage".equals(tabId) || "".equals(tabId)) && !TextUtils.isEmpty(id)) {
            String[] cardInfos = id.split("_");
            // More than LEN_MAX parts means at least four, so index 3 exists; for example, id
            // "a_b_c_d_e" with value "400" posts "a_400_d".
            if (id.contains("_") && cardInfos.length > LEN_MAX) {
                BiCore.getInstance()
                        .onDeprecatedEvent("2",
                                cardInfos[0] + "_" + value + "_" + cardInfos[LEN_MAX]);
                BiCore.getInstance().onReport();
            }
        }
    }

    /**
     * 指标打点
     */
    public static void reportIndexEvent() {
        BiCore.getInstance()
                .onDeprecatedEvent("2", "index_100_30");
    }

    public static void reportHomepageError(String tabId, String fn) {
        // Error variant of reportHomepageEvent that passes value "400".
        reportHomepageEvent(tabId, fn, "400");
    }
}
