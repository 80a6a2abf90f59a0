package com.huawei.quickcard.base.wrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

/**
 * The registry of data wrappers by data type, and the engine's way of wrapping a value for
 * scripts (set by the expression engine).
 */
public final class WrapDataUtils {
    private static final Map<Class<?>, DataWrapper<?>> WRAPPERS = new ConcurrentHashMap<>();

    private static volatile UnaryOperator<Object> wrapperMethod;

    private WrapDataUtils() {
    }

    public static <T> void registerDataWrapper(Class<T> type, DataWrapper<? super T> wrapper) {
        WRAPPERS.put(type, wrapper);
    }

    /**
     * The wrapper of the value's own class, else of the first registered type it is an instance
     * of; null for null and for values no wrapper serves.
     */
    @SuppressWarnings("unchecked")
    public static DataWrapper<Object> getDataWrapper(Object value) {
        if (value == null) {
            return null;
        }
        DataWrapper<?> wrapper = WRAPPERS.get(value.getClass());
        if (wrapper == null) {
            for (Map.Entry<Class<?>, DataWrapper<?>> entry : WRAPPERS.entrySet()) {
                if (entry.getKey().isInstance(value)) {
                    wrapper = entry.getValue();
                    break;
                }
            }
        }
        return (DataWrapper<Object>) wrapper;
    }

    public static void setWrapperMethod(UnaryOperator<Object> method) {
        wrapperMethod = method;
    }

    /**
     * The value as the engine hands it to scripts; as is when no engine method is set.
     */
    public static Object wrap(Object value) {
        UnaryOperator<Object> method = wrapperMethod;
        return method == null ? value : method.apply(value);
    }
}
