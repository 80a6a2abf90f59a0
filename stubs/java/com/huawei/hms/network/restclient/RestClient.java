// Stand-in for the HMS network kit RestClient: makes an implementation of a service interface whose
// methods carry @POST/@GET, @Url, @Body, @Header and @Headers. A call builds a Request, runs it on the
// HttpClient and converts a 2xx body with the first converter factory that has a converter for
// the type (ResponseBody itself needs none). Methods return Submit<T>, or Observable<Response<T>>
// when the RxJava 3 adapter factory is added.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.adapter.rxjava3.RxJava3SubmitAdapterFactory;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.Header;
import com.huawei.hms.network.restclient.anno.Headers;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class RestClient {
    private final HttpClient httpClient;

    private final String baseUrl;

    private final List<Converter.Factory> converterFactories;

    private final boolean rxJava3;

    private RestClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.baseUrl = builder.baseUrl;
        this.converterFactories = new ArrayList<>(builder.converterFactories);
        this.rxJava3 = builder.rxJava3;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return invoke(method, args == null ? new Object[0] : args);
            });
    }

    private Object invoke(Method method, Object[] args) {
        Request request = buildRequest(method, args);
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("service method must return Submit<T> or Observable<Response<T>>: " + method);
        }
        ParameterizedType parameterized = (ParameterizedType) returnType;
        Class<?> raw = (Class<?>) parameterized.getRawType();
        if (raw == Observable.class) {
            if (!rxJava3) {
                throw new IllegalStateException("no RxJava3SubmitAdapterFactory for " + method);
            }
            Type responseType = parameterized.getActualTypeArguments()[0];
            Type bodyType = ((ParameterizedType) responseType).getActualTypeArguments()[0];
            return Observable.fromCallable(() -> execute(request, bodyType, method.getAnnotations()));
        }
        Type bodyType = parameterized.getActualTypeArguments()[0];
        return new Submit<Object>() {
            private volatile boolean canceled;

            @Override
            public Response<Object> execute() throws IOException {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                return RestClient.this.execute(request, bodyType, method.getAnnotations());
            }

            @Override
            public Request request() {
                return request;
            }

            // Cancel only sets a flag that execute checks before it starts, so a call already
            // under way runs to its end, whereas the kit's cancel also stops the HTTP call in
            // flight.
            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }
        };
    }

    private Request buildRequest(Method method, Object[] args) {
        Request.Builder builder = new Request.Builder();
        String url = null;
        POST post = method.getAnnotation(POST.class);
        GET get = method.getAnnotation(GET.class);
        if (post != null) {
            builder.method("POST");
            url = post.value();
        } else if (get != null) {
            builder.method("GET");
            url = get.value();
        } else {
            throw new IllegalArgumentException("no HTTP method annotation on " + method);
        }
        Headers headers = method.getAnnotation(Headers.class);
        if (headers != null) {
            for (String header : headers.value()) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    builder.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
        }
        RequestBody body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                } else if (annotation instanceof Body) {
                    body = (RequestBody) args[i];
                } else if (annotation instanceof Header && args[i] != null) {
                    builder.addHeader(((Header) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        if (url != null && !url.contains("://") && baseUrl != null) {
            url = baseUrl + url;
        }
        builder.url(url);
        if (body != null) {
            builder.requestBody(body);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private Response<Object> execute(Request request, Type bodyType, Annotation[] annotations) throws IOException {
        Response<ResponseBody> raw = httpClient.newSubmit(request).execute();
        Response.Builder<Object> builder = new Response.Builder<Object>()
            .code(raw.getCode())
            .message(raw.getMessage())
            .url(raw.getUrl())
            .headers(raw.getHeaders());
        ResponseBody body = raw.getBody();
        if (!raw.isSuccessful()) {
            // as the kit's RestClient does: a failed answer's body, as the interceptors hand it on
            // (they may have read the first one), becomes the error body; nothing is converted
            builder.errorBody(body != null ? body : raw.getErrorBody());
        } else if (body != null) {
            if (bodyType == ResponseBody.class) {
                builder.body(body);
            } else {
                builder.body(responseConverter(bodyType, annotations).convert(body));
            }
        }
        return builder.build();
    }

    private Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("no converter for " + type);
    }

    public static final class Builder {
        private HttpClient httpClient;

        private String baseUrl;

        private final List<Converter.Factory> converterFactories = new ArrayList<>();

        private boolean rxJava3;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        /**
         * The factory passed in is ignored; this stub only sets a flag that lets service methods
         * return Observable<Response<T>>, whereas the kit's RestClient keeps the given factory
         * among its submit adapters.
         */
        public Builder addSubmitAdapterFactory(RxJava3SubmitAdapterFactory factory) {
            rxJava3 = true;
            return this;
        }

        public RestClient build() {
            if (httpClient == null) {
                httpClient = new HttpClient.Builder().build();
            }
            return new RestClient(this);
        }
    }
}
