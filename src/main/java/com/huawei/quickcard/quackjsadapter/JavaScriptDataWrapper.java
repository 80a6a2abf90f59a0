package com.huawei.quickcard.quackjsadapter;

import com.huawei.quickcard.base.wrapper.DataWrapper;
import com.koushikdutta.quack.JavaScriptObject;

/**
 * An object a script made, read and written through its own properties.
 */
public class JavaScriptDataWrapper implements DataWrapper<JavaScriptObject> {
    @Override
    public Object get(JavaScriptObject data, String key) {
        return data.get(key);
    }

    @Override
    public void set(JavaScriptObject data, String key, Object value) {
        data.set(key, value);
    }

    @Override
    public boolean has(JavaScriptObject data, String key) {
        return data.get(key) != null;
    }
}
