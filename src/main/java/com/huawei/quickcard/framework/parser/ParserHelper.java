package com.huawei.quickcard.framework.parser;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.value.QuickCardValue;

import java.util.Locale;

/**
 * Parses raw card attribute values (numbers, booleans, texts such as "12dp" or "true") into
 * QuickCardValues. Input that does not parse gives the default the processor names.
 */
public final class ParserHelper {
    private ParserHelper() {
    }

    /**
     * A number, or a text holding one ("500", "0.5"); anything else gives def.
     */
    @NonNull
    public static QuickCardValue parseToNumber(Object input, Number def) {
        if (input instanceof Number) {
            return new QuickCardValue.NumberValue((Number) input);
        }
        if (input instanceof String) {
            Number number = parseNumber(((String) input).trim());
            if (number != null) {
                return new QuickCardValue.NumberValue(number);
            }
        }
        return new QuickCardValue.NumberValue(def);
    }

    @NonNull
    public static QuickCardValue parseToBool(Object input) {
        return parseToBool(input, false);
    }

    /**
     * A boolean, or the text "true" / "false" (any case); anything else gives def.
     */
    @NonNull
    public static QuickCardValue parseToBool(Object input, boolean def) {
        if (input instanceof Boolean) {
            return new QuickCardValue.BooleanValue((Boolean) input);
        }
        if (input instanceof String) {
            String text = ((String) input).trim();
            if ("true".equalsIgnoreCase(text)) {
                return new QuickCardValue.BooleanValue(true);
            }
            if ("false".equalsIgnoreCase(text)) {
                return new QuickCardValue.BooleanValue(false);
            }
        }
        return new QuickCardValue.BooleanValue(def);
    }

    /**
     * The input as text; null input gives def, or EMPTY when def is null.
     */
    @NonNull
    public static QuickCardValue parseToString(Object input, String def) {
        if (input == null) {
            return def == null ? QuickCardValue.EMPTY : new QuickCardValue.StringValue(def);
        }
        return new QuickCardValue.StringValue(input.toString());
    }

    /**
     * A length: a number or "12" / "12dp" is dp, "12px" px, "12sp" sp; anything else gives def dp.
     */
    @NonNull
    public static QuickCardValue parseToSP(Object input, float def) {
        if (input instanceof String) {
            String text = ((String) input).trim().toLowerCase(Locale.ROOT);
            if (text.endsWith("sp")) {
                Number number = parseNumber(text.substring(0, text.length() - 2).trim());
                return number == null ? new QuickCardValue.DpValue(def) : new QuickCardValue.SpValue(number.floatValue());
            }
        }
        return parseToDP(input, def);
    }

    /**
     * A length: a number or "12" / "12dp" is dp, "12px" px; anything else gives def dp.
     */
    @NonNull
    public static QuickCardValue parseToDP(Object input, float def) {
        if (input instanceof Number) {
            return new QuickCardValue.DpValue(((Number) input).floatValue());
        }
        if (input instanceof String) {
            String text = ((String) input).trim().toLowerCase(Locale.ROOT);
            boolean px = text.endsWith("px");
            if (px || text.endsWith("dp")) {
                text = text.substring(0, text.length() - 2).trim();
            }
            Number number = parseNumber(text);
            if (number != null) {
                return px ? new QuickCardValue.PxValue(number.floatValue())
                        : new QuickCardValue.DpValue(number.floatValue());
            }
        }
        return new QuickCardValue.DpValue(def);
    }

    /**
     * A size: a number or "12" / "12dp" is dp, "12px" px, "50%" a percent (the fraction 0.5);
     * anything else ("auto", other text, other objects) gives EMPTY.
     */
    @NonNull
    public static QuickCardValue parseToSize(Object input) {
        if (input instanceof String) {
            String text = ((String) input).trim();
            if (text.endsWith("%")) {
                Number number = parseNumber(text.substring(0, text.length() - 1).trim());
                return number == null ? QuickCardValue.EMPTY : new QuickCardValue.Percent(number.floatValue() / 100F);
            }
        }
        if (input instanceof Number || input instanceof String) {
            QuickCardValue value = parseToDP(input, Float.NaN);
            return value.isDp() && Float.isNaN(value.getDp()) ? QuickCardValue.EMPTY : value;
        }
        return QuickCardValue.EMPTY;
    }

    /**
     * A ratio: a number, a text holding one ("1.5") or "width/height" ("16/9"); anything else
     * gives def.
     */
    @NonNull
    public static QuickCardValue parseToRatio(Object input, float def) {
        if (input instanceof String) {
            String text = ((String) input).trim();
            int slash = text.indexOf('/');
            if (slash > 0) {
                Number width = parseNumber(text.substring(0, slash).trim());
                Number height = parseNumber(text.substring(slash + 1).trim());
                if (width != null && height != null && height.floatValue() != 0F) {
                    return new QuickCardValue.NumberValue(width.floatValue() / height.floatValue());
                }
                return new QuickCardValue.NumberValue(def);
            }
        }
        return parseToNumber(input, def);
    }

    /**
     * The enum constant the input names, ignoring case, with "-" read as "_" ("scale-down" is
     * SCALE_DOWN); a constant of the enum is taken as it is; anything else gives def.
     */
    public static <E extends Enum<E>> E object2Enum(@NonNull Class<E> type, Object input, E def) {
        if (type.isInstance(input)) {
            return type.cast(input);
        }
        if (input instanceof String) {
            String name = ((String) input).trim().replace('-', '_');
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(name)) {
                    return constant;
                }
            }
        }
        return def;
    }

    private static Number parseNumber(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException notLong) {
            try {
                double value = Double.parseDouble(text);
                return Double.isNaN(value) ? null : value;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
