/*
 * Exposes a script object to Java as named fields backed by an org.json JSONObject. jsonCoercion
 * builds it by stringifying the script object and parsing the text, so it keeps only what survives
 * that round trip. Reads wrap nested JSON in JavaJson or JavaArray, and writes convert script
 * values first.
 */
package com.huawei.jslite.type;

import com.koushikdutta.quack.JavaScriptObject;
import com.koushikdutta.quack.QuackCoercion;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaJson implements JavaObjectProxy {
    public JSONObject json;

    public static QuackCoercion<JavaJson, Object> jsonCoercion = new QuackCoercion<JavaJson, Object>() {
        @Override
        public JavaJson coerce(Class cls, Object value) {
            JavaScriptObject jsobj = (JavaScriptObject) value;
            try {
                // Text that does not parse as a JSON object, such as a stringified array or a bare
                // number, makes the constructor throw, and the coercion then returns null.
                return new JavaJson(new JSONObject(jsobj.stringify()));
            } catch (JSONException e) {
                return null;
            }
        }
    };

    public JavaJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public Object getFieldValue(String javaFieldName) {
        try {
            // json.get throws for a missing key, so reading an absent field returns null.
            Object rawValue = json.get(javaFieldName);
            Object javaValue = TypeAdapter.wrapJsonValue(rawValue);
            // A nested JSONObject or JSONArray comes back as a new wrapper. Storing that wrapper
            // in place of the raw value makes later reads return the same instance, so changes
            // made through it persist.
            if (rawValue != javaValue) {
                setFieldValue(javaFieldName, javaValue);
            }
            return javaValue;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void setFieldValue(String javaFieldName, Object javaFieldValue) {
        try {
            json.put(javaFieldName, TypeAdapter.toJavaValue(javaFieldValue));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
