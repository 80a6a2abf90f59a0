package com.huawei.skytone.framework.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function;

/**
 * Utility: A container object which may or may not contain a non-null value.
 * A value is actually present through the method {@link #isPresent}, otherwise,
 * no value is present, {@code get} method should return {@code null} for call.
 *
 */
public final class Optional<T> {
    /**
     * A single shared empty instance. empty() casts it to any T, which holds because its value is
     * null.
     */
    public static final Optional<?> EMPTY = new Optional<>();

    public final T value;

    public Optional() {
        this.value = null;
    }

    public Optional(@NonNull T value) {
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        @SuppressWarnings("unchecked")
        Optional<T> t = (Optional<T>)EMPTY;
        return t;
    }

    /**
     * Performs no null check. of(null) gives a separate instance for which isPresent is false.
     */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    @Nullable
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * consumer is called only when a value is present.
     */
    public void ifPresent(Action1<? super T> consumer) {
        if (value != null) {
            consumer.call(value);
        }
    }

    @NonNull
    public T orElse(@NonNull T other) {
        // other is always evaluated, even when a value is present.
        return value != null ? value : other;
    }

    public <U> Optional<U> map(@NonNull Function<? super T, ? extends U> mapper) {
        if (!isPresent()) {
            return empty();
        } else {
            // A mapper that returns null yields empty().
            return ofNullable(mapper.apply(value));
        }
    }
}
