package com.huawei.hvi.ability.component.init;

import com.huawei.hvi.ability.util.AppContext;

/**
 * 日志配置
 *
 */
public final class LogConfig {
    public int level;

    public String tag;

    public int pid;

    public String path;

    public LogSizeConfig sizeConfig;

    public boolean enabled;

    public static LogConfig createDefault() {
        LogConfig config = new LogConfig();
        // The pid is captured when the config is created.
        config.pid = android.os.Process.myPid();
        config.enabled = true;
        // Default level 1. Logs go under the app files directory in a "log" subfolder.
        config.level = 1;
        config.path = AppContext.getFilesPath() + "/log";
        LogSizeConfig.createDefault();
        LogSizeConfig.createDefault();
        LogSizeConfig.createDefault();
        // sizeConfig is left null here. Use createThirdParty or setSizeConfig to get a non-null
        // getSizeConfig.
        config.tag = "HVI";
        return config;
    }

    /**
     * Create the log configuration for third party use
     *
     * @return Log configuration
     */
    public static LogConfig createThirdParty() {
        // Starts from the defaults and changes only the tag and size limits.
        LogConfig config = createDefault();
        config.tag = "THIRD";
        config.sizeConfig = LogSizeConfig.createDefault();
        return config;
    }

    /**
     * Get log print level setting
     * level
     * @return Log printing level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Obtain the log printing flag
     *
     * @return Printed tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Obtain the process ID
     *
     * @return Process ID
     */
    public int getPid() {
        return pid;
    }

    /**
     * Obtain log size configuration
     *
     * @return Log size configuration
     */
    public LogSizeConfig getSizeConfig() {
        return sizeConfig;
    }

    /**
     * Obtain the log printing path
     *
     * @return Log printing path
     */
    public String getPath() {
        return path;
    }

    /**
     * Obtain the status of log printing
     *
     * @return True is printed
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set the log printing path
     *
     * @param setPath Log printing path
     * @return Return self
     */
    public LogConfig withPath(String setPath) {
        // Returns this for chaining; a null path is stored as given.
        path = setPath;
        return this;
    }

    /**
     * Set the log printing tag
     *
     * @param setTag Log printing tag
     * @return Return self
     */
    public LogConfig withTag(String setTag) {
        tag = setTag;
        return this;
    }

    /**
     * Set log size configuration
     *
     * @param setSizeConfig Log size configuration
     */
    public void setSizeConfig(LogSizeConfig setSizeConfig) {
        // Returns void, unlike withPath and withTag, so it cannot be chained.
        this.sizeConfig = setSizeConfig;
    }
}
