// Stand-in: KFS logger interface.
package com.huawei.wisesecurity.kfs.log;

public interface KfsLog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
