/*
 * Gson type adapter that builds a bean by reflection from a JSON object whose string values are
 * paths or literals. read creates an instance of the type argument declared by a subclass. For
 * each string member, it resolves the text against originObject through CardReflectBeanUtils and
 * assigns the result to the declared field of the same name, converting it through Gson to that
 * field's generic type. Non-string members are skipped, and write emits nothing. If originObject
 * is null, @origin/ and @field/ values resolve to null and are skipped.
 */
package com.huawei.petal.ride.search.dynamic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class BaseCardBeanTypeAdapter<T> extends TypeAdapter<T> {
    public Object originObject;

    /**
     * Works only when called on a subclass declared with a concrete class as its type argument,
     * such as one extending BaseCardBeanTypeAdapter<ViewMoreCardBean>. A raw or generic use yields
     * null, and so does a class without a public no-arg constructor.
     */
    public T newInstance() {
        if (this.getClass().getGenericSuperclass() == null) {
            return null;
        }
        Type superclass = this.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        final Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (!(type instanceof Class)) {
            return null;
        }
        Class<T> inner = (Class<T>) type;
        try {
            return inner.getConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException
                | NoSuchMethodException | InvocationTargetException ex) {
            return null;
        }
    }

    /**
     * set field value
     *
     * @param fieldName String
     * @param target T
     * @param value Object
     */
    public void setFieldValue(String fieldName, T target, Object value) {
        // Only fields declared on the target's own class are found; a missing field leaves the
        // target untouched.
        Field field = CardReflectBeanUtils.findField(target, fieldName);
        if (field == null) {
            return;
        }

        Object cover = value;
        // A value that is not already a JsonElement is turned into JSON text by GsonUtil.toJson
        // and parsed back into a tree. That way Gson can convert it to the field's declared
        // generic type, such as a List of some bean.
        if (!(cover instanceof JsonElement)) {
            cover = new JsonParser().parse(GsonUtil.toJson(value));
        }

        Type type = field.getGenericType();
        try {
            cover = new Gson().fromJson((JsonElement) cover, type);
        } catch (JsonSyntaxException ex) {
            LogM.logError("BaseCardBeanTypeAdapter", "json conversions error");
        }

        // Lifts access checks so that private fields can be written by the set call below.
        AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
            field.setAccessible(true);
            return null;
        });

        try {
            field.set(target, cover);
        } catch (IllegalAccessException ex) {
            LogM.logError("BaseCardBeanTypeAdapter", "field not access");
        }
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException {
    }

    @Override
    public T read(final JsonReader in) {
        try {
            T product = newInstance();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                JsonToken token = in.peek();
                // Only string tokens are mapped. "@field/a.b" reads a path from originObject,
                // "@origin/" passes originObject itself, and any other text is assigned as a
                // literal.
                if (JsonToken.STRING.equals(token)) {
                    Object value = CardReflectBeanUtils.resolveValue(in.nextString(), originObject);
                    // A null result, from empty text or a path that finds nothing, leaves the
                    // field at its default.
                    if (value == null) {
                        continue;
                    }
                    setFieldValue(name, product, value);
                } else {
                    // Numbers, booleans, nulls, arrays and nested objects are each skipped whole.
                    in.skipValue();
                }
            }
            in.endObject();
            return product;
        } catch (IOException ex) {
            // A read failure drops the partly built bean and returns null.
            LogM.logError("BaseCardBeanTypeAdapter", "field read error");
            return null;
        }
    }
}
