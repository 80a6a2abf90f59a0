// Stand-in: UCS (wisesecurity) SDK's logger interface that an app hands to CredentialClient.
package com.huawei.wisesecurity.ucs.common.log;

public interface ILogUcs {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
