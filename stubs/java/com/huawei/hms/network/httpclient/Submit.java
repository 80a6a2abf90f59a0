// Stand-in for the HMS network kit Submit (com.huawei.hms.network.httpclient): one call, run
// synchronously with execute().
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public interface Submit<T> {
    Response<T> execute() throws IOException;

    Request request();

    void cancel();

    boolean isCanceled();
}
