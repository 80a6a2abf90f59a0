// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

import java.util.Objects;

/**
 * A style value and its unit.
 */
public class YogaValue {
    static final YogaValue UNDEFINED = new YogaValue(Float.NaN, YogaUnit.UNDEFINED);

    static final YogaValue AUTO = new YogaValue(Float.NaN, YogaUnit.AUTO);

    public final float value;

    public final YogaUnit unit;

    public YogaValue(float value, YogaUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof YogaValue)) {
            return false;
        }
        YogaValue that = (YogaValue) other;
        return unit == that.unit && (unit == YogaUnit.UNDEFINED || unit == YogaUnit.AUTO
            || Float.compare(value, that.value) == 0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, unit);
    }

    @Override
    public String toString() {
        switch (unit) {
            case POINT:
                return Float.toString(value);
            case PERCENT:
                return value + "%";
            case AUTO:
                return "auto";
            default:
                return "undefined";
        }
    }
}
