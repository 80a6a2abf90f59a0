package com.huawei.quickcard.framework.value;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A card attribute value as a property processor parsed it. This base class is the empty value: it
 * is of no kind, and its getters answer null, false or 0. The nested classes carry a number, a
 * string, a boolean, any object, or a length in dp, sp, px or percent (a fraction, 0.5 for "50%").
 */
public class QuickCardValue {
    /**
     * The empty value; any instance of this base class equals it.
     */
    public static final QuickCardValue EMPTY = new QuickCardValue();

    /**
     * The value of the kind its object has: null gives EMPTY, a QuickCardValue itself.
     */
    @NonNull
    public static QuickCardValue wrap(Object value) {
        if (value == null) {
            return EMPTY;
        }
        if (value instanceof QuickCardValue) {
            return (QuickCardValue) value;
        }
        if (value instanceof Number) {
            return new NumberValue((Number) value);
        }
        if (value instanceof String) {
            return new StringValue((String) value);
        }
        if (value instanceof Boolean) {
            return new BooleanValue((Boolean) value);
        }
        return new ObjectValue(value);
    }

    public boolean isNumber() {
        return false;
    }

    public boolean isString() {
        return false;
    }

    public boolean isBool() {
        return false;
    }

    public boolean isDp() {
        return false;
    }

    public boolean isSp() {
        return false;
    }

    public boolean isPx() {
        return false;
    }

    public boolean isPercent() {
        return false;
    }

    public Number getNumber() {
        return null;
    }

    public String getString() {
        return null;
    }

    public boolean getBoolean() {
        return false;
    }

    public float getDp() {
        return 0f;
    }

    public float getSp() {
        return 0f;
    }

    public float getPx() {
        return 0f;
    }

    public float getPercent() {
        return 0f;
    }

    public Object getObject() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(getObject(), ((QuickCardValue) o).getObject());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), getObject());
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(getObject());
    }

    /**
     * A number.
     */
    public static class NumberValue extends QuickCardValue {
        private final Number number;

        public NumberValue(Number number) {
            this.number = number;
        }

        @Override
        public boolean isNumber() {
            return true;
        }

        @Override
        public Number getNumber() {
            return number;
        }

        @Override
        public Object getObject() {
            return number;
        }
    }

    /**
     * A text.
     */
    public static class StringValue extends QuickCardValue {
        private final String string;

        public StringValue(String string) {
            this.string = string;
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        public String getString() {
            return string;
        }

        @Override
        public Object getObject() {
            return string;
        }
    }

    /**
     * A boolean.
     */
    public static class BooleanValue extends QuickCardValue {
        private final boolean bool;

        public BooleanValue(boolean bool) {
            this.bool = bool;
        }

        @Override
        public boolean isBool() {
            return true;
        }

        @Override
        public boolean getBoolean() {
            return bool;
        }

        @Override
        public Object getObject() {
            return bool;
        }
    }

    /**
     * Any other object, such as an enum constant a processor parsed.
     */
    public static class ObjectValue extends QuickCardValue {
        private final Object object;

        public ObjectValue(Object object) {
            this.object = object;
        }

        @Override
        public Object getObject() {
            return object;
        }
    }

    /**
     * A length in density-independent pixels.
     */
    public static class DpValue extends QuickCardValue {
        private final float dp;

        public DpValue(float dp) {
            this.dp = dp;
        }

        @Override
        public boolean isDp() {
            return true;
        }

        @Override
        public float getDp() {
            return dp;
        }

        @Override
        public Object getObject() {
            return dp;
        }
    }

    /**
     * A length in scaled pixels (follows the font scale).
     */
    public static class SpValue extends QuickCardValue {
        private final float sp;

        public SpValue(float sp) {
            this.sp = sp;
        }

        @Override
        public boolean isSp() {
            return true;
        }

        @Override
        public float getSp() {
            return sp;
        }

        @Override
        public Object getObject() {
            return sp;
        }
    }

    /**
     * A length in card pixels.
     */
    public static class PxValue extends QuickCardValue {
        private final float px;

        public PxValue(float px) {
            this.px = px;
        }

        @Override
        public boolean isPx() {
            return true;
        }

        @Override
        public float getPx() {
            return px;
        }

        @Override
        public Object getObject() {
            return px;
        }
    }

    /**
     * A share of the parent's length, as a fraction.
     */
    public static class Percent extends QuickCardValue {
        private final float percent;

        public Percent(float percent) {
            this.percent = percent;
        }

        @Override
        public boolean isPercent() {
            return true;
        }

        @Override
        public float getPercent() {
            return percent;
        }

        @Override
        public Object getObject() {
            return percent;
        }
    }
}
