package com.huawei.jslite.type;

/**
 * Turns a value a script gave into the Java type a caller asks for; null when it cannot.
 */
public interface CoerceJavaScriptToJava {
    Object coerce(Class<?> cls, Object value);
}
