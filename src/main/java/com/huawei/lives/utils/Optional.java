package com.huawei.lives.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function;

/**
 * Optional
 *
 * @param <T> T
 */
public final class Optional<T> {
    /**
     * EMPTY
     */
    private static final Optional<?> EMPTY = new Optional<>();

    /**
     * value
     */
    private final T value;

    /**
     * default constructor.
     */
    private Optional() {
        this.value = null;
    }

    /**
     * empty
     *
     * @param <T> T
     * @return Optional
     */
    public static <T> Optional<T> empty() {
        // One shared instance serves every type. The unchecked cast is harmless because it never
        // holds a value.
        return (Optional<T>) EMPTY;
    }

    /**
     * constructor
     *
     * @param value T
     */
    private Optional(@NonNull T value) {
        this.value = value;
    }

    /**
     * of
     *
     * @param value T
     * @param <T>   T
     * @return Optional
     */
    public static <T> Optional<T> of(T value) {
        // There is no null check, so of(null) gives a new instance that behaves as empty. Use
        // ofNullable to get the shared one.
        return new Optional<>(value);
    }


    /**
     * ofNullable
     *
     * @param value T
     * @param <T>   T
     * @return Optional
     */
    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? Optional.<T>empty() : Optional.of(value);
    }

    /**
     * get
     *
     * @return T
     */
    @Nullable
    public T get() {
        // Returns null when empty.
        return value;
    }

    /**
     * orElse
     *
     * @param other T
     * @return T
     */
    @NonNull
    public T orElse(@NonNull T other) {
        // Returns other only when no value is held.
        return value != null ? value : other;
    }

    /**
     * isPresent
     *
     * @return true if a value is present
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * ifPresent
     *
     * @param consumer Action1
     */
    public void ifPresent(Action1<? super T> consumer) {
        if (value != null) {
            consumer.call(value);
        }
    }

    /**
     * map
     *
     * @param mapper Function
     * @param <U>    U
     * @return Optional
     */
    public <U> Optional<U> map(@NonNull Function<? super T, ? extends U> mapper) {
        if (!isPresent()) {
            return empty();
        } else {
            // A mapper that returns null yields an empty result, not a present null.
            return Optional.ofNullable(mapper.apply(value));
        }
    }

}
