/*
 * Sets up the SDK's logging: init builds the logger from a LogConfig and marks the shared static
 * initStatus. PROCESSOR_COUNT is read once when the class loads.
 */
package com.huawei.hvi.ability.component.init;

import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.component.log.Logger;

/**
 * SDK初始化配置类
 *
 */
public final class HVIAbilitySDK {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();

    public static AbilityInitStatus initStatus = new AbilityInitStatus();

    /**
     * 初始化日志模块
     *
     * @param config log模块配置，传入null表示使用默认配置
     * @return 日志接口
     */
    public static ILog init(LogConfig config) {
        // A null config falls back to createThirdParty, which means the tag "THIRD" and the
        // default size settings.
        LogConfig logConfig = config == null ? LogConfig.createThirdParty() : config;
        ILog log = Logger.createLogger(logConfig);
        initStatus.markInitialized();
        return log;
    }
}
