/*
 * A java.util.List that stores values coming from JavaScript only after converting each one: every
 * add and set passes the value through TypeAdapter.toJavaValue. As a result, nested script arrays
 * and objects are kept as JavaArray and JavaJson instances. The arrayCoercion field turns a script
 * array into a new instance by copying its elements by index, and each element is converted as it
 * is added.
 */
package com.huawei.jslite.type;

import com.koushikdutta.quack.JavaScriptObject;
import com.koushikdutta.quack.QuackCoercion;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class JavaArray extends AbstractList {
    /**
     * Returns null for values that are not script objects, and for script objects that are not
     * arrays.
     */
    public static QuackCoercion<JavaArray, Object> arrayCoercion = new QuackCoercion<JavaArray, Object>() {
        @Override
        public JavaArray coerce(Class cls, Object value) {
            if (!(value instanceof JavaScriptObject)) {
                return null;
            }
            JavaScriptObject javaScriptObject = (JavaScriptObject) value;
            if (javaScriptObject.isArray()) {
                return toJavaArray(javaScriptObject);
            }
            return null;
        }

        public final JavaArray toJavaArray(JavaScriptObject javaScriptObject) {
            JavaArray jArray = new JavaArray();
            // The length property is read as a Number and truncated, so a script length of 3.0
            // still gives a count of 3.
            int length = ((Number) javaScriptObject.get("length")).intValue();
            for (int index = 0; index < length; ++index) {
                // Each element goes through the overridden add, so nested arrays are converted
                // recursively as they are copied.
                jArray.add(javaScriptObject.get(index));
            }
            return jArray;
        }
    };

    public List<Object> items = new ArrayList<Object>();

    @Override
    public boolean add(Object javaScriptValue) {
        return items.add(TypeAdapter.toJavaValue(javaScriptValue));
    }

    @Override
    public void add(int index, Object javaScriptValue) {
        items.add(index, TypeAdapter.toJavaValue(javaScriptValue));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Object set(int index, Object javaScriptValue) {
        return items.set(index, TypeAdapter.toJavaValue(javaScriptValue));
    }

    @Override
    public int size() {
        return items.size();
    }
}
