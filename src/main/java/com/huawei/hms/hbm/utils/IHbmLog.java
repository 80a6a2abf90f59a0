package com.huawei.hms.hbm.utils;

/**
 * A log sink the host app can hand to HbmLog.
 */
public interface IHbmLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
