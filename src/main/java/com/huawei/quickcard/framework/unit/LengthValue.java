/*
 * Holds an immutable pairing of a float and its unit, and compares instances by value so they can
 * serve as map keys or be checked for changes.
 */
package com.huawei.quickcard.framework.unit;

import java.util.Objects;

/**
 * A card length: a value and its unit (PERCENT values are fractions, 0.5 for half).
 */
public class LengthValue {
    private final float value;

    private final LengthUnit unit;

    public LengthValue(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public LengthUnit getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LengthValue)) {
            return false;
        }
        LengthValue other = (LengthValue) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the boxed Float that hashCode uses.
        return Float.compare(value, other.value) == 0 && unit == other.unit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit);
    }
}
