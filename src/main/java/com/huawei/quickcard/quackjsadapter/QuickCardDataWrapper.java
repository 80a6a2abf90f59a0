package com.huawei.quickcard.quackjsadapter;

import com.huawei.quickcard.base.interfaces.CardDataObject;
import com.huawei.quickcard.base.wrapper.DataWrapper;
import com.huawei.quickcard.base.wrapper.WrapDataUtils;
import com.koushikdutta.quack.QuackObject;

/**
 * Card data (a map, list, JSON value, ...) as a script object of the Quack engine: scripts read and
 * write it through the data wrapper registered for its type. It carries the path it is bound under
 * ("$data", "$data.items", ...) and the id of the script context it belongs to; nested objects read
 * through it come wrapped the same way, with their path.
 */
public class QuickCardDataWrapper implements CardDataObject, QuackObject {
    private final Object data;

    private String path;

    private Integer contextId;

    public QuickCardDataWrapper(Object data) {
        this(data, null, null);
    }

    public QuickCardDataWrapper(Object data, String path, Integer contextId) {
        this.data = data;
        this.path = path;
        this.contextId = contextId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getContextId() {
        return contextId;
    }

    public void setContextId(Integer contextId) {
        this.contextId = contextId;
    }

    @Override
    public Object getOriginalObject() {
        return data;
    }

    @Override
    public Object get(Object key) {
        DataWrapper<Object> wrapper = WrapDataUtils.getDataWrapper(data);
        if (wrapper == null) {
            return null;
        }
        String name = String.valueOf(key);
        Object value = WrapDataUtils.wrap(wrapper.get(data, name));
        if (value instanceof QuickCardDataWrapper) {
            QuickCardDataWrapper child = (QuickCardDataWrapper) value;
            child.setPath(path == null ? name : path + "." + name);
            child.setContextId(contextId);
        }
        return value;
    }

    @Override
    public boolean set(Object key, Object value) {
        DataWrapper<Object> wrapper = WrapDataUtils.getDataWrapper(data);
        if (wrapper == null) {
            return false;
        }
        Object javaValue = value instanceof CardDataObject ? ((CardDataObject) value).getOriginalObject() : value;
        wrapper.set(data, String.valueOf(key), javaValue);
        return true;
    }

    @Override
    public boolean has(Object key) {
        DataWrapper<Object> wrapper = WrapDataUtils.getDataWrapper(data);
        return wrapper != null && wrapper.has(data, String.valueOf(key));
    }

    @Override
    public String toString() {
        return String.valueOf(data);
    }
}
