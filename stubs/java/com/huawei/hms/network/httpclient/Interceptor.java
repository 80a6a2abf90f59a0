// Stand-in for the HMS network kit Interceptor (com.huawei.hms.network.httpclient): sees each
// request of an HttpClient and hands it on down the chain.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public abstract class Interceptor {
    public abstract Response<ResponseBody> intercept(Chain chain) throws IOException;

    public abstract static class Chain {
        public abstract Request request();

        public abstract Response<ResponseBody> proceed(Request request) throws IOException;
    }
}
