package com.huawei.animation.physical;

/**
 * Holds the float value an animation runs on when it has no target object.
 */
public final class FloatValueHolder {
    private float value = 0.0f;

    public FloatValueHolder() {
    }

    public FloatValueHolder(float value) {
        setValue(value);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
