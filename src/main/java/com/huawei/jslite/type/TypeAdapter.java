/*
 * Converts values between the org.json and script forms that JavaJson and JavaArray hold.
 * wrapJsonValue turns parsed JSON into the wrapper types when a field is read. toJavaValue turns
 * live script objects into wrappers, through the owning context's coercions, before they are
 * stored.
 */
package com.huawei.jslite.type;

import com.koushikdutta.quack.JavaScriptObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TypeAdapter {

    public static Object wrapJsonValue(Object value) {
        if (value instanceof JSONObject) {
            value = new JavaJson((JSONObject) value);
        } else if (value instanceof JSONArray) {
            JavaArray jArray = new JavaArray();
            JSONArray jsArr = (JSONArray) value;
            // Recurses into each element, so [1, {"a":2}] becomes a JavaArray holding 1 and a
            // JavaJson. An element whose read throws is skipped, so the result can be shorter than
            // the source.
            for (int i = 0; i < jsArr.length(); ++i) {
                try {
                    jArray.add(wrapJsonValue(jsArr.get(i)));
                } catch (JSONException e) {
                    continue;
                }
            }
            value = jArray;
        }
        return value;
    }

    public static Object toJavaValue(Object javaScriptValue) {
        Object javaValue = javaScriptValue;
        // Anything that is not a script object, such as a string, a number or an existing wrapper,
        // is returned unchanged.
        if (javaScriptValue instanceof JavaScriptObject) {
            JavaScriptObject javaScriptObject = (JavaScriptObject) javaScriptValue;
            if (javaScriptObject.isArray()) {
                // The isArray check decides which target class is requested; the context then
                // performs the coercion registered for that class.
                javaValue = javaScriptObject.quackContext.coerceJavaScriptToJava(JavaArray.class,
                        javaScriptValue);
            } else {
                javaValue = javaScriptObject.quackContext.coerceJavaScriptToJava(JavaJson.class,
                        javaScriptValue);
            }
        }
        return javaValue;
    }

    public TypeAdapter() {}
}
