/*
 * getColor trims and lower-cases the text, expands the short hex form itself, sends rgb and rgba
 * forms to parseRgb, and leaves the rest to Color.parseColor. Any IllegalArgumentException on that
 * path, including the NumberFormatException of a bad number in parseRgb, ends in def.
 * base64ToBitmap drops everything up to the data-URL marker before decoding.
 */
package com.huawei.quickcard.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.util.Locale;

/**
 * Colours and inline pictures of card attributes.
 */
public final class ResourceUtils {
    private static final String BASE64_MARK = ";base64,";

    private ResourceUtils() {
    }

    /**
     * The colour a card writes: "#rgb", "#rrggbb", "#aarrggbb", "rgb(r, g, b)", "rgba(r, g, b, a)"
     * (a from 0 to 1) or a colour name ("red"); def for anything else.
     */
    public static int getColor(String text, int def) {
        if (text == null) {
            return def;
        }
        String color = text.trim().toLowerCase(Locale.ROOT);
        try {
            // The short form doubles each digit, so "#f0a" becomes "#ff00aa"; the longer hex forms
            // go straight to parseColor.
            if (color.startsWith("#") && color.length() == 4) {
                char r = color.charAt(1);
                char g = color.charAt(2);
                char b = color.charAt(3);
                return Color.parseColor("#" + r + r + g + g + b + b);
            }
            // "rgba(" also starts with "rgb", so both forms arrive here and parseRgb tells them
            // apart.
            if (color.startsWith("rgb")) {
                return parseRgb(color, def);
            }
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    private static int parseRgb(String color, int def) {
        int open = color.indexOf('(');
        int close = color.lastIndexOf(')');
        // A missing ')' gives -1, which is below open, so this one check covers it.
        if (open < 0 || close < open) {
            return def;
        }
        String[] parts = color.substring(open + 1, close).split(",");
        boolean alpha = color.startsWith("rgba");
        // "rgb(1, 2)" splits into 2 parts and gives def, as does an rgba with only 3.
        if (parts.length != (alpha ? 4 : 3)) {
            return def;
        }
        int r = Integer.parseInt(parts[0].trim());
        int g = Integer.parseInt(parts[1].trim());
        int b = Integer.parseInt(parts[2].trim());
        // Alpha is scaled from 0..1 to 0..255, so 0.5 gives Math.round(127.5) = 128.
        int a = alpha ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
        return Color.argb(a, r, g, b);
    }

    /**
     * The picture of a "data:image/...;base64,..." text, null when it holds none.
     */
    public static Bitmap base64ToBitmap(String text) {
        if (text == null) {
            return null;
        }
        int mark = text.indexOf(BASE64_MARK);
        // Without the marker, the whole text is decoded as base64.
        String data = mark < 0 ? text : text.substring(mark + BASE64_MARK.length());
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bytes that are not a picture make decodeByteArray return null, which is passed on.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
