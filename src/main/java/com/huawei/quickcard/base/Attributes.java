package com.huawei.quickcard.base;

/**
 * Attribute value readers of the engine base.
 */
public final class Attributes {
    private Attributes() {
    }

    /**
     * The value as an int: a number (fraction dropped) or a text holding an integer; def for
     * anything else.
     */
    public static int getInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }
}
