package com.huawei.quickcard.jslite.extension;

/**
 * The "console" object of card scripts.
 */
public interface IConsoleLog {
    void log(String msg);

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);
}
