/*
 * Decides whether a failed gateway request should turn the gateway switch off, and clears cached
 * gateway data kept through SPStoreUtil. shouldCloseGwSwitch checks, in order, the event, whether
 * its URI is a gateway interface, a 5xx HTTP code and the business error code. Timeouts are
 * tracked across calls in firstTimeoutMillis on the shared instance, so one timeout is tolerated
 * but a second within three minutes closes the switch.
 */
package com.huawei.hvi.ability.component.http.flowcontrol;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.component.store.sp.SPStoreUtil;
import com.huawei.hvi.ability.util.MathUtils;

import java.util.Arrays;
import java.util.List;

public class GwControlManager {

    /**
     * Compared exactly against event.getUri().
     */
    public static final List<String> gwInterfaceNames = Arrays.asList(
        "/himovie/gwGetCatalogInfo", "/himovie/gwGetCatalogList", "/himovie/gwGetHomePage",
        "/himovie/gwGetPlayRecords", "/himovie/gwGetVodFavorites", "/himovie/gwTransSpVolumeId");


    public static final List<Integer> closeGwErrorCodes = Arrays.asList(110201, 110101, 900004);

    public static GwControlManager instance = new GwControlManager();

    /**
     * Holds the time of the first timeout in the current window, with 0 meaning none seen yet. It
     * is not cleared after returning true, so later timeouts within three minutes of it return
     * true as well.
     */
    public long firstTimeoutMillis = 0;

    /**
     * 获取唯一实例
     * @return 实例
     */
    public static GwControlManager getInstance() {
        return instance;
    }

    /**
     * 清除缓存的网关数据
     */
    public void clearCachedGwData() {
        // Stores null under four keys named after gateway interfaces, without the /himovie/ prefix
        // used in gwInterfaceNames.
        SPStoreUtil.put("gwGetHomePage", null);
        SPStoreUtil.put("gwTransSpVolumeId", null);
        SPStoreUtil.put("gwGetPlayRecords", null);
        SPStoreUtil.put("gwGetVodFavorites", null);
    }

    /**
     * 是否是网关请求
     * @param event 内部事件
     * @return 是否是网关请求
     */
    public boolean isGwRequest(InnerEvent event) {
        if (event == null) {
            return false;
        }
        return gwInterfaceNames.contains(event.getUri());
    }

    /**
     * 是否应该关闭网关
     * @param event 内部事件
     * @param errCode 错误码
     * @return 是否应该关闭网关
     */
    public boolean shouldCloseGwSwitch(InnerEvent event, int errCode) {
        if (event == null) {
            Logger.logWarn("GwControlManage", "not need close gw switch, event is null");
            return false;
        }

        int httpCode = MathUtils.parseInt(event.getHttpCode(), 400);
        Logger.logVerbose("GwControlManage", "httpCode = " + httpCode + "; errCode = " + errCode);

        // 判断是否需要关闭都请求的url
        if (!gwInterfaceNames.contains(event.getUri())) {
            Logger.logWarn("GwControlManage", "not need close gw switch, not gw request");
            return false;
        }

        // 判断http返回码是否在5xx
        if (499 < httpCode && httpCode < 600) {
            Logger.logWarn("GwControlManage", "need close gw switch, httpCode is start with 5, httpCode = " + httpCode);
            return true;
        }

        // 关闭网关业务错误码列表
        if (!closeGwErrorCodes.contains(errCode)) {
            Logger.logWarn("GwControlManage", "not need close gw switch, error code is not close gw switch error code");
            return false;
        }

        // 判断状态码为网关超时，需要3分钟连续失败两次则关闭开关
        if (900004 == errCode) {
            // Example: the first timeout stores its time T and returns false. A second timeout at
            // T + 100000 is under 180000 and returns true. A second timeout at T + 200000 instead
            // starts a new window at that time and returns false.
            if (firstTimeoutMillis == 0) {
                firstTimeoutMillis = System.currentTimeMillis();
                Logger.logWarn("GwControlManage", "not need close gw switch, first time_out");
                return false;
            }
            long nowMills = System.currentTimeMillis();
            // 3分钟，单位毫秒
            if (nowMills - firstTimeoutMillis >= 3 * 60 * 1000) {
                Logger.logWarn("GwControlManage",
                    "not need close gw switch, second time_out over 3 mins, reset first time_out");
                firstTimeoutMillis = nowMills;
                return false;
            }
            Logger.logWarn("GwControlManage", "get gw request failed two times in 3 mins, close gw switch");
            return true;
        }
        // Reached only for 110201 or 110101, which close the switch on their first occurrence.
        Logger.logWarn("GwControlManage", "close gw switch, errorCode is :" + errCode);
        return true;
    }

}
