// Stand-in for the HMS network kit's RestClient (com.huawei.hms.framework.network.restclient
// .RestClient), a Retrofit-like client. It hands on to OkHttp: create() returns a proxy of the
// service interface whose @POST methods post their @Body text to their @Url with the @HeaderMap
// headers, under the @ClientConfig call timeout; @RecordMap (reporting data) is not sent.
package com.huawei.hms.framework.network.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class RestClient {
    private final OkHttpClient client;

    RestClient(OkHttpClient client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getDeclaringClass() == Object.class) {
                        return "RestClient proxy of " + service.getName();
                    }
                    return newSubmit(method, args);
                }
            });
    }

    private Submit<ResponseBody> newSubmit(Method method, Object[] args) {
        // Only @POST methods are served in this stub, and any other method throws
        // UnsupportedOperationException; the library also has other verbs such as @GET.
        if (method.getAnnotation(POST.class) == null) {
            throw new UnsupportedOperationException("only @POST is supported: " + method.getName());
        }
        String url = null;
        String body = null;
        Map<String, String> headers = new HashMap<>();
        ClientConfiguration config = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                } else if (annotation instanceof Body) {
                    body = (String) args[i];
                } else if (annotation instanceof HeaderMap && args[i] != null) {
                    headers.putAll((Map<String, String>) args[i]);
                } else if (annotation instanceof ClientConfig) {
                    config = (ClientConfiguration) args[i];
                }
            }
        }
        return new OkSubmit(callClient(config), url, headers, body);
    }

    private OkHttpClient callClient(ClientConfiguration config) {
        if (config == null) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (config.getCallTimeout() > 0) {
            builder.callTimeout(config.getCallTimeout(), TimeUnit.MILLISECONDS);
        }
        if (config.getRetryTimeOnConnectionFailure() >= 0) {
            builder.retryOnConnectionFailure(config.getRetryTimeOnConnectionFailure() > 0);
        }
        return builder.build();
    }

    private static final class OkSubmit implements Submit<ResponseBody> {
        private final OkHttpClient client;

        private final String url;

        private final Map<String, String> headers;

        private final String body;

        private final Request request = new Request();

        OkSubmit(OkHttpClient client, String url, Map<String, String> headers, String body) {
            this.client = client;
            this.url = url;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response<ResponseBody> execute() throws IOException {
            String contentType = headers.get("Content-Type");
            MediaType mediaType = MediaType.parse(contentType == null ? "application/json; charset=UTF-8" : contentType);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url)
                .post(RequestBody.create(mediaType, body == null ? "" : body));
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            final String[] serverIp = new String[1];
            OkHttpClient recording = client.newBuilder().addNetworkInterceptor(chain -> {
                Connection connection = chain.connection();
                Socket socket = connection == null ? null : connection.socket();
                if (socket != null && socket.getInetAddress() != null) {
                    serverIp[0] = socket.getInetAddress().getHostAddress();
                }
                return chain.proceed(chain.request());
            }).build();
            try (okhttp3.Response response = recording.newCall(builder.build()).execute()) {
                request.setRequestFinishedInfo(new RequestFinishedInfo(response.protocol().toString(), serverIp[0]));
                Map<String, String> responseHeaders = new HashMap<>();
                for (String name : response.headers().names()) {
                    responseHeaders.put(name, response.header(name));
                }
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                if (response.isSuccessful()) {
                    return new Response<>(response.code(), responseHeaders, new ResponseBody(bytes), null);
                }
                return new Response<>(response.code(), responseHeaders, null, bytes);
            }
        }
    }

    public static class Builder {
        private final List<Converter.Factory> converterFactories = new ArrayList<>();

        private HttpClient httpClient;

        private boolean validateEagerly;

        public Builder(Context context) {
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        /**
         * The flag is stored but never read, so create() checks no method up front and a bad
         * method shows only when it is called; in the Retrofit-style library, validateEagerly
         * checks every method when create() is called.
         */
        public Builder validateEagerly(boolean validate) {
            this.validateEagerly = validate;
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public RestClient build() {
            return new RestClient(httpClient == null ? new OkHttpClient() : httpClient.getOkHttpClient());
        }
    }
}
