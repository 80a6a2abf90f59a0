package com.huawei.quickcard.framework;

import com.huawei.quickcard.base.log.CardLogUtils;

/**
 * Class used to parse common attribute type in card.
 */
public class Attributes {
    public static float parseDpFloat(Object obj, float defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        if ("".equals(obj)) {
            return defaultValue;
        }
        // Trimming runs after the empty check, so "  " ends up as "", fails to parse, and returns
        // the default.
        String dimension = obj.toString().trim();
        // Only a trailing "dp" is stripped. "12dp" gives 12f, while "12px" fails and returns the
        // default.
        if (dimension.endsWith("dp")) {
            dimension = dimension.substring(0, dimension.length() - 2);
        }
        try {
            return Float.parseFloat(dimension);
        } catch (NumberFormatException ignore) {
            return defaultValue;
        }
    }

    public static int parseIntOr(Object number, int defaultValue) {
        if (number == null) {
            return defaultValue;
        }
        // There is no trim, so " 5" fails to parse and returns the default.
        String dimension = number.toString();
        try {
            return Integer.parseInt(dimension);
        } catch (NumberFormatException ignore) {
            return defaultValue;
        }
    }

    /**
     * parse float value.
     *
     * @param cssString string from css
     * @return float result
     */
    public static float parseFraction(String cssString) {
        return parseFractionOr(cssString, -1f);
    }

    /**
     * Return default value if parse failed
     *
     * @param cssString string from css
     * @param defaultValue default value
     * @return float result
     */
    public static float parseFractionOr(String cssString, float defaultValue) {
        if (cssString == null || "".equals(cssString)) {
            return defaultValue;
        }
        String attr = cssString;
        if (attr.endsWith("%")) {
            attr = attr.substring(0, attr.length() - 1);
        }
        final float fraction;
        try {
            fraction = Float.parseFloat(attr);
        } catch (NumberFormatException e) {
            CardLogUtils.e("Attrs", "parse percent failed", e);
            return defaultValue;
        }
        // The divide by 100 happens whether or not a "%" was stripped, so "50%" and "50" both give
        // 0.5f.
        return fraction / 100f;
    }

    public static String asStringOr(final Object obj, final String defaultV) {
        if (obj == null) {
            return defaultV;
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            return obj.toString();
        }
    }

    public static int percentOf(String str, int num) {
        float percent = Float.parseFloat(str);
        // The cast truncates toward zero. For example, "33.3" of 100 gives 33.
        return (int) ((percent / 100f) * num);
    }

    /**
     * parse value that contains percent string or unit.
     * such as "50%",-> half of width
     *         "34",-> 34
     *         "34.5",-> 34
     * @param str target string.
     * @param width total size
     * @return parse result, -1 if parse failed.
     */
    public static int parseUnitOrPercent(String str, int width) {
        try {
            int idx = str.lastIndexOf('%');
            if (idx != -1) {
                // percentOf throws NumberFormatException on bad text, and the catch below turns
                // that into -1.
                return percentOf(str.substring(0, idx), width);
            }
            idx = str.lastIndexOf('.');
            if (idx != -1) {
                // Keeps only the text before the last dot, so "34.5" gives 34. "34.5.6" leaves
                // "34.5", which fails and returns -1.
                return Integer.parseInt(str.substring(0, idx));
            }
            return Integer.parseInt(str);
        } catch (NumberFormatException exception) {
            CardLogUtils.e("Attrs", "parse unit or percent fail", exception);
            return -1;
        }
    }

    /**
     * view component.
     */
    public interface Component {
    }

    /**
     * text style.
     */
    public interface Style {
    }

    /**
     * text type.
     */
    public interface TextType {
    }

    /**
     * text Overflow.
     */
    public interface TextOverflow {
    }

    /**
     * degrees of layout.
     */
    public interface LayoutDegrees {
    }

    /**
     * direction of layout.
     */
    public interface LayoutDirection {
    }

    /**
     * mode of image.
     */
    public interface ImageMode {
    }

    /**
     * input type.
     */
    public interface InputType {
    }

    /**
     * position.
     */
    public interface Position {
    }

    /**
     * type of progress.
     */
    public interface ProgressType {
    }

    /**
     * display.
     */
    public interface Display {
    }

    /**
     * visibility.
     */
    public interface Visibility {
    }

    public interface PickerType {
    }

    public interface Mode {
    }

    public interface Event {
    }
}
