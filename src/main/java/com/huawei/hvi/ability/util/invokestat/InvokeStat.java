/*
 * Holds per-API call-statistics state keyed by string: concurrent maps of configurations and
 * recorded call counts, a plain map of direct-report entries, and an eagerly created static
 * instance.
 */
package com.huawei.hvi.ability.util.invokestat;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * api调用统计
 *
 */
public class InvokeStat {
    /**
     * api对应的配置
     */
    private final ConcurrentHashMap<String, InvokeStatConfig> apiConfigMap
            = new ConcurrentHashMap<String, InvokeStatConfig>();

    /**
     * 记录调用次数
     */
    private final ConcurrentHashMap<String, Long> recordInfoMap
            = new ConcurrentHashMap<String, Long>();

    /**
     * A plain HashMap, unlike its two neighbours, so shared access needs outside locking.
     */
    private final HashMap<String, DirectReportInfo> directReportMap
            = new HashMap<String, DirectReportInfo>();

    /**
     * 单例对象
     */
    private static final InvokeStat INSTANCE = new InvokeStat();

    /**
     * 默认无参构造函数
     */
    public InvokeStat() {
    }

}
