package com.huawei.hvi.ability.component.init;

/**
 * Log file size configuration
 *
 */
public final class LogSizeConfig {
    public int maxSize;

    public int count;

    /**
     * Use the default log file size：2M,4
     */
    public static LogSizeConfig createDefault() {
        LogSizeConfig config = new LogSizeConfig();
        // 2 * 1024 * 1024 = 2,097,152 bytes per file, with 4 files, about 8 MiB in total.
        config.maxSize = 2 * 1024 * 1024;
        config.count = 4;
        return config;
    }

    /**
     * Obtain the number of log files
     *
     * @return Number of log files
     */
    public int getCount() {
        return count;
    }

    /**
     * Define the number of log files
     *
     * @param count Number of log files
     * @return Return self
     */
    public LogSizeConfig withCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Obtain the maximum log file size
     *
     * @return Maximum log file size
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Set the maximum log file size
     *
     * @param maxSize max file size, unit byte B
     * @return Return self
     */
    public LogSizeConfig withMaxSize(int maxSize) {
        // The value is in bytes and is stored without range checks.
        this.maxSize = maxSize;
        return this;
    }
}
