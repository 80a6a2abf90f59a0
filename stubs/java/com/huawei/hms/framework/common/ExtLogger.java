/*
 * Stand-in for the HMS network kit's ExtLogger (com.huawei.hms.framework.common): a log sink the kit
 * writes its own log lines to.
 */
package com.huawei.hms.framework.common;

public abstract class ExtLogger {
    public abstract void v(String tag, String log);

    public abstract void d(String tag, String log);

    public abstract void i(String tag, String log);

    public abstract void w(String tag, String log);

    public abstract void e(String tag, String log);

    public abstract void e(String tag, String log, Throwable tr);

    public abstract void w(String tag, String log, Throwable tr);
}
