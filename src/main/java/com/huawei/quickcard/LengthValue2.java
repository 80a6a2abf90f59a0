package com.huawei.quickcard;

import java.util.Objects;

/**
 * A border length: a value and its unit (PERCENT values are fractions, 0.5 for half).
 */
public class LengthValue2 {
    private final float value;

    private final SizeUnit unit;

    public LengthValue2(float value, SizeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public SizeUnit getUnit() {
        return unit;
    }

    /**
     * The length in pixels at the density; a percent is taken of the reference length.
     */
    public float toPx(float density, float reference) {
        switch (unit) {
            case DP:
                return value * density;
            case PERCENT:
                return value * reference;
            case PX:
            default:
                return value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LengthValue2)) {
            return false;
        }
        LengthValue2 other = (LengthValue2) o;
        return Float.compare(value, other.value) == 0 && unit == other.unit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit);
    }
}
