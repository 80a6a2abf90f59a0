package com.huawei.hms.navi.navisdk;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * HTTP access of the SDK to the navigation cloud; init() readies it after the engine. Requests are
 * POSTs of the given body to the given URL (ParamsReporter builds it from the domain the app sets).
 */
public final class HttpRequester {
    private static final int TIMEOUT_MS = 10000;

    private static boolean initialized = false;

    private static HttpClient httpClient;

    private HttpRequester() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    private static synchronized HttpClient getClient() {
        if (httpClient == null) {
            httpClient = new HttpClient.Builder().connectTimeout(TIMEOUT_MS).readTimeout(TIMEOUT_MS)
                .writeTimeout(TIMEOUT_MS).build();
        }
        return httpClient;
    }

    /**
     * Posts body to url and answers the raw response: the body on 2xx, else the error body.
     */
    public static Response<ResponseBody> send(String body, String url, String contentType)
        throws IOException, InterruptedException {
        return post(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), url, contentType, false);
    }

    /**
     * Posts body to url and converts a 2xx answer to cls (String: the text, else JSON); a failed
     * answer keeps its error body and has no body. With gzip the body is sent gzip-compressed.
     */
    public static <T> Response<T> send(String body, String url, String contentType, Class<T> cls, boolean gzip)
        throws IOException, InterruptedException {
        return send(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), url, contentType, cls, gzip);
    }

    /**
     * Same as above for a body that is already bytes, sent as they are.
     */
    public static <T> Response<T> send(byte[] content, String url, String contentType, Class<T> cls, boolean gzip)
        throws IOException, InterruptedException {
        if (gzip) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(content);
            }
            content = out.toByteArray();
        }
        Response<ResponseBody> raw = post(content, url, contentType, gzip);
        Response.Builder<T> builder = new Response.Builder<T>().code(raw.getCode()).message(raw.getMessage())
            .url(raw.getUrl()).headers(raw.getHeaders()).errorBody(raw.getErrorBody());
        ResponseBody rawBody = raw.getBody();
        if (rawBody != null) {
            String text = new String(rawBody.bytes(), StandardCharsets.UTF_8);
            builder.body(cls == String.class ? cls.cast(text) : JsonUtils2.fromJson(text, cls));
        }
        return builder.build();
    }

    private static Response<ResponseBody> post(byte[] content, String url, String contentType, boolean gzip)
        throws IOException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException("request interrupted: " + url);
        }
        Request.Builder request = getClient().newRequest().url(url).method("POST")
            .requestBody(new RequestBody() {
                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return content.length;
                }

                @Override
                public void writeTo(OutputStream outputStream) throws IOException {
                    outputStream.write(content);
                }
            });
        if (gzip) {
            request.addHeader("Content-Encoding", "gzip");
        }
        return getClient().newSubmit(request.build()).execute();
    }
}
