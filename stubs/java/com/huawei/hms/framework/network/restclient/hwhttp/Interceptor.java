// Stand-in for the HMS network kit's interceptor (com.huawei.hms.framework.network.restclient.hwhttp
// .Interceptor): sees each request on its way out and may replace it.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
