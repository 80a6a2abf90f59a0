// Stand-in for the HMS network kit's call handle (com.huawei.hms.framework.network.restclient.Submit):
// executes one prepared request.
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.Request;

import java.io.IOException;

public interface Submit<T> {
    Response<T> execute() throws IOException;

    Request request();
}
