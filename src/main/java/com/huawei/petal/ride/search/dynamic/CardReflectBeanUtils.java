/*
 * Resolves dotted paths, optionally with indexes such as items[2].name, against a JSON tree or a
 * plain object by reflection. resolveValue checks a string's prefix: @origin/ returns the source
 * object, @field/ hands the rest to resolvePath, and any other text comes back unchanged.
 * resolvePath takes one segment at a time and reads it as a JsonObject member or a declared field.
 * It then applies an index if one is given and recurses on the remaining path with the value
 * found, returning null as soon as a step finds nothing.
 */
package com.huawei.petal.ride.search.dynamic;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.maps.app.common.utils.LogM;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

public class CardReflectBeanUtils {
    /**
     * find field by target and name
     *
     * @param target target
     * @param name name
     * @return field
     */
    public static Field findField(Object target, String name) {
        Class<?> clazz = target.getClass();

        Field field = null;
        // Only the target's own class is searched, not its superclasses, so inherited fields are
        // not found and null is returned.
        if (clazz != Object.class) {
            try {
                field = clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                LogM.logError("CardReflectBeanUtils", "field not found");
            }
        }
        return field;
    }

    /**
     * When the field is missing, findField returns null and setAccessible throws
     * NullPointerException, which is caught and logged. Both failure paths end in null.
     */
    public static Object getFieldValue(Object target, String name) {
        try {
            Field field = CardReflectBeanUtils.findField(target, name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NullPointerException ex) {
            LogM.logError("CardReflectBeanUtils", ex.getMessage());
        } catch (IllegalAccessException ex) {
            LogM.logError("CardReflectBeanUtils", "field not access");
        }

        return null;
    }

    public static Object getJsonValue(JsonObject jsonObject, String key) {
        return jsonObject.get(key);
    }

    /**
     * Returns the element when the index lies within a List, array or JsonArray. Otherwise it
     * returns the container itself, including for non-numeric text. Example: a 3-element list with
     * "1" gives the second element, and with "5" gives the list.
     */
    public static Object getElementAt(Object product, String indexString) {
        try {
            int index = Integer.parseInt(indexString);
            if (product instanceof List && index < ((List<?>) product).size()) {
                return ((List<?>) product).get(index);
            } else if (product.getClass().isArray() && index < Array.getLength(product)) {
                return Array.get(product, index);
            } else if (product instanceof JsonArray && index < ((JsonArray) product).size()) {
                return ((JsonArray) product).get(index);
            } else {
                return product;
            }
        } catch (NumberFormatException ex) {
            LogM.logError("CardReflectBeanUtils", "number format error");
        }

        return product;
    }

    /**
     * resolvePath
     *
     * @param path String
     * @param object Object
     * @return Object
     */
    public static Object resolvePath(String path, Object object) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (object == null) {
            return null;
        }

        String next = path;
        // Example: for "a[1].b" the first segment is "a[1]", giving name "a" and index "1". Then
        // "b" is resolved on the element found.
        int position = path.indexOf(".");
        if (position != -1) {
            next = path.substring(0, position);
        }

        String index = "";
        if (next.contains("[") && next.contains("]")) {
            // Empty brackets, as in "a[]", leave the index empty, so the segment reads a without
            // indexing.
            if (path.indexOf("]") > path.indexOf("[") + 1) {
                index = path.substring(path.indexOf("[") + 1, path.indexOf("]"));
            }
            next = path.substring(0, path.indexOf("["));
        }
        Object product;

        // A JsonObject is read through its member map; any other object through a declared field
        // read by reflection.
        if (object instanceof JsonObject) {
            product = CardReflectBeanUtils.getJsonValue((JsonObject) object, next);
        } else {
            product = CardReflectBeanUtils.getFieldValue(object, next);
        }
        if (product == null) {
            return null;
        }

        if (!TextUtils.isEmpty(index)) {
            product = CardReflectBeanUtils.getElementAt(product, index);
        }

        // With no dot left, this segment was the last. Otherwise the text after the first dot is
        // resolved against the value just found.
        if (position == -1) {
            return product;
        } else {
            return CardReflectBeanUtils.resolvePath(path.substring(position + 1), product);
        }
    }

    /**
     * resolveValue
     *
     * @param path String
     * @param object Object
     * @return Object
     */
    public static Object resolveValue(String path, Object object) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Only the prefix is checked here; any text after "@origin/" is ignored.
        if (path.startsWith("@origin/")) {
            return object;
        } else if (path.startsWith("@field/")) {
            // 7 is the length of "@field/", so "@field/a.b" resolves "a.b".
            return CardReflectBeanUtils.resolvePath(path.substring(7), object);
        }

        return path;
    }
}
