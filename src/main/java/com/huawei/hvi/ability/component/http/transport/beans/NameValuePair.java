/*
 * A mutable pair with public fields and matching accessors; the no-argument constructor leaves
 * both fields null.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

/**
 * One name and value: a request header or parameter.
 */
public class NameValuePair {
    public String name;

    public String value;

    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A missing part prints as "null"; for example, name "a" with a null value gives "a=null".
        return name + "=" + value;
    }
}
