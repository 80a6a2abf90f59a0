/*
 * Creates a separate third-party log writer for a monitor class. Each call builds a fresh
 * LogConfig rooted in a MonitorLog subdirectory of Logger's log directory, with the caller's tag
 * and a default size config, and hands it to HVIAbilitySDK.init.
 */
package com.huawei.hvi.ability.util.monitor;

import com.huawei.hvi.ability.component.init.HVIAbilitySDK;
import com.huawei.hvi.ability.component.init.LogConfig;
import com.huawei.hvi.ability.component.init.LogSizeConfig;
import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;

/**
 * 监控log输出工厂类
 */
public class MonitorLogFactory {

    /**
     * 创建监控类日志输出，用于各监控类
     * 日志大小上限为4718592字节，文件数为5
     *
     * @param tag tag日志标签
     * @return 日志类
     */
    public static ILog createMonitorLog(String tag) {
        String monitorLogDir = Logger.getLogDir() + File.separator + "MonitorLog";
        LogConfig logConfig = LogConfig.createThirdParty();
        logConfig.withPath(monitorLogDir);
        logConfig.withTag(tag);
        LogSizeConfig sizeConfig = LogSizeConfig.createDefault();
        // 4718592 is 4.5 × 1048576, so each file is capped at 4.5 MiB.
        sizeConfig.withMaxSize(4718592);
        sizeConfig.withCount(5);
        logConfig.setSizeConfig(sizeConfig);
        return HVIAbilitySDK.init(logConfig);
    }
}
