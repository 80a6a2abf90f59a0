// Stand-in for the HMS network kit restclient Converter: turns a response body into a bean, or a
// value into a request body. A Factory gives the converter for a type, or null when it has none.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class Converter<F, T> {
    public abstract T convert(F value) throws IOException;

    public abstract static class Factory {
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                RestClient restClient) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
                RestClient restClient) {
            return null;
        }
    }
}
