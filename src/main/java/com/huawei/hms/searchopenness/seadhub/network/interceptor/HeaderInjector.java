/*
 * OkHttp interceptor that adds the headers produced by a supplier to each request and then passes
 * the request down the chain. The supplier is called again on every intercept, so header values
 * can change from one request to the next. The first constructor wraps one fixed key and a value
 * that is read lazily. Entries whose key or value is empty are dropped, and a null map adds
 * nothing.
 */
package com.huawei.hms.searchopenness.seadhub.network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInjector implements Interceptor {
    /**
     * Invoked once per intercepted request, so the returned map is built fresh each time rather
     * than cached.
     */
    public final Supplier<Map<String, String>> headerSupplier;

    public HeaderInjector(@NonNull String key, @NonNull Supplier<String> valSupplier) {
        // Only the key is fixed here; valSupplier.get() runs on each request, not at construction
        // time.
        headerSupplier = () -> {
            Map<String, String> map = new HashMap<>();
            map.put(key, valSupplier.get());
            return map;
        };
        // The lambda captures valSupplier without calling it, so this check still rejects a null
        // supplier before any request is sent.
        Objects.requireNonNull(valSupplier);
    }

    public HeaderInjector(@NonNull Supplier<Map<String, String>> headerSupplier) {
        this.headerSupplier = headerSupplier;
        Objects.requireNonNull(headerSupplier);
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder copies the original request, and addHeader appends, so a header already
        // present with the same name is kept alongside the new one.
        Request.Builder builder = chain.request().newBuilder();

        // A null map is treated as empty, and TextUtils.isEmpty treats null and "" alike, so for
        // example {"X-A": "", "X-B": "1"} adds only X-B.
        Optional
            .ofNullable(headerSupplier.get())
            .orElseGet(Collections::emptyMap)
            .entrySet()
            .stream()
            .filter(entry -> !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue()))
            .forEach(entry -> builder.addHeader(entry.getKey(), entry.getValue()));

        Request request = builder.build();
        return chain.proceed(request);
    }
}
