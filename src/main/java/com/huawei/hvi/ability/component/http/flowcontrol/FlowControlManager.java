/*
 * Records how often and when each interface URI has been called, and decides from a response
 * whether flow control applies. recordCall updates two static maps keyed by interface name, with
 * counts that stop at 3, and sets isRepeatedCall for the latest call. needFlowControl looks only
 * at the HTTP code and the error code.
 */
package com.huawei.hvi.ability.component.http.flowcontrol;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.MathUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 流控管理类
 */
public class FlowControlManager {
    public static FlowControlManager instance = new FlowControlManager();

    public static ConcurrentHashMap<String, Long> lastCallTimes = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, Integer> callCounts = new ConcurrentHashMap<>();

    public boolean isRepeatedCall = false;

    /**
     * return singleton FlowControlManager
     *
     * @return FlowControlManager - Singleton
     */
    public static FlowControlManager getInstance() {
        return instance;
    }

    /**
     * 流控信息接口调用处理
     *
     * @param interfaceName String - HTTP请求URI
     */
    public synchronized void recordCall(String interfaceName) {
        if (StringUtils.isEmpty(interfaceName)) {
            Logger.logDebug("FlowControlManager", "doOnFlowControl, interfaceName is empty");
            return;
        }

        Logger.logDebug("FlowControlManager", "doOnFlowControl, interfaceName:" + interfaceName);
        lastCallTimes.put(interfaceName, System.currentTimeMillis());

        // Reflects only the most recent recordCall, since each call overwrites it.
        isRepeatedCall = callCounts.containsKey(interfaceName);
        if (isRepeatedCall) {
            Integer nextCount = nextCount(callCounts.get(interfaceName));
            callCounts.put(interfaceName, nextCount);
        } else {
            callCounts.put(interfaceName, 1);
        }
    }

    public final Integer nextCount(Integer counter) {
        // Counts saturate at 3: 1 becomes 2, and 2 or 3 becomes 3. So calls one to four for a name
        // store 1, 2, 3, 3. This is reached only for names already in callCounts, whose values
        // cannot be null in a ConcurrentHashMap.
        return counter == 1 ? 2 : 3;
    }

    /**
     * 是否需要流控, 这里判断依据有两个:
     * 1 返回码等于503; 2 或者返回10, 按照流控的处理逻辑进行处理
     * @param event 内部事件
     * @param errCode 错误码
     * @return 是否需要流控
     */
    public boolean needFlowControl(InnerEvent event, int errCode) {
        if (event == null) {
            Logger.logWarn("FlowControlManager", "isNeedFlowControl, event is null");
            return false;
        }

        // 400 is the default passed to MathUtils.parseInt. It matches neither rule below, so only
        // an error code of 10 can then trigger flow control.
        int httpCode = MathUtils.parseInt(event.getHttpCode(), 400);

        Logger.logVerbose("FlowControlManager", "isNeedFlowControl, interfaceName" + event.getUri() + ",httpCode=" + httpCode
                + ",errorCode=" + errCode);

        return httpCode == 503 || errCode == 10;
    }
}
