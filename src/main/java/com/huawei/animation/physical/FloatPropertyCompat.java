package com.huawei.animation.physical;

/**
 * A named float property of an object of type T, read and written by the physical animations.
 */
public abstract class FloatPropertyCompat<T> {
    private final String propertyName;

    public FloatPropertyCompat(String name) {
        propertyName = name;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);

    public String getPropertyName() {
        return propertyName;
    }
}
